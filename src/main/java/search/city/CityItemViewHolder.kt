/*
 * Shows one city's name in a search row and reports taps on the row with that city.
 */
package search.city

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.factory.component.CityClickHandler
import app.ui.binding.SearchCityItemBinding
import meteo.City

class CityItemViewHolder(val binding: SearchCityItemBinding) :
    RecyclerView.ViewHolder(
        binding.root
    ) {

    fun bind(city: City, clickItemListener: CityClickHandler) {
        binding.cityName.text = city.name
        // Set on every bind so that a recycled row reports the city it now shows, not the one
        // bound before.
        itemView.setOnClickListener { clickItemListener.onCityClick(city) }
    }

    companion object {
        fun create(parent: ViewGroup): RecyclerView.ViewHolder {
            return CityItemViewHolder(
                SearchCityItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }
}
