/*
 * View holder for a forecast row that fills a DailyForecastBinding from a DailyForecast: the
 * maximum and felt temperatures are formatted through string resources, the label is shown with
 * its first character uppercased, and Glide loads the icon.
 */
package app.weather

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DailyForecastBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.CenterInside
import fr.telrobex.apps.info.R
import meteo.DailyForecast

class DaysWeatherViewHolder(private val binding: DailyForecastBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(dailyWeather: DailyForecast) {
        binding.apply {
            forecastDayTemp.text =
                itemView.context.getString(R.string.forecast_temp, dailyWeather.temperatureMax.toString())
            forecastDayTempFelt.text =
                itemView.context.getString(R.string.forecast_day_felt, dailyWeather.feelsLikeMax.toString())
            // replaceFirstChar changes only the first character, so "cloudy" becomes "Cloudy"; an
            // empty label stays empty.
            forecastDayWeather.text = dailyWeather.uxLabel.replaceFirstChar { it.uppercaseChar() }

            Glide.with(this.root.context)
                .load(dailyWeather.uxIcon)
                .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(CenterInside()))
                .fitCenter()
                .into(forecastDayImg)
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup): RecyclerView.ViewHolder {
            return DaysWeatherViewHolder(
                DailyForecastBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
}
