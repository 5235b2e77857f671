/*
 * Shows text styles in a RecyclerView with a single row layout, marking the row whose name matches
 * selectedStyle. submitStyles stores the selection, hands the list to ListAdapter for diffing,
 * then forces every row to rebind.
 */
package app.ui.textstyles

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.res.AppLayouts

class StyleListAdapter(private val itemClickListener: StyleClickListener) :
    ListAdapter<TextStylesUiModel, RecyclerView.ViewHolder>(StyleDiffCallback()) {

    var selectedStyle : TextStylesUiModel? = null

    override fun getItemViewType(position: Int): Int {
        return AppLayouts.text_styles_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StyleViewHolder {
        return when (viewType) {
            AppLayouts.text_styles_item -> StyleViewHolder.create(parent)
            else -> throw IllegalArgumentException("Unknown viewType $viewType")
        }
    }

    fun submitStyles(selectedStyle : TextStylesUiModel,
        textStyles: ArrayList<TextStylesUiModel>
        ){
        this.selectedStyle = selectedStyle
        this.submitList(textStyles)
        // ListAdapter skips the diff when it is given the same list instance again, and the
        // fragment resubmits the same ArrayList on every tap. Without this call, the moved
        // selection indicator would not redraw.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is StyleViewHolder -> {
                val item = getItem(position)
                val selected = selectedStyle
                // When selectedStyle is null, bind is skipped and a recycled row keeps whatever it
                // last showed.
                if (selected != null) {
                    holder.bind(item, itemClickListener, selected)
                }
            }
        }
    }
}
