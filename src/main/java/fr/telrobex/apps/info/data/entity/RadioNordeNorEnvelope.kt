/*
 * Jackson model of a radio schedule response holding the current item, the next and previous
 * items, and a refresh delay.
 */
package fr.telrobex.apps.info.data.entity

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonFormat.Feature as JsonFormatFeature
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class RadioNordeNorEnvelope {

    @JsonProperty("now") var current: RadioNordeNor? = null
        private set

    /**
     * Stays 0 when the response omits the key.
     */
    @JsonProperty("delayToRefresh") var delayToRefreshNordeNor: Long = 0

    /**
     * A lone object in the JSON is read as a one-element list.
     */
    @JsonProperty("next")
    @JsonFormat(with = [JsonFormatFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY]) var next: List<RadioNordeNor>? = null
        private set

    @JsonProperty("prev")
    @JsonFormat(with = [JsonFormatFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY]) var previous: List<RadioNordeNor>? = null
        private set

    @JsonIgnoreProperties(ignoreUnknown = true)
    class RadioNordeNor {
        var endTime: Long = 0
        var startTime: Long = 0
        /**
         * The JSON keys firstLine and secondLine map to title and subtitle.
         */
        @JsonProperty("firstLine") var title: String = ""
        @JsonProperty("secondLine") var subtitle: String = ""
        var cover: String = ""
    }
}
