/*
 * Inflates a row from a given layout id into a bare view holder, passing false so RecyclerView
 * itself attaches the view.
 */
package ui.content.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ContentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

	companion object {
		fun createViewHolder(parent: ViewGroup, layoutId: Int): RecyclerView.ViewHolder {
			val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
			return ContentViewHolder(view)
		}
	}
}
