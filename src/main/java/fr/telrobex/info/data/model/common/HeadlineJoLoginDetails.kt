package fr.telrobex.info.data.model.common

import json.JsonName

/**
 * All three fields are nullable, so callers must decide what an absent force flag means.
 */
data class HeadlineJoLoginDetails(
    @JsonName("text") val text: String?,
    @JsonName("title") val title: String?,
    @JsonName("force") val force: Boolean?
)
