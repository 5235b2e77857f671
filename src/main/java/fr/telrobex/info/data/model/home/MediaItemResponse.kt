package fr.telrobex.info.data.model.home

import vi.c_2

/**
 * snapshots may be null when the media has none.
 */
data class MediaItemResponse(
    @c_2("id") val id: String?,
    @c_2("title") val title: String?,
    @c_2("description") val description: String?,
    @c_2("credit") val credit: String?,
    @c_2("type") val type: String?,
    @c_2("snapshots") val snapshots: List<SnapshotItemResponse>?,
)
