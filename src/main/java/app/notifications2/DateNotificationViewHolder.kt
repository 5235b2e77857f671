/*
 * Shows one date notification as a clickable label in a RecyclerView row, styled by whether its
 * creation date equals the selected string. A tap passes that date to the listener. The create
 * factory inflates the row layout against the parent without attaching it.
 */
package app.notifications2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.resolveThemeInt
import app.ui.binding.DateNotificationItemBinding
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.data.entity.DateNotification
import notifications.DateNotificationListener

class DateNotificationViewHolder(private val binding: DateNotificationItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(date: DateNotification, selected: String, clickListener: DateNotificationListener) {
        val context = itemView.context
        with(binding) {
            dateText.text = date.creationDate
            // The currently selected date gets the highlighted colours
            if (selected == date.creationDate) {
                dateText.setTextColor(context.resolveThemeInt(R.attr.ftvi_dateNotificationSelectedTextColor))
                dateText.background = ContextCompat.getDrawable(context, R.drawable.shape_solid_mine_shaft_10_radius)
            } else {
                // Both branches set the colour and the background, so a recycled holder never
                // keeps the previous item's highlight.
                dateText.setTextColor(context.resolveThemeInt(R.attr.ftvi_dateNotificationTextColor))
                dateText.background = ContextCompat.getDrawable(context, R.drawable.shape_solid_grey_10_radius)
            }
            // The listener is replaced on every bind, so a recycled holder reports the date it now
            // shows.
            dateText.setOnClickListener { clickListener.selectDate(date) }
        }
    }

    companion object {
        fun create(parent: ViewGroup): RecyclerView.ViewHolder {
            // attachToRoot is false because the RecyclerView attaches item views itself.
            return DateNotificationViewHolder(DateNotificationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }
}
