/*
 * Recycler row that shows a "no result" message for a search query.
 */
package holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NoResultLegislativeBinding
import fr.telrobex.apps.info.R

class NoResultViewHolder(val binding: NoResultLegislativeBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Inflates without attaching to the parent, since RecyclerView attaches rows itself.
         */
        fun create(parent: ViewGroup): RecyclerView.ViewHolder {
            return NoResultViewHolder(
                NoResultLegislativeBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    /**
     * Fills the string resource's format placeholder with entrySearch through String.format, so
     * the resource must contain a matching placeholder.
     */
    fun showNoResult(entrySearch: String) {
        itemView.context?.let {
            binding.noResultText.text =
                itemView.context.getString(R.string.no_result_for_query_legislative).format(entrySearch)
        }
    }
}
