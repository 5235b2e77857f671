/*
 * Inflates and fills one row of the text-style list. The style name is drawn in its own text
 * appearance, an indicator marks the selected style, and the family label appears only when it is
 * non-empty. The adapter calls create to build a holder for a parent, then calls bind for each
 * position.
 */
package app.ui.textstyles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CommentViewHolder
import androidx.core.widget.TextViewCompat

class StyleViewHolder(private val binding: CommentViewHolder) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: TextStylesUiModel,
        itemClickListener: StyleClickListener,
        selectedStyle: TextStylesUiModel
    ) {
        binding.styleName.text = item.name
        TextViewCompat.setTextAppearance(binding.styleName, item.style)

        // Visibility is reset to GONE first because recycled views keep the state of a previous
        // item. Selection is matched by name, not by object equality.
        binding.selectedIndicator.visibility = View.GONE
        if (selectedStyle.name == item.name) {
            binding.selectedIndicator.visibility = View.VISIBLE
        }

        itemView.setOnClickListener {
            itemClickListener.onStyleClick(item)
        }

        binding.styleFamily.text = item.styleFamily
        binding.styleFamily.visibility = if (item.styleFamily.isNotEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        private const val GRID_SPACING = 8
        fun create(parent: ViewGroup): StyleViewHolder {
            val binding = CommentViewHolder.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return StyleViewHolder(binding)
        }
    }

}
