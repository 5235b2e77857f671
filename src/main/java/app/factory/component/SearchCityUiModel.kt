/*
 * Lists each row kind the city search list can show: loading placeholder, city result, network
 * error, empty state, and no-result carrying the searched text.
 */
package app.factory.component

import meteo.City

sealed class SearchCityUiModel {
    object Placeholder : SearchCityUiModel()
    data class CitySearchItem(val city: City) : SearchCityUiModel()
    object NetworkError : SearchCityUiModel()
    object EmptyState : SearchCityUiModel()
    data class NoResultForEntry(val entrySearch: String) : SearchCityUiModel()
}
