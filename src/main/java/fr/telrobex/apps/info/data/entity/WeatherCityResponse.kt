package fr.telrobex.apps.info.data.entity

import md.p_2
import md.u_2

/**
 * currentForecast is required, while the daily and hourly lists may be null rather than empty.
 */
@p_2(ignoreUnknown = true)
data class WeatherCityResponse(
        @u_2("currentForecast") val currentForecast: Forecast,
        @u_2("dailyForecast") val dailyForecast: List<Forecast>?,
        @u_2("hourlyForecast") val hourlyForecast: List<Forecast>?
)
