/*
 * Shows programs in a RecyclerView and keeps track of one selected row. It starts with ten
 * placeholder rows until a real list is submitted. ProgramItem rows bind through
 * ProgramViewHolder, and placeholders are created as ContentViewHolder and left unbound. A tap
 * moves the selection, redraws the old and new rows, and then passes the position and program to
 * the click listener.
 */
package app.programs.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.ProgramClickListener
import fr.telrobex.apps.info.R
import ui.content.list.ContentViewHolder

class ProgramAdapter(private val clickItemListener: ProgramClickListener, val autoSelect: Boolean = true) : ListAdapter<ProgramUiModel, RecyclerView.ViewHolder>(
    ProgramDiffCallback()
) {
    /**
     * Index of the highlighted row, starting at 0; the highlight only shows when autoSelect is
     * true.
     */
    var selectedPosition = 0

    init {
        // ProgramDiffCallback never treats placeholders as the same item, so swapping them for
        // real rows animates as removals plus insertions.
        submitList(Array<ProgramUiModel>(10) { ProgramUiModel.ProgramPlaceholder }.toList())
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ProgramUiModel.ProgramItem -> R.layout.item_program
            is ProgramUiModel.ProgramPlaceholder -> R.layout.item_placeholder_program
            else -> {
                R.layout.item_carousel
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProgramViewHolder -> {
                val programItem = getItem(position) as ProgramUiModel.ProgramItem
                holder.bind(programItem.program, selectedPosition == position && autoSelect)
                holder.itemView.setOnClickListener {
                    // Reads the position at click time instead of the bound position, because rows
                    // may have moved since binding; NO_POSITION means the row is being removed.
                    val clickedPosition = holder.adapterPosition
                    if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    // Example: with row 2 selected, tapping row 5 refreshes row 2 to clear its
                    // highlight, then refreshes row 5 to draw it.
                    notifyItemChanged(selectedPosition)
                    selectedPosition = clickedPosition
                    notifyItemChanged(clickedPosition)
                    clickItemListener.onClick(clickedPosition, programItem.program)
                }
            }

            is ContentViewHolder -> {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_program -> ProgramViewHolder.create(parent)
            R.layout.item_placeholder_program -> ContentViewHolder.createViewHolder(parent, viewType)
            else -> throw IllegalArgumentException("Unknown viewType $viewType")
        }
    }
}
