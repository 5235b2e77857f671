/*
 * Lets a list differ match search rows by their city and then compare their contents.
 */
package app.factory.component

import androidx.recyclerview.widget.DiffUtil

class CityDiffCallback : DiffUtil.ItemCallback<SearchCityUiModel>() {

    override fun areItemsTheSame(oldItem: SearchCityUiModel, newItem: SearchCityUiModel): Boolean {
        if (oldItem is SearchCityUiModel.CitySearchItem && newItem is SearchCityUiModel.CitySearchItem) {
            return oldItem.city == newItem.city
        }
        // Any row that is not a city row never counts as the same item.
        return false
    }

    override fun areContentsTheSame(
        oldItem: SearchCityUiModel,
        newItem: SearchCityUiModel
    ): Boolean {
        // Relies on the models' own equality.
        return oldItem == newItem
    }
}
