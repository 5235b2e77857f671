/*
 * Wraps each City in a CitySearchItem, keeping input order and count.
 */
package app.factory.component

import meteo.City

object CityItemMapper {
    fun mapToItems(cities: List<City>): List<SearchCityUiModel> = cities.map { SearchCityUiModel.CitySearchItem(it) }
}
