/*
 * Renders one weather history card. bind builds a coloured temperature string and a differently
 * coloured feels-like suffix, then sets the city, label and icon, and sends card taps to the click
 * handler. create inflates the card layout for the adapter.
 */
package meteo.history

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.factory.component.WeatherClickHandler
import app.resources.resolveThemeInt
import app.ui.binding.HistoryMeteoItemBinding
import com.bumptech.glide.Glide
import fr.telrobex.apps.info.R
import meteo.CityWeather

class HistoryMeteoViewHolder(val binding: HistoryMeteoItemBinding) : RecyclerView.ViewHolder(binding.root) {

  companion object {
    private fun onItemClick(
      weatherClickListener: WeatherClickHandler,
      meteo: CityWeather,
      view: View
    ) {
      weatherClickListener.onWeatherClick(meteo)
    }

    fun create(parent: ViewGroup): RecyclerView.ViewHolder {
      val inflater = LayoutInflater.from(parent.context)
      return HistoryMeteoViewHolder(HistoryMeteoItemBinding.inflate(inflater, parent, false))
    }
  }

  fun bind(meteo: CityWeather, weatherClickListener: WeatherClickHandler) {
    val context = itemView.context
    // The temperature value is followed by the degrees string resource. For example, a temperature
    // of 12 becomes "12" plus that resource text.
    val temperature = SpannableString(meteo.currentForecast.temperature.toString() + context.getString(R.string.degrees))
    val feelsLike =
      SpannableString(", " + context.getString(R.string.ressenti) + " " + meteo.currentForecast.apparent + context.getString(
        R.string.degrees))
    // The span covers the whole temperature text with a fixed colour resource.
    temperature.setSpan(
      ForegroundColorSpan(context.resources.getColor(R.color.cornflower_blue)), 0,
      temperature.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    // The feels-like part takes its colour from a theme attribute, so it follows the current
    // theme.
    feelsLike.setSpan(
      ForegroundColorSpan(itemView.context.resolveThemeInt(R.attr.ftvi_searchTextColor)), 0,
      feelsLike.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // Clearing first matters because append adds to existing text. Without it, a recycled view
    // would keep the previous row's weather.
    binding.weather.text = ""
    binding.weather.append(temperature)
    binding.weather.append(feelsLike)

    binding.cityName.text = meteo.currentForecast.cityName
    binding.weatherDescription.text = meteo.currentForecast.uxLabel

    // Glide loads the uxIcon image into the icon view, using the item view's context.
    Glide.with(context)
      .load(meteo.currentForecast.uxIcon)
      .into(binding.icWeather)
    // Only the card view takes taps. Each bind replaces the listener, so taps report the currently
    // bound city.
    binding.cardView.setOnClickListener {
      onItemClick(weatherClickListener, meteo, it)
    }
  }
}
