/*
 * Converts weather and city-search API responses into the app's City and forecast models, filling
 * missing numbers with 0 and missing text with an empty string. toCityWeather is the entry point
 * for weather. It maps the current forecast with the city's name and zip code and maps each daily
 * and hourly entry separately, and all three build their icon address from the forecast symbol.
 * mapSearchCities maps search results and drops any that fail to convert. The private label
 * helpers turn the precipitation type and intensity, and the compass codes, into French text.
 */
package meteo

import datetime.DateUtils
import fr.telrobex.apps.info.data.entity.Forecast
import fr.telrobex.apps.info.data.entity.SearchCityItemResponse
import fr.telrobex.apps.info.data.entity.WeatherCityResponse

/**
 * Rain intensity falls into buckets: 0 gives no precipitation, 1 to 3 light, 4 to 7 moderate and 8
 * or more intense, so 5 reads as moderate. Negative values fall into the light bucket. Snow and
 * mixed ignore intensity, and any other type, including null, yields an empty label.
 */
private fun getPrecipitationLabel(time: String?, precipType: String?, intensity: Int): String {
    return when (precipType) {
        "rain" -> when {
            intensity == 0 -> "aucune précipitation prévue dans l'heure"
            intensity < 4 -> "Début de légères pluies"
            intensity < 8 -> "Début de pluies modérées"
            else -> "Début de pluies intenses"
        }
        "snow" -> "Début de neige"
        "mixed" -> "Début de grêle"
        else -> ""
    }
}

/**
 * Only the eight compass codes are recognised. Anything else, including null, gives an empty
 * label.
 */
private fun getWindDirectionLabel(windDirStr: String?): String {
    return when (windDirStr) {
        "W" -> "ouest"
        "N" -> "nord"
        "E" -> "est"
        "S" -> "sud"
        "NW" -> "nord ouest"
        "NE" -> "nord-est"
        "SW" -> "sud ouest"
        "SE" -> "sud est"
        else -> ""
    }
}

fun List<SearchCityItemResponse>.mapSearchCities(): List<City> {
    val cities = arrayListOf<City>()
    forEach {
        val city = it.toSearchCity()
        // Results whose conversion returned null are skipped, so the output can be shorter than
        // the input.
        city?.let { it1 -> cities.add(it1) }
    }
    return cities
}

private fun SearchCityItemResponse.toSearchCity(): City? = try {
    // location is expected as "X,Y", and the output location swaps the parts to "Y,X". A value
    // without a comma makes get(1) throw, and the catch then returns null for that item.
    val locationName: String? = location?.split(",")?.get(0)
    val departement: String? = location?.split(",")?.get(1)
    City(
        name = this.name ?: "",
        slug = this.code ?: "",
        location = "$departement,$locationName",
        zipCode = this.zipCodes?.firstOrNull() ?: ""
    )
} catch (e: Exception) {
    null
}

private fun Forecast.toCurrentForecast(cityName: String, zipCode: String): CurrentForecast {
    val windDir = getWindDirectionLabel(this.windDirString)
    // No precipitation label when the rate is missing
    val preciType = this.precipRate?.toInt()?.let { getPrecipitationLabel(this.time, this.precipType, it) }
    val symbolWebpIcon = "https://www.newsapp.example/docs/meteo-apps/forecast-icons/${this.symbol}.webp"
    return CurrentForecast(
        cityName = cityName,
        zipCode = zipCode,
        uxIcon = symbolWebpIcon,
        uxLabel = this.symbolPhrase ?: "",
        uxTempDay = this.maxTemp ?: 0,
        uxTempNight = this.minTemp ?: 0,
        temperature = this.temperature ?: 0,
        apparent = this.feelsLikeTemp ?: 0,
        windSpeed = this.windSpeed ?: 0,
        windDirection = this.windDir ?: 0,
        windDirectionLabel = windDir,
        rain = this.precipProb ?: "",
        precipitation = preciType ?: "",
        aqi = this.aqi ?: 0
    )
}

private fun Forecast.toDailyForecast(): DailyForecast {
    val symbolWebpIcon = "https://www.newsapp.example/docs/meteo-apps/forecast-icons/${this.symbol}.webp"
    return DailyForecast(
        dateDay = this.date ?: "",
        windGust = this.maxWindGust ?: 0,
        feelsLikeMax = this.maxFeelsLikeTemp ?: 0,
        temperatureMax = this.maxTemp ?: 0,
        feelsLikeMin = this.minFeelsLikeTemp ?: 0,
        temperatureMin = this.minTemp ?: 0,
        windSpeed = this.maxWindSpeed ?: 0,
        windDirection = this.windDir ?: 0,
        uxIcon = symbolWebpIcon,
        uxLabel = this.symbolPhrase ?: ""
    )
}

private fun Forecast.toHourlyForecast(): HourlyForecast {
    val symbolWebpIcon = "https://www.newsapp.example/docs/meteo-apps/forecast-icons/${this.symbol}.webp"
    return HourlyForecast(
        uxIcon = symbolWebpIcon,
        temperature = this.temperature ?: 0,
        dateTime = this.time?.let { DateUtils.formatHour(it) } ?: ""
    )
}

fun WeatherCityResponse.toCityWeather(cityName: String, zipCode: String): CityWeather = CityWeather(
    currentForecast = this.currentForecast.toCurrentForecast(cityName, zipCode),
    dailyForecast = this.dailyForecast?.map { it.toDailyForecast() } ?: listOf(),
    hourlyForecast = this.hourlyForecast?.map { it.toHourlyForecast() } ?: listOf()
)
