/*
 * Drives a weather search screen. Typed text goes into queryFlow and is debounced. Once the text
 * is at least three characters long, it is normalized and sent to the view model as a city search.
 * Four observed view-model states (search results, saved history cities, the weather for those
 * cities, and one city's weather) each switch which of three areas is visible: the city list, the
 * history panel or the weather detail. Picking a search result runs selectCity, which fetches that
 * city's weather and records it in history. Picking a history card shows the weather it already
 * holds. Every setup step goes through the nullable binding, so onCreateView must inflate it
 * before onViewCreated wires anything.
 */
package app.factory.component

import android.os.Bundle
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import androidx.appcompat.widget.SearchView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import jaltanex.JaltaNexData
import jaltanex.CardSize
import jaltanex.GalaxyJaltaNex
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.core.BaseFragment
import app.resources.resolveThemeInt
import app.ui.binding.MeteoFragmentBinding
import app.ui.theme.GalaxyTheme
import app.utils.removeDiacritics
import app.utils.toUrlSlug
import fr.telrobex.login.app.common.extension.hideKeyboard
import contentdetail3.BrowserLauncher
import app.support.RetryAction
import app.weather.DailyWeatherMapper
import app.weather.DaysWeatherAdapter
import datetime.DateUtils
import host.BottomBarState
import app.result.Result
import meteo.City
import meteo.CityWeather
import meteo.CurrentForecast
import meteo.DailyForecast
import meteo.HourlyForecast
import meteo.history.HistoryMeteoAdapter
import meteo.history.HistoryMeteoMapper
import weather.hours.HourlyWeatherAdapter
import weather.hours.HourlyWeatherMapper
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import javax.inject.Inject

class MeteoFragment : BaseFragment() {

    /**
     * Holds the inflated views only between onCreateView and onDestroyView. Every access uses ?.,
     * so calls that arrive after the view is gone do nothing.
     */
    private var binding: MeteoFragmentBinding? = null

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily on first access, which must come after injection has filled viewModelFactory.
     * It is scoped to this fragment as owner, so repeated lookups return the same instance.
     */
    private val viewModel: MeteoViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[MeteoViewModel::class.java]
    }

    /**
     * Row taps go to selectCity. The retry action re-reads the search field and resubmits its
     * text, and it does nothing when that text is empty.
     */
    private val citySearchAdapter by lazy {
        CitySearchAdapter(
            CityClickHandler { city -> selectCity(city) },
            RetryAction { submitCurrentQuery() },
        )
    }

    /**
     * History cards already carry a full CityWeather, so a tap shows it through onCurrentWeather
     * without a new fetch. The card's city name is used for tracking.
     */
    private val forecastAdapter: HistoryMeteoAdapter by lazy {
        HistoryMeteoAdapter(WeatherClickHandler { weather ->
            viewModel.trackClickHistorySearch(weather.currentForecast.cityName)
            onCurrentWeather(weather)
        })
    }

    private val hourlyAdapter: HourlyWeatherAdapter by lazy {
        HourlyWeatherAdapter()
    }

    private val dailyAdapter: DaysWeatherAdapter by lazy {
        DaysWeatherAdapter()
    }

    /**
     * Kept so that the previous mediator can be detached before a new one binds the same tabs and
     * pager. It is released in onDestroyView.
     */
    private var dayTabsMediator: TabLayoutMediator? = null

    /**
     * Starts empty. A StateFlow ignores assignments equal to its current value, and the collector
     * below only reacts after 300 ms without a new value.
     */
    val queryFlow = MutableStateFlow("")

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupSearchView()
        applyTimeBackground()
        // Adapters are attached before the observers start, because a LiveData hands its current
        // value to an observer as soon as it is registered.
        setupRecyclers()
        observeSearchQuery()
        observeFavoriteCities()
        observeCitySearch()
        observeWeather()
        observeForecastList()
        // Issued last, so the history result finds every observer already in place.
        viewModel.getSearchHistory()
    }

    /**
     * Hides the host's bottom bar while this screen is shown. Nothing happens when there is no
     * host listener.
     */
    override fun setupView() = hostListener?.setState(BottomBarState.HIDE)

    private fun setupSearchView() {
        binding?.toolbar?.searchEditText?.apply {
            // Reaches into the SearchView's inner text field. Threshold 1 lets the dropdown appear
            // after one character, and the length filter caps the input at 40 characters.
            findViewById<AutoCompleteTextView>(fr.telrobex.apps.info.R.id.search_src_text)?.apply {
                threshold = 1
                filters = arrayOf(InputFilter.LengthFilter(40))
            }
            setOnQueryTextListener(createQueryListener())
            // A tap anywhere on the collapsed search view expands it.
            setOnClickListener { onSearchClick(this) }
            // Gaining focus records the start of a search. Losing focus does nothing.
            setOnQueryTextFocusChangeListener { _, hasFocus ->
                onSearchFocusChanged(hasFocus)
            }
        }
    }

    private fun setupToolbar() {
        binding?.toolbar?.toolbar?.setNavigationOnClickListener { onNavigationClick(it) }
    }

    @OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
    private fun observeSearchQuery() {
        // Runs in the view lifecycle scope, so collection stops with the view and a new view
        // starts a new collector. Example: typing "par" and then "pari" within 300 ms emits only
        // "pari". A repeat of the last emitted text is then dropped by distinctUntilChanged.
        viewLifecycleOwner.lifecycleScope.launch {
            queryFlow
                .debounce(300)
                .distinctUntilChanged()
                .flatMapLatest { query ->
                    flowOf(query)
                }
                .flowOn(Dispatchers.Default)
                .collect { query ->
                    // An empty query brings the search history back when there is one
                    if (query.isNullOrEmpty() && viewModel.selectedIndex > 0) {
                        // selectedIndex holds the size of the last history list, as set in
                        // bindFavoriteCities. An empty query therefore returns to history only
                        // when that list had entries.
                        showContent()
                    } else if (query.length >= 3) {
                        submitQuery(query)
                    } else {
                        // Reached for queries of one or two characters, and for an empty query
                        // when there is no history. The search list is shown in its empty state.
                        onShowEmpty()
                        citySearchAdapter.showEmptyState()
                    }
                }
        }
    }

    private fun submitCurrentQuery() {
        val query =
            binding
                ?.toolbar
                ?.searchEditText
                ?.query
                .toString()
        if (query.isNotEmpty()) {
            submitQuery(query)
        }
    }

    private fun submitQuery(query: String) {
        // Strips accents and turns the text into a slug before searching, so the term sent differs
        // from what the user typed.
        val normalizedQuery = query.removeDiacritics().toUrlSlug()
        viewModel.searchCity(normalizedQuery)
    }

    private fun createQueryListener(): SearchView.OnQueryTextListener {
        return object : SearchView.OnQueryTextListener {
            /**
             * Submitting clears the selected city and pushes the text into queryFlow. Returning
             * false leaves the SearchView's default submit handling in place.
             */
            override fun onQueryTextSubmit(query: String): Boolean {
                viewModel.updateSelectedCity(null)
                queryFlow.value = query
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                newText?.let {
                    // Typing only forwards texts of three or more characters. Deleting below three
                    // leaves the last longer text as the flow's value.
                    if (it.length >= 3) {
                        queryFlow.value = it
                    }
                }
                return false
            }
        }
    }

    private fun setupRecyclers() {
        binding?.citiesRecyclerView?.apply {
            // Gives the city list a linear layout manager and its adapter.
            setupCityList()
            adapter = citySearchAdapter
            // The search list starts in its empty state before any query has run.
            citySearchAdapter.showEmptyState()
        }
        binding?.historyMeteo?.historyRecyclerView?.apply {
            setupLinearLayout()
            adapter = forecastAdapter
        }
        binding?.weatherContainer?.hoursWeatherList?.adapter = hourlyAdapter
        // This adapter backs a pager, which bindDailyWeather later links to the day tabs through a
        // mediator.
        binding?.weatherContainer?.dailyWeather?.pager?.adapter = dailyAdapter
    }

    private fun onNavigationClick(view: View) {
        goBack()
    }

    private fun onSearchClick(searchView: SearchView) {
        searchView.onActionViewExpanded()
    }

    private fun onSearchFocusChanged(hasFocus: Boolean) {
        if (hasFocus) viewModel.trackInitSearch()
    }

    private fun observeWeather() {
        viewModel.cityWeatherState.observe(
            viewLifecycleOwner,
            Observer {
                // Success goes to onCurrentWeather, which also stops the spinner. Loading clears
                // the hourly and daily lists, so the previous city's rows are not shown while the
                // new city loads.
                when (it) {
                    is Result.Success -> {
                        onCurrentWeather(it.data)
                    }

                    is Result.Error -> {
                        onError()
                    }

                    is Result.Loading -> {
                        hourlyAdapter.clear()
                        dailyAdapter.clear()
                        onLoading(true)
                    }

                    else -> {}
                }
            },
        )
    }

    private fun observeForecastList() {
        viewModel.historyWeatherState.observe(
            viewLifecycleOwner,
            Observer {
                // Success fills the history cards. An error switches the screen back to the search
                // list.
                when (it) {
                    is Result.Success -> {
                        onForecastLoaded(it.data)
                    }

                    is Result.Error -> {
                        onShowEmpty()
                    }

                    is Result.Loading -> {
                        onLoading(true)
                    }

                    else -> {}
                }
            },
        )
    }

    private fun observeCitySearch() {
        viewModel.searchResults.observe(
            viewLifecycleOwner,
            Observer {
                // Success fills or empties the search list and stops the spinner.
                when (it) {
                    is Result.Success -> {
                        bindCitySearch(it.data)
                    }

                    is Result.Error -> {
                        onError()
                    }

                    is Result.Loading -> {
                        onLoading(true)
                    }

                    else -> {}
                }
            },
        )
    }

    private fun observeFavoriteCities() {
        viewModel.historyState.observe(
            viewLifecycleOwner,
            Observer {
                // Success hands the cities to bindFavoriteCities, which requests their weather.
                // That result comes back through observeForecastList.
                when (it) {
                    is Result.Success -> {
                        bindFavoriteCities(it.data)
                    }

                    is Result.Error -> {
                        onShowEmpty()
                    }

                    is Result.Loading -> {
                        onLoading(true)
                    }

                    else -> {}
                }
            },
        )
    }

    /**
     * The three weather sections are bound only while the weather container exists. The spinner is
     * stopped and the weather area is shown either way.
     */
    private fun onCurrentWeather(cityWeather: CityWeather) {
        binding?.weatherContainer?.let {
            bindCurrentWeather(cityWeather.currentForecast)
            bindForecast(cityWeather.hourlyForecast)
            bindDailyWeather(cityWeather.dailyForecast)
        }
        onLoading(false)
        showWeatherContent()
    }

    private fun bindCitySearch(cities: List<City>) {
        // Shows the search list first. The list is then either filled with mapped rows or given a
        // no-result row that carries the search field's current text.
        onShowEmpty()
        if (!cities.isNullOrEmpty()) {
            val items = CityItemMapper.mapToItems(cities)
            citySearchAdapter.submitList(items)
        } else {
            val query =
                binding
                    ?.toolbar
                    ?.searchEditText
                    ?.query
                    .toString()
            citySearchAdapter.showNoResult(query)
        }
        onLoading(false)
    }

    private fun onForecastLoaded(weathers: List<CityWeather>) {
        // Maps each CityWeather to a history card model and replaces the adapter's list with the
        // result.
        val items = HistoryMeteoMapper.toUiModels(weathers)
        forecastAdapter.submitList(items)
    }

    /**
     * A non-empty list shows the history panel, puts the adapter into its loading state and asks
     * for the weather of each city.
     */
    private fun bindFavoriteCities(cities: List<City>) {
        if (!cities.isNullOrEmpty()) {
            showContent()
            forecastAdapter.loadItems()
            viewModel.getMeteoOfHistory(cities)
        } else {
            onShowEmpty()
        }
        // The count is stored whatever the outcome, and observeSearchQuery reads it. Example:
        // three saved cities give selectedIndex 3, and an empty list gives 0.
        viewModel.selectedIndex = cities.size
    }

    private fun bindCurrentWeather(currentWeather: CurrentForecast) {
        // The temperature line is built from two spans. The first is the actual temperature with
        // the degrees suffix. The second holds ", ", the felt-temperature label and the apparent
        // value with the suffix.
        val grade = SpannableString(currentWeather.temperature.toString() + getString(fr.telrobex.apps.info.R.string.degrees))
        val comment =
            SpannableString(
                ", " +
                    getString(fr.telrobex.apps.info.R.string.ressenti) + " " +
                    currentWeather.apparent + getString(fr.telrobex.apps.info.R.string.degrees),
            )
        // Each span covers its whole string, from 0 to length. Exclusive bounds keep text appended
        // later from taking on the colour.
        grade.setSpan(
            context?.let { ForegroundColorSpan(it.resolveThemeInt(fr.telrobex.apps.info.R.attr.ftvi_temperatureTextColor)) },
            0,
            grade.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        comment.setSpan(
            context?.let { ForegroundColorSpan(it.resolveThemeInt(fr.telrobex.apps.info.R.attr.ftvi_searchTextColor)) },
            0,
            comment.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        binding?.weatherContainer?.let {
            // The text is cleared before appending, so repeated binds do not stack earlier lines.
            it.weather.text = ""
            it.weather.append(grade)
            it.weather.append(comment)
            it.cityName.text = currentWeather.cityName
            it.maxTemperature.text =
                getString(fr.telrobex.apps.info.R.string.max) + " " +
                    currentWeather.uxTempDay + getString(fr.telrobex.apps.info.R.string.degrees)
            it.minTemperature.text =
                getString(fr.telrobex.apps.info.R.string.min) + " " +
                    currentWeather.uxTempNight + getString(fr.telrobex.apps.info.R.string.degrees)
            it.weatherDescription.text = currentWeather.uxLabel

            // The wind value is a bare number, so its unit view is shown.
            with(it.windContainer) {
                value.text = currentWeather.windSpeed.toString()
                description.text = currentWeather.windDirectionLabel
                unit.visibility = View.VISIBLE
                icon.setBackgroundResource(fr.telrobex.apps.info.R.drawable.ic_wind_meteo)
            }

            // The rain value already ends with the precipitation_prob string, so the unit view is
            // hidden here.
            with(it.precipitationContainer) {
                value.text = currentWeather.rain + getString(fr.telrobex.apps.info.R.string.precipitation_prob)
                description.text = currentWeather.precipitation
                unit.visibility = View.GONE
                icon.setBackgroundResource(fr.telrobex.apps.info.R.drawable.ic_percipitation)
            }
            bindAirQuality(currentWeather.aqi)

            // The weather icon is loaded by Glide from uxIcon, and only while the fragment has a
            // context.
            context?.let { context ->
                Glide.with(context)
                    .load(currentWeather.uxIcon)
                    .into(it.weatherIcon)
            }
            // Replaces the composed banner content on every bind, so it always reflects the latest
            // city.
            it.informationBanner.setContent {
                // The card's title is white (JaltaNex), so the card takes the dark palette.
                GalaxyTheme(true) {
                    drawWeatherCard(currentWeather)
                }
            }
        }
    }

    /**
     * Draws a small full-width card. A click on it opens the detailed forecast for this city.
     */
    @Composable
    private fun drawWeatherCard(currentWeather: CurrentForecast) {
        GalaxyJaltaNex.Default(
            modifier = Modifier.fillMaxWidth(),
            data =
                JaltaNexData(
                    type = CardSize.S,
                    title = "Les prévisions détaillées de votre météo locale",
                    action = "voir",
                    backgroundColor = GalaxyTheme.colors.cardBackground,
                ),
        ) {
            openForecast(currentWeather)
        }
    }

    private fun openForecast(currentWeather: CurrentForecast) {
        // Does nothing without a context. Otherwise the click is tracked before the link is opened
        // in a browser.
        context?.let {
            viewModel.trackClickDetails()
            // Built from the city name, slugged and lowercased, and the city code.
            val link =
                "https://forecast.example/embed/previsions-meteo/${currentWeather.cityName.removeDiacritics().toUrlSlug().lowercase()}/${currentWeather.zipCode}"
            BrowserLauncher.openUrl(it, link)
        }
    }

    private fun bindDailyWeather(dailyWeather: List<DailyForecast>) {
        if (dailyWeather.isNotEmpty()) {
            // The old mediator is detached first so that it stops listening before the new one
            // rebuilds the tabs. Tab labels index into the dailyWeather list captured by the
            // lambda.
            binding?.weatherContainer?.dailyWeather?.let { dailyBinding ->
                dailyBinding.root.visibility = View.VISIBLE
                dailyAdapter.submitList(DailyWeatherMapper.map(dailyWeather))
                dayTabsMediator?.detach()
                dayTabsMediator = TabLayoutMediator(dailyBinding.tabs, dailyBinding.pager) { tab, position ->
                    configureDayTab(dailyWeather, tab, position)
                }.also { it.attach() }
            }
        } else {
            // An empty daily list hides the whole daily section, leaving any earlier tabs and
            // pages untouched.
            binding?.weatherContainer?.dailyWeather?.root?.visibility = View.GONE
        }
    }

    private fun configureDayTab(
        dailyWeather: List<DailyForecast>,
        tab: TabLayout.Tab,
        position: Int,
    ) {
        // Labels the tab with the formatted day name of the forecast at that position. The first
        // character is upper-cased, so a name starting with "m" shows "M".
        tab.text =
            DateUtils.formatDayName(dailyWeather[position].dateDay).replaceFirstChar { it.uppercaseChar() }
    }

    private fun bindForecast(forecasts: List<HourlyForecast>) {
        // The hourly list and its title are shown or hidden together.
        if (forecasts.isNotEmpty()) {
            binding?.weatherContainer?.hoursWeatherList?.visibility = View.VISIBLE
            binding?.weatherContainer?.hoursWeatherTitle?.visibility = View.VISIBLE
            hourlyAdapter.submitList(HourlyWeatherMapper.toHourlyItems(forecasts))
        } else {
            binding?.weatherContainer?.hoursWeatherList?.visibility = View.GONE
            binding?.weatherContainer?.hoursWeatherTitle?.visibility = View.GONE
        }
    }

    private fun bindAirQuality(aqi: Int) {
        // Bands: below 50, 50 to 100, 101 to 150, 151 to 200, 201 to 300, and anything above 300
        // falls to the last branch. Example: 120 takes the third band. Negative values land in the
        // first band.
        binding?.weatherContainer?.airQualityContainer?.let { binding ->
            if (aqi < 50) {
                binding.airQuality.text = getString(fr.telrobex.apps.info.R.string.excellente)
                binding.airQuality.setCompoundDrawablesWithIntrinsicBounds(fr.telrobex.apps.info.R.drawable.ic_circle_air_quality_excellent, 0, 0, 0)
                binding.description.text = getString(fr.telrobex.apps.info.R.string.air_quality_moyen)
            } else if (aqi in 50..100) {
                binding.airQuality.text = getString(fr.telrobex.apps.info.R.string.moyen)
                binding.airQuality.setCompoundDrawablesWithIntrinsicBounds(fr.telrobex.apps.info.R.drawable.ic_circle_air_quality_moyen, 0, 0, 0)
                binding.description.text = getString(fr.telrobex.apps.info.R.string.air_quality_moyen)
            } else if (aqi in 101..150) {
                binding.airQuality.text = getString(fr.telrobex.apps.info.R.string.degrade)
                binding.airQuality.setCompoundDrawablesWithIntrinsicBounds(fr.telrobex.apps.info.R.drawable.ic_circle_air_quality_degrade, 0, 0, 0)
                binding.description.text = getString(fr.telrobex.apps.info.R.string.air_quality_degrade)
            } else if (aqi in 151..200) {
                binding.airQuality.text = getString(fr.telrobex.apps.info.R.string.mauvaise)
                binding.airQuality.setCompoundDrawablesWithIntrinsicBounds(fr.telrobex.apps.info.R.drawable.ic_circle_air_quality_mauvaise, 0, 0, 0)
                binding.description.text = getString(fr.telrobex.apps.info.R.string.air_quality_mauvaise)
            } else if (aqi in 201..300) {
                binding.airQuality.text = getString(fr.telrobex.apps.info.R.string.tres_mauvaise)
                binding.airQuality.setCompoundDrawablesWithIntrinsicBounds(fr.telrobex.apps.info.R.drawable.ic_circle_air_quality_tres_mauvaise, 0, 0, 0)
                binding.description.text = getString(fr.telrobex.apps.info.R.string.air_quality_tres_mauvaise)
            } else {
                binding.airQuality.text = getString(fr.telrobex.apps.info.R.string.extrement_mauvaise)
                binding.airQuality.setCompoundDrawablesWithIntrinsicBounds(
                    fr.telrobex.apps.info.R.drawable.ic_circle_air_quality_extrement_mauvaise,
                    0,
                    0,
                    0,
                )
                binding.description.text = getString(fr.telrobex.apps.info.R.string.air_quality_extrement_mauvaise)
            }
        }
    }

    private fun selectCity(city: City) {
        // Hides the keyboard and marks the city as selected. It then fetches the weather by name,
        // slug and zip code, which arrives through cityWeatherState. The history entry is stored
        // with the city's location rather than its slug.
        view?.hideKeyboard()
        viewModel.updateSelectedCity(city)
        viewModel.getCityWeather(city.name, city.slug, city.zipCode)
        viewModel.addSearchHistoryEntry(city.name, city.location, city.zipCode)
        viewModel.trackMeteoCity(city.name)
    }

    /**
     * Each of the three show functions makes one of the search list, the weather detail and the
     * history panel visible and hides the other two. This one shows the history panel.
     */
    private fun showContent() {
        binding?.citiesRecyclerView?.visibility = View.GONE
        binding?.weatherContainer?.contentLayout?.visibility = View.GONE
        binding?.historyMeteo?.historyContainer?.visibility = View.VISIBLE
    }

    /**
     * Shows the weather detail.
     */
    private fun showWeatherContent() {
        binding?.citiesRecyclerView?.visibility = View.GONE
        binding?.weatherContainer?.contentLayout?.visibility = View.VISIBLE
        binding?.historyMeteo?.historyContainer?.visibility = View.GONE
    }

    private fun onShowEmpty() {
        // Shows the search list, which is used for empty and error states as well as results.
        binding?.citiesRecyclerView?.visibility = View.VISIBLE
        binding?.weatherContainer?.contentLayout?.visibility = View.GONE
        binding?.historyMeteo?.historyContainer?.visibility = View.GONE
    }

    private fun onLoading(isLoading: Boolean) {
        // Drives only the pull-to-refresh spinner. It does nothing when the view is gone.
        binding?.let { it.refreshLayout.isRefreshing = isLoading }
    }

    private fun onError() {}

    private fun applyTimeBackground() {
        // Chosen once per view creation from the device's local hour, and not updated as time
        // passes. Example: hour 20 gives the day background, hour 21 gives night, and hours 0 to 5
        // also give night.
        when (Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
            in 6..11 -> {
                binding?.parentContainer?.setBackgroundResource(fr.telrobex.apps.info.R.drawable.bg_search_meteo_morning)
            }

            in 12..20 -> {
                binding?.parentContainer?.setBackgroundResource(fr.telrobex.apps.info.R.drawable.bg_search_meteo_day)
            }

            else -> {
                binding?.parentContainer?.setBackgroundResource(fr.telrobex.apps.info.R.drawable.bg_search_meteo_night)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated with attachToRoot false, because the fragment framework adds the returned root
        // itself.
        binding = MeteoFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    private fun setupLinearLayout() {
        binding?.citiesRecyclerView?.apply {
            layoutManager = LinearLayoutManager(activity)
        }
    }

    private fun setupCityList() {
        // Called inside the apply block in setupRecyclers. It looks the list up again through
        // binding rather than using that receiver.
        binding?.citiesRecyclerView?.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = citySearchAdapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view. Detaching the mediator and dropping the binding stops
        // it from holding the destroyed view hierarchy.
        dayTabsMediator?.detach()
        dayTabsMediator = null
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    companion object
}
