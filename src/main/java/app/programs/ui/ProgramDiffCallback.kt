/*
 * Tells ListAdapter which rows match. Two ProgramItems count as the same row when their program
 * ids are equal, while placeholders never match anything, not even each other.
 */
package app.programs.ui

import androidx.recyclerview.widget.DiffUtil

class ProgramDiffCallback : DiffUtil.ItemCallback<ProgramUiModel>() {
    override fun areItemsTheSame(oldItem: ProgramUiModel, newItem: ProgramUiModel): Boolean {
        return (oldItem is ProgramUiModel.ProgramItem && newItem is ProgramUiModel.ProgramItem)
                && (oldItem.program.id == newItem.program.id)
    }

    override fun areContentsTheSame(oldItem: ProgramUiModel, newItem: ProgramUiModel): Boolean {
        // Data-class equality compares the wrapped Program.
        return oldItem == newItem
    }
}
