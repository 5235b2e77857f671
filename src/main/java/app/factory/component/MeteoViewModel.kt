/*
 * A ViewModel for a weather search screen. It searches cities by keyword, fetches one city's
 * forecast, loads and saves search history, loads forecasts for history cities, and sends tracking
 * events. Each loader launches a coroutine in viewModelScope and writes the outcome to its own
 * LiveData. A Success result is passed through as is. An Error is rebuilt with a null first
 * argument, keeping its data and exception. Any other result is ignored. selectedIndex and
 * selectedCity are plain mutable fields that the screen reads and writes.
 */
package app.factory.component

import tracking.TrackEventUseCase
import tracking.TrackPageTemplateUseCase
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Result
import kotlinx.coroutines.launch
import meteo.City
import meteo.CityWeather
import tracking.ClickAction
import tracking.ScreenEvent
import tracking.TrackingPage2 as TrackingPage
import app.meteo.MeteoCityListLoader
import app.meteo.MeteoCitySearcher
import app.meteo.MeteoCityUpdater
import app.meteo.MeteoForecastFetcher
import app.meteo.MeteoForecastLoader

class MeteoViewModel(
    private val searchCityByKeywordUseCase: MeteoCitySearcher,
    private val getCityWeatherByLocationUseCase: MeteoForecastFetcher,
    private val getSearchHistoryUseCase: MeteoCityListLoader,
    private val getCitiesMeteosUseCase: MeteoForecastLoader,
    private val addSearchHistoryEntryUseCase: MeteoCityUpdater,
    private val trackPageTemplateUseCase: TrackPageTemplateUseCase,
    private val trackEventUseCase: TrackEventUseCase
) : ViewModel() {
    /**
     * Written only by searchCity and its two handlers: Loading first, then the success or error
     * outcome.
     */
    var searchResults = MutableLiveData<Result<List<City>>>()
        private set
    var cityWeatherState =
        MutableLiveData<Result<CityWeather>>()
        private set
    val historyState = MutableLiveData<Result<List<City>>>()
    var historyWeatherState =
        MutableLiveData<Result<List<CityWeather>>>()
        private set
    private var isInitialSearch: Boolean = true

    private fun trackVisibility() = viewModelScope.launch {
        trackPageTemplateUseCase(TrackingPage.WeatherSearch)
    }

    fun getCityWeather(cityName: String, location: String, zipCode: String) {
            // Loading is set on the calling thread before the coroutine starts, so observers see
            // it at once.
            cityWeatherState.value = Result.Loading
            viewModelScope.launch {
                // A result that is neither Success nor Error leaves cityWeatherState at Loading.
                when (val result = getCityWeatherByLocationUseCase(cityName, location, zipCode)) {
                    is Result.Success -> {
                        cityWeatherState.value = result
                    }

                    is Result.Error -> {
                        cityWeatherState.value = Result.Error(null, result.data, result.exception)
                    }

                    else -> {}
                }
            }
    }

    fun addSearchHistoryEntry(
        cityName: String,
        location: String,
        zipCode: String,
    ) {
        viewModelScope.launch {
            // The save outcome is neither checked nor published; the history LiveData is not
            // refreshed here.
            addSearchHistoryEntryUseCase.saveCity(cityName, location, zipCode)
        }
    }

    fun getMeteoOfHistory(
        cities: List<City>,
    ) {
        viewModelScope.launch {
            // Unlike the other loaders, no Loading state is posted first, so observers keep the
            // previous value until this completes.
            when (val meteosResult = getCitiesMeteosUseCase(cities)) {
                is Result.Success -> {
                    historyWeatherState.value = meteosResult
                }

                is Result.Error -> {
                    // The selection is reset to the first item before the error is published.
                    selectedIndex = 0
                    historyWeatherState.value = Result.Error(null, meteosResult.data, meteosResult.exception)
                }

                else -> {}
            }
        }
    }

    fun getSearchHistory() {
        // Observers see Loading until the history use case returns.
        historyState.value = Result.Loading

        viewModelScope.launch {
            when (val result = getSearchHistoryUseCase()) {
                is Result.Success -> {
                    historyState.value = result
                }

                is Result.Error -> {
                    historyState.value = Result.Error(null, result.data, result.exception)
                }

                else -> {}
            }
        }
    }


    private fun handleSearchError(result: Result.Error<List<City>>, searchQuery: String) {
        searchResults.value = Result.Error(null, result.data, result.exception)
        // A failed search is tracked as zero results.
        trackScreenSearch(searchQuery,0)
    }

    private fun handleSearchSuccess(result: Result.Success<List<City>>, searchQuery: String) {
        searchResults.value = result
        // The count sent is a flag, not a size: five cities give 1 and an empty list gives 0.
        trackScreenSearch(searchQuery, if (result.data.isEmpty()) 0 else 1)
    }

    fun searchCity(query: String) {
        searchResults.value = Result.Loading

        viewModelScope.launch {
            // Search tracking happens inside the two handlers, so a result that is neither Success
            // nor Error sends no search event.
            when (val result = searchCityByKeywordUseCase(query)) {
                is Result.Success -> {
                    handleSearchSuccess(result, query)
                }

                is Result.Error -> {
                    handleSearchError(result, query)
                }

                else -> {}
            }
        }
    }

    /**
     * Changed from outside and reset to 0 only by getMeteoOfHistory on error.
     */
    var selectedIndex: Int = 0
    var selectedCity: City? = null

    /**
     * A null clears the selection.
     */
    fun updateSelectedCity(city: City?) {
        selectedCity = city
    }

    fun trackClickDetails() = viewModelScope.launch {
        trackEventUseCase(ClickAction.ForecastDetailsAction)
    }

    /**
     * The click event and the forecast page view are sent in this order within one coroutine.
     */
    fun trackClickHistorySearch(cityName: String) =
        viewModelScope.launch {
            trackEventUseCase(ClickAction.WeatherResult(cityName))
            trackPageTemplateUseCase(
                TrackingPage.WeatherForecast(cityName)
            )
        }

    fun trackInitSearch() = viewModelScope.launch {
        trackEventUseCase(ClickAction.SearchInitAction)
    }

    fun trackMeteoCity(city : String)= viewModelScope.launch{
        trackPageTemplateUseCase(TrackingPage.WeatherForecast(city))
    }

    private fun trackScreenSearch(keyword: String, results: Int) {
        // Each call launches its own coroutine, so the handlers return without waiting for
        // tracking.
        viewModelScope.launch {
            trackEventUseCase(ScreenEvent.WeatherSearch(keyword, results))
        }
    }


    init{
        // Runs once per ViewModel instance, so the search page view is sent once even if the
        // screen is recreated while this ViewModel is kept.
        trackVisibility()
    }

}
