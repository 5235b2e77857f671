/*
 * Shows license entries in a list, starting with ten placeholder rows until real data is
 * submitted. Each item's layout resource id doubles as its view type, so getItemViewType and
 * onCreateViewHolder must use the same ids; only license rows are bound to data.
 */
package licenses

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fr.telrobex.apps.info.R
import ui.content.list.ContentViewHolder

class LicenseAdapter(val listener : LicenseClickListener) : ListAdapter<LicenseUiModel, RecyclerView.ViewHolder>(LicenseItemDiffCallback()) {

    init {
        // Ten copies of the one placeholder object fill the list, so the screen has rows before
        // loading finishes.
        val placeHolders = Array<LicenseUiModel>(10) { LicenseUiModel.PlaceholderItem }
        submitList(placeHolders.toList())
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is LicenseUiModel.LicenseItem -> R.layout.item_license
            else -> R.layout.item_placeholder_program
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LicenseViewHolder -> {
                // The cast holds because only license items get the item_license view type, which
                // creates a LicenseViewHolder.
                val item = getItem(position) as LicenseUiModel.LicenseItem
                holder.bind(item.license)
            }
            is ContentViewHolder -> {
                //ignore placeholders
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_license -> LicenseViewHolder.create(parent, listener)
            R.layout.item_placeholder_program -> ContentViewHolder.createViewHolder(
                parent,
                viewType
            )
            else -> throw IllegalArgumentException("Unknown viewType $viewType")
        }
    }
}
