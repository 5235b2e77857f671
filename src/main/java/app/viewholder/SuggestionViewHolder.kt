/*
 * Displays one search suggestion string and reports taps on the whole row to a
 * SuggestionClickHandler, passing the suggestion text back.
 */
package app.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SuggestionSearchItemBinding
import presentation.search.SuggestionClickHandler

/**
 * View holder to display search suggestion
 */
class SuggestionViewHolder(private val binding: SuggestionSearchItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The lambda captures this suggestion, and setting a new listener on the root replaces the
     * previous one, so a recycled holder reports the string from its latest bind.
     */
    fun bind(suggestion: String, clickItemListener: SuggestionClickHandler) {
        binding.itemLabel.text = suggestion
        binding.root.setOnClickListener { view -> onSuggestionClick(clickItemListener, suggestion, view) }
    }

    companion object {

        fun create(parent: ViewGroup): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = SuggestionSearchItemBinding.inflate(inflater, parent, false)
            return SuggestionViewHolder(binding)
        }

        /**
         * The clicked view is unused; only the captured suggestion is forwarded.
         */
        private fun onSuggestionClick(clickItemListener: SuggestionClickHandler, suggestion: String, view: View) {
            clickItemListener.onSuggestionClick(suggestion)
        }
    }
}
