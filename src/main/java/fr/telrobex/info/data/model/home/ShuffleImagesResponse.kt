package fr.telrobex.info.data.model.home

import vi.c_2

/**
 * url may be null.
 */
data class ShuffleImagesResponse(
    @c_2("url") val url: String?
)
