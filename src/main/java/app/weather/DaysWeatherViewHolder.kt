package app.weather

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DailyForecastBinding
import com.bumptech.glide.Glide
import da.m_2
import fr.telrobex.apps.info.R
import meteo.DailyForecast
import t9.k_2
import t9.n_2

class DaysWeatherViewHolder(private val binding: DailyForecastBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(dailyWeather: DailyForecast) {
        binding.apply {
            // Both temperatures are turned into text with toString before going into the format
            // strings.
            forecastTemp.text =
                itemView.context.getString(R.string.forecast_temp, dailyWeather.temp.toString())
            forecastTempFelt.text =
                itemView.context.getString(R.string.forecast_day_felt, dailyWeather.tempFelt.toString())
            // Only the first character is uppercased; an empty string stays empty.
            forecastWeather.text = dailyWeather.weather.replaceFirstChar { it.uppercaseChar() }

            Glide.with(this.root.context)
                .load(dailyWeather.image)
                .Y(k_2::class.java, n_2(m_2()))
                .f()
                .into(forecastImage)
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup): RecyclerView.ViewHolder {
            // attachToParent is false because RecyclerView attaches the row view itself.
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
