/*
 * Feeds a RecyclerView with hourly forecast rows, starting with six placeholder rows until a list
 * is submitted, such as one from HourlyWeatherMapper. Each row class maps to a layout id used as
 * its view type. onCreateViewHolder turns that id into a forecast or placeholder holder, and
 * onBindViewHolder fills only forecast holders.
 */
package weather.hours

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fr.telrobex.apps.info.R
import ui.content.list.ContentViewHolder as PlaceholderViewHolder
import weather.hours.ForecastUiModel.HourlyWeatherItem
import weather.hours.ForecastUiModel.PlaceholderItem

internal class HourlyWeatherAdapter : ListAdapter<ForecastUiModel, RecyclerView.ViewHolder>(HourlyWeatherDiffCallback()) {
    /**
     * Six placeholder rows are shown from construction until a forecast list is submitted.
     */
    private val items : List<ForecastUiModel> = List(6) { PlaceholderItem }
    init {
        submitPlaceholders()
    }
    /**
     * The view type is the row's layout id, which onCreateViewHolder maps back to a holder.
     */
    override fun getItemViewType(position: Int): Int {
        return when(getItem(position)) {
            is HourlyWeatherItem -> R.layout.item_hourly_forecast
            is PlaceholderItem -> R.layout.layout_placeholder_hours_weather
            else -> {
                throw IllegalArgumentException("Unknown viewType")

            }
        }
    }

    /**
     * Empties the list outright rather than restoring the placeholders.
     */
    fun clear() = submitList(emptyList())

    private fun submitPlaceholders() {
        submitList(items)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Placeholder holders have nothing to bind. Only forecast rows are cast and filled.
        when(holder) {
            is HourlyWeatherViewHolder -> {
                val hourlyWeather = getItem(position) as HourlyWeatherItem
                holder.bind(hourlyWeather.hourlyWeather)
            }
            is PlaceholderViewHolder -> { }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            R.layout.item_hourly_forecast -> HourlyWeatherViewHolder.create(parent)
            R.layout.layout_placeholder_hours_weather -> PlaceholderViewHolder.createViewHolder(parent, viewType)
            else -> {
                throw IllegalArgumentException("Unknown viewType $viewType")
            }
        }


    }
}
