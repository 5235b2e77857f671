/*
 * Shows a no-result message for a city query by filling a string resource with the typed text.
 */
package search.city

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fr.telrobex.apps.info.R
import app.ui.binding.NoResultSearchCityBinding

class NoResultCityViewHolder(val binding: NoResultSearchCityBinding) :
    RecyclerView.ViewHolder(
        binding.root
    ) {

    fun bind(entrySearch: String) {
        val text = itemView.context.getString(R.string.no_result_for_query_search_city)
        // Formats with the default locale. Extra arguments are ignored, so a resource without a
        // format specifier is shown unchanged.
        val query = String.format(text, entrySearch)
        binding.noResultText.text = query
    }

    companion object {
        fun create(parent: ViewGroup): RecyclerView.ViewHolder {
            return NoResultCityViewHolder(
                NoResultSearchCityBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }
}
