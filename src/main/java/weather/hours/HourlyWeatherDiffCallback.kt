/*
 * Drives ListAdapter diffing for forecast rows, where contents are compared by data-class
 * equality.
 */
package weather.hours

import androidx.recyclerview.widget.DiffUtil
import weather.hours.ForecastUiModel.HourlyWeatherItem

class HourlyWeatherDiffCallback : DiffUtil.ItemCallback<ForecastUiModel>(){
    override fun areContentsTheSame(oldItem: ForecastUiModel, newItem: ForecastUiModel): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: ForecastUiModel, newItem: ForecastUiModel): Boolean {
        // Only two forecast rows with equal dateTime count as the same item. Placeholders never
        // match, not even each other.
        return  newItem is HourlyWeatherItem && oldItem is HourlyWeatherItem
                && oldItem.hourlyWeather.dateTime == newItem.hourlyWeather.dateTime
    }
}
