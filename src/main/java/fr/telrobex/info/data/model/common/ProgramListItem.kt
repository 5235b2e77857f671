/*
 * Holds one program list entry decoded from JSON by Gson, with each property read from the key
 * named in its annotation.
 */
package fr.telrobex.info.data.model.common

import com.google.gson.annotations.SerializedName

/**
 * Only id is non-nullable, so any other key may be absent or null.
 */
data class ProgramListItem(
    @SerializedName("id")
    val id: Int,
    @SerializedName("type")
    val type: String?,
    @SerializedName("channel")
    val channel: String?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("urlComplete")
    val urlComplete: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("mediaUrl")
    val mediaUrl: String?
)
