/*
 * Wraps a content's tracking data: the "xtCustom" object maps to TrackingCustomDetail and "xtPage"
 * stays a plain string.
 */
package fr.telrobex.apps.info.data.entity.contentdetail.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are ignored, and null fields are omitted when written back out.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class TrackingDetailResponse(
    @JsonProperty("xtCustom")
    val custom: TrackingCustomDetail? = null,
    @JsonProperty("xtPage")
    val page: String? = null,
)
