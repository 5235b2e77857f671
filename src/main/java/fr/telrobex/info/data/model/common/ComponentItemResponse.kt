package fr.telrobex.info.data.model.common

import bm.c_2

/**
 * Only id is declared non-nullable; every other field can be absent from the payload and read as
 * null.
 */
data class ComponentItemResponse(
  @c_2("id") val id: String,
  @c_2("type") val type: String?,
  @c_2("title") val title: String?,
  @c_2("uid") val uid: String?,
  @c_2("backgroundUrl") val backgroundUrl: String?,
  @c_2("order") val order : Int?,
  @c_2("articles") val articles: List<ContentItemResponse>?,
  @c_2("deepLink") val deeplink: String?,
  @c_2("specifics") val specifics: ComponentItemSpecificResponse?,
)
