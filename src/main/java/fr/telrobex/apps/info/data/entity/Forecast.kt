package fr.telrobex.apps.info.data.entity

import md.p_2
import md.u_2

/**
 * Every field is nullable, so readers must handle any value being null. precipProb is a String
 * while the other measures are Int, and time and date stay unparsed text.
 */
@p_2(ignoreUnknown = true)
data class Forecast(
        @u_2("symbol") val symbol: String?,
        @u_2("symbolPhrase") val symbolPhrase: String?,
        @u_2("minTemp") val minTemp: Int?,
        @u_2("maxTemp") val maxTemp: Int?,
        @u_2("temperature") val temperature: Int?,
        @u_2("feelsLikeTemp") val feelsLikeTemp: Int?,
        @u_2("windSpeed") val windSpeed: Int?,
        @u_2("windDir") val windDir: Int?,
        @u_2("windDirString") val windDirString: String?,
        @u_2("aqi") val aqi: Int?,
        @u_2("precipProb") val precipProb: String?,
        @u_2("time") val time: String?,

        @u_2("precipType") val precipType: String?,
        @u_2("precipRate") val precipRate: Int?,
        @u_2("date") val date: String?,
        @u_2("maxFeelsLikeTemp") val maxFeelsLikeTemp: Int?,
        @u_2("maxWindGust") val maxWindGust: Int?,
        @u_2("maxWindSpeed") val maxWindSpeed: Int?,
        @u_2("minFeelsLikeTemp") val minFeelsLikeTemp: Int?)
