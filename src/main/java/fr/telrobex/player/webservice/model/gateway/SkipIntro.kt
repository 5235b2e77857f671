package fr.telrobex.player.webservice.model.gateway

import android.os.Parcelable

import gc.c_2

import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can be passed in a Bundle; every field may be null.
 */
@Parcelize
data class SkipIntro(
    @c_2("timecode")
    val timecode: Float?,

    @c_2("duration")
    val duration: Float?,

    @c_2("time_before_dismiss")
    val timeBeforeDismiss: Int?
) : Parcelable
