/*
 * Holds a push tag's group, name and validation message, each nullable, mapped by Gson from
 * same-named JSON keys.
 */
package fr.telrobex.info.data.model.common

import com.google.gson.annotations.SerializedName

data class ComponentPushTag(
    @SerializedName("group")
    val group: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("validationMessage")
    val validationMessage: String?
)
