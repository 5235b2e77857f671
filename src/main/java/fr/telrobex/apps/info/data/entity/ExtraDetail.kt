/*
 * Holds extra JSON details: a "counter" tracking object and a "showAd" flag.
 */
package fr.telrobex.apps.info.data.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both properties are private vars, and the ad flag's constructor default is false.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ExtraDetail(
        @JsonProperty("counter") private var tracking: TrackingDetail,
        @JsonProperty("showAd") private var isAdvertisingEnabled: Boolean = false)
