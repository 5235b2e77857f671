/*
 * Shows one forecast hour. It formats the hour and temperature through string resources and loads
 * the icon with Glide, centred inside the image view. Holders are built through create, which
 * inflates the row layout against the parent without attaching it.
 */
package weather.hours

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HourlyForecastBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.CenterInside
import fr.telrobex.apps.info.R
import meteo.HourlyForecast

class HourlyWeatherViewHolder(private val binding: HourlyForecastBinding): RecyclerView.ViewHolder(binding.root) {
    fun bind(hourlyWeather: HourlyForecast){
        binding.forecastHourTime.text = itemView.context.getString(R.string.forecast_hour_time, hourlyWeather.dateTime)
        // The temperature is turned into text with toString before it is placed in the format
        // string.
        binding.forecastHourTemp.text = itemView.context.getString(R.string.forecast_temp, hourlyWeather.temperature.toString())

        // optionalTransform also applies center-inside to animated WebP drawables, which the plain
        // centerInside call does not cover.
        Glide.with(itemView.context)
            .load(hourlyWeather.uxIcon)
            .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(CenterInside()))
            .centerInside()
            .into(binding.forecastHourImg)
    }

    companion object {
        fun create(parent:ViewGroup) : RecyclerView.ViewHolder{
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = HourlyForecastBinding.inflate(layoutInflater, parent, false)
            return HourlyWeatherViewHolder(binding)
        }
    }
}
