/*
 * Holds one forecast entry read from JSON, with fields for a point in time, such as time and
 * temperature, and fields for a whole day, such as date, min and max values and peak gusts.
 */
package fr.telrobex.apps.info.data.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field is nullable, so one class can bind either kind of entry, and unknown keys are
 * ignored. precipProb is typed as a String, unlike the Int readings around it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Forecast(
        @JsonProperty("symbol") val symbol: String?,
        @JsonProperty("symbolPhrase") val symbolPhrase: String?,
        @JsonProperty("minTemp") val minTemp: Int?,
        @JsonProperty("maxTemp") val maxTemp: Int?,
        @JsonProperty("temperature") val temperature: Int?,
        @JsonProperty("feelsLikeTemp") val feelsLikeTemp: Int?,
        @JsonProperty("windSpeed") val windSpeed: Int?,
        @JsonProperty("windDir") val windDir: Int?,
        @JsonProperty("windDirString") val windDirString: String?,
        @JsonProperty("aqi") val aqi: Int?,
        @JsonProperty("precipProb") val precipProb: String?,
        @JsonProperty("time") val time: String?,

        @JsonProperty("precipType") val precipType: String?,
        @JsonProperty("precipRate") val precipRate: Int?,
        @JsonProperty("date") val date: String?,
        @JsonProperty("maxFeelsLikeTemp") val maxFeelsLikeTemp: Int?,
        @JsonProperty("maxWindGust") val maxWindGust: Int?,
        @JsonProperty("maxWindSpeed") val maxWindSpeed: Int?,
        @JsonProperty("minFeelsLikeTemp") val minFeelsLikeTemp: Int?)
