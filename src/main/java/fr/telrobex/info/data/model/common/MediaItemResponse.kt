package fr.telrobex.info.data.model.common

import json.JsonName

/**
 * Every field is nullable, so snapshots and the text fields may all be absent.
 */
data class MediaItemResponse(
    @JsonName("id") val id: String?,
    @JsonName("title") val title: String?,
    @JsonName("description") val description: String?,
    @JsonName("credit") val credit: String?,
    @JsonName("type") val type: String?,
    @JsonName("snapshots") val snapshots: SnapshotResponse?
)
