/*
 * Carries a single nullable url read from the url key.
 */
package fr.telrobex.info.data.model.common

import com.google.gson.annotations.SerializedName

data class ShuffleImagesResponse(@SerializedName("url") val url: String?)
