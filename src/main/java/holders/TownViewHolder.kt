/*
 * Recycler row showing a legislative town's name and reporting taps on that town to a
 * TownClickHandler.
 */
package holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TownLegislativeItemBinding
import factories.TownClickHandler
import fr.telrobex.apps.info.data.entity.legislative.LegislativeTown

class TownViewHolder(val binding: TownLegislativeItemBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): RecyclerView.ViewHolder {
            return TownViewHolder(
                TownLegislativeItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    /**
     * Sets a new click listener on every bind, so a recycled holder reports the town it currently
     * shows rather than an earlier one.
     */
    fun bind(item: LegislativeTown, townClickListener: TownClickHandler) {

        binding.townName.text = item.name

        binding?.itemLayout?.setOnClickListener {
            townClickListener.onTownClicked(item)
        }
    }
}
