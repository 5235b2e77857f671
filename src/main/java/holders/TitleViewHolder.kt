/*
 * Recycler row that displays a block title, inflated from its binding and filled by bindTitle.
 */
package holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LegislativeTitleItemBinding

class TitleViewHolder(val binding: LegislativeTitleItemBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Inflates with attachToParent false because RecyclerView adds the view itself.
         */
        fun create(parent: ViewGroup): RecyclerView.ViewHolder {
            return TitleViewHolder(
                LegislativeTitleItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    fun bindTitle(title: String) {
        binding.blockTitle.text = title
    }
}
