/*
 * Wraps any inflated layout resource in a view holder that has no binding logic; create inflates
 * the given layout id against the parent without attaching it.
 */
package app.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * ViewHolder that only display a layout.
 */
class LayoutViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

    companion object {

        fun create(parent: ViewGroup, layout: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(layout, parent, false)
            return LayoutViewHolder(view)
        }
    }
}
