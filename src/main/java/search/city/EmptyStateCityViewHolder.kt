/*
 * Holds the static empty-state layout for city search. create inflates it against the parent
 * without attaching it, since RecyclerView attaches holders itself, and nothing is bound
 * afterwards.
 */
package search.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fr.telrobex.apps.info.R

class EmptyStateCityViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        fun create(parent: ViewGroup): RecyclerView.ViewHolder =
            EmptyStateCityViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_empty_state_search_city, parent, false
                )
            )
    }
}
