package fr.telrobex.apps.info.data.entity

import md.JsonIgnoreProperties
import md.JsonInclude
import md.JsonProperty

/**
 * This nests the custom detail under "xtCustom" beside "xtPage", leaving out either when null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class TrackingDetail(
    @JsonProperty("xtCustom")
    private var custom: TrackingCustomDetail? = null,
    @JsonProperty("xtPage")
    private val page: String? = null
)
