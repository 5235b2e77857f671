package fr.telrobex.info.data.model.home

import vi.c_2

/**
 * Each annotation gives the JSON key. The key "images" maps to shuffleImages, not images. id is
 * Any? because its JSON type isn't fixed.
 */
data class ContentItemResponse(
    @c_2("id") val id: Any?,
    @c_2("title") val title: String?,
    @c_2("description") val description: String?,
    @c_2("type") val type: String?,
    @c_2("badge") val badge: String?,
    @c_2("readingTime") val readingTime: String?,
    @c_2("firstPublicationDate") val firstPublicationDate: String?,
    @c_2("lastPublicationDate") val lastPublicationDate: String?,
    @c_2("urlPage") val urlPage: String?,
    @c_2("sharedUrl") val sharedUrl: String?,
    @c_2("media") val media: List<MediaItemResponse>?,
    @c_2("internal") val internal: Boolean?,
    @c_2("relateds") val relateds: List<ContentItemResponse>?,
    @c_2("broadcastDate") val broadcastDate: String?,
    @c_2("duration") val duration: String?,
    @c_2("images") val shuffleImages: List<ShuffleImagesResponse>?
)
