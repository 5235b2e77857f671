/*
 * Gson model for the text, title and force flag of a login prompt; missing keys stay null.
 */
package fr.telrobex.info.data.model.common

import com.google.gson.annotations.SerializedName

data class HeadlineJoLoginDetails(
    @SerializedName("text") val text: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("force") val force: Boolean?
)
