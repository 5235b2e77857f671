/*
 * Holds the tracking data and advertising flag attached to a content.
 */
package fr.telrobex.apps.info.data.entity.contentdetail.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Reads "counter" into tracking and "showAd" into isAdvertisingEnabled, which defaults to false
 * but stays nullable.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ExtraDetailResponse (
    @JsonProperty("counter")
    val tracking: TrackingDetailResponse?,
    @JsonProperty("showAd")
    val isAdvertisingEnabled: Boolean? = false
)
