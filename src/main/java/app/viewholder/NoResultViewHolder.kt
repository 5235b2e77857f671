/*
 * Shows a no-result message for a search query. create inflates the row detached from the parent,
 * and showNoResultFor fills in the message text.
 */
package app.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NoResultSearchBinding
import fr.telrobex.apps.info.R

/**
 * ViewHolder that displays a no result message.
 * @param binding the binding
 */
class NoResultViewHolder(private val binding: NoResultSearchBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The query is substituted into the no_result_for_query_search template with String.format, so
     * the template's placeholder decides where the query appears; an empty query leaves that spot
     * empty.
     */
    fun showNoResultFor(entrySearch: String) {
        val stringTemplate = itemView.context.getString(R.string.no_result_for_query_search)
        val string = String.format(stringTemplate, entrySearch)
        binding.noResultText.text = string
    }

    companion object {

        fun create(parent: ViewGroup): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = NoResultSearchBinding.inflate(inflater, parent, false)
            return NoResultViewHolder(binding)
        }
    }
}
