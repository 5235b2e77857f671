/*
 * DiffUtil callback that treats two forecast rows as the same item when their dateDay matches and
 * compares their contents by data-class equality.
 */
package app.weather

import androidx.recyclerview.widget.DiffUtil

class DaysWeatherDiffCallback : DiffUtil.ItemCallback<DaysWeatherItem>() {
    override fun areContentsTheSame(oldItem: DaysWeatherItem, newItem: DaysWeatherItem): Boolean =
        oldItem == newItem


    override fun areItemsTheSame(
        oldItem: DaysWeatherItem,
        newItem: DaysWeatherItem
    ): Boolean =
        newItem is DaysWeatherItem.DailyWeatherItem &&
                    oldItem is DaysWeatherItem.DailyWeatherItem &&
                    oldItem.dailyWeather.dateDay == newItem.dailyWeather.dateDay
}
