/*
 * Gson-mapped form of one response component, with nested articles and specifics.
 */
package fr.telrobex.info.data.model.common

import com.google.gson.annotations.SerializedName

data class ComponentItemResponse(
  @SerializedName("id") val id: String,
  @SerializedName("type") val type: String?,
  @SerializedName("title") val title: String?,
  @SerializedName("uid") val uid: String?,
  @SerializedName("backgroundUrl") val backgroundUrl: String?,
  @SerializedName("order") val order : Int?,
  @SerializedName("articles") val articles: List<ContentItemResponse>?,
  @SerializedName("deepLink") val deeplink: String?,
  @SerializedName("specifics") val specifics: ComponentItemSpecificResponse?,
)
