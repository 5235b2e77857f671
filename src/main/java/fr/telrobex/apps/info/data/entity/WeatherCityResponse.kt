/*
 * Built by Jackson through constructor parameters. currentForecast may not be null, the daily and
 * hourly lists may be null, and unknown JSON keys are ignored.
 */
package fr.telrobex.apps.info.data.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class WeatherCityResponse(
        @JsonProperty("currentForecast") val currentForecast: Forecast,
        @JsonProperty("dailyForecast") val dailyForecast: List<Forecast>?,
        @JsonProperty("hourlyForecast") val hourlyForecast: List<Forecast>?
)
