package fr.telrobex.player.webservice.model.gateway

import android.os.Parcelable

import gc.c_2

import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can be passed in a Bundle; the id may be null.
 */
@Parcelize
data class StartOver(
    @c_2("id")
    val id: String?
) : Parcelable
