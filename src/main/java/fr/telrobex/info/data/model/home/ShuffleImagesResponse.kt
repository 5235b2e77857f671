/*
 * A Gson model holding one image URL, read from each entry under the images key.
 */
package fr.telrobex.info.data.model.home

import com.google.gson.annotations.SerializedName

data class ShuffleImagesResponse(
    @SerializedName("url") val url: String?
)
