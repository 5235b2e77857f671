/*
 * RecyclerView adapter that shows either one placeholder row or a list of daily forecast rows. The
 * view type is a layout resource id that getItemViewType picks from the item's subtype, and
 * onCreateViewHolder maps it back to a holder. Construction submits the single placeholder at
 * once; callers then replace it with submitList or empty the list with clear.
 */
package app.weather

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fr.telrobex.apps.info.R
import ui.content.list.ContentViewHolder

class DaysWeatherAdapter :
    ListAdapter<DaysWeatherItem, RecyclerView.ViewHolder>(DaysWeatherDiffCallback()) {

    /**
     * Declared above the init block so that it is already set when submitItems runs; moved below
     * init, it would still be null at that point.
     */
    private val items = listOf(DaysWeatherItem.PlaceholderItem)

    init {
        submitItems()
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is DaysWeatherItem.DailyWeatherItem -> R.layout.item_daily_forecast
            is DaysWeatherItem.PlaceholderItem -> R.layout.layout_placeholder_days_weather
            else -> throw IllegalArgumentException("Unknown viewType")
        }
    }

    fun clear() = submitList(emptyList())

    fun submitItems() {
        submitList(items)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DaysWeatherViewHolder -> {
                // The cast holds because only DailyWeatherItem positions get the
                // item_daily_forecast view type, which is the only type that creates a
                // DaysWeatherViewHolder.
                val item = getItem(position) as DaysWeatherItem.DailyWeatherItem
                holder.bind(item.dailyWeather)
            }

            is ContentViewHolder -> {
                // Placeholder rows have nothing to bind.
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            R.layout.item_daily_forecast -> DaysWeatherViewHolder.Factory.create(parent)
            R.layout.layout_placeholder_days_weather -> {
                ContentViewHolder.createViewHolder(parent, viewType)
            }

            else -> throw IllegalArgumentException("Unknown viewType $viewType")
        }
}
