/*
 * Holds the weather screen's models: a city's conditions now, one entry per day and one per hour.
 * All of them are plain immutable data classes.
 */
package meteo

/**
 * A city's weather as the weather screen shows it: now, by day and by hour (see MeteoMapper).
 */
data class CityWeather(
    val currentForecast: CurrentForecast,
    val dailyForecast: List<DailyForecast>,
    val hourlyForecast: List<HourlyForecast>
)

/**
 * The conditions now, with the city's name and postal code. Temperatures, wind speed and
 * direction, and the air quality index are whole numbers, while rain and precipitation are text.
 */
data class CurrentForecast(
    val cityName: String,
    val zipCode: String,
    val uxIcon: String,
    val uxLabel: String,
    val uxTempDay: Int,
    val uxTempNight: Int,
    val temperature: Int,
    val apparent: Int,
    val windSpeed: Int,
    val windDirection: Int,
    val windDirectionLabel: String,
    val rain: String,
    val precipitation: String,
    val aqi: Int
)

/**
 * A day's forecast. Each temperature has a felt counterpart, feelsLikeMax beside temperatureMax.
 */
data class DailyForecast(
    val dateDay: String,
    val windGust: Int,
    val feelsLikeMax: Int,
    val temperatureMax: Int,
    val feelsLikeMin: Int,
    val temperatureMin: Int,
    val windSpeed: Int,
    val windDirection: Int,
    val uxIcon: String,
    val uxLabel: String
)

/**
 * One hour's forecast, with its time as text.
 */
data class HourlyForecast(
    val uxIcon: String,
    val temperature: Int,
    val dateTime: String
)
