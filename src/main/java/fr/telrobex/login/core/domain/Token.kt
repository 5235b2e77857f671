/*
 * Holds the access and refresh tokens, expiry and type as strings; @Parcelize generates the
 * Parcelable code, and only registerToken may be null.
 */
package fr.telrobex.login.core.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Token(
    val accessToken: String,
    val refreshToken: String,
    val expireIn: String,
    val typeToken: String,
    val registerToken: String?
) :
    Parcelable
