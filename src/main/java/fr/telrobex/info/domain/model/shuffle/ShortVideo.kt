/*
 * Parcelable short-video entry with a title, id, duration, description, author, optional thumbnail
 * and a date kept as text.
 */
package fr.telrobex.info.domain.model.shuffle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShortVideo(
    val title: String,
    val videoId: String,
    val duration: Int,
    val description: String,
    val author: String,
    val thumbnail: String?,
    val date: String
) : Parcelable
