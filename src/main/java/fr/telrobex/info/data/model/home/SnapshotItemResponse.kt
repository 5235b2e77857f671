package fr.telrobex.info.data.model.home

import vi.c_2

/**
 * Either field may be null.
 */
data class SnapshotItemResponse(
    @c_2("type") val type: String?,
    @c_2("path") val path: String?,
)
