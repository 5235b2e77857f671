package fr.telrobex.info.data.model.common

import json.JsonKey

/**
 * Push tag of a component item; any JSON field may be null.
 */
data class ComponentPushTag(
    @JsonKey("group")
    val group: String?,
    @JsonKey("name")
    val name: String?,
    @JsonKey("validationMessage")
    val validationMessage: String?
)
