/*
 * A row for one notification topic, whose root view is itself the compound button. bind shows the
 * topic's label and activation state. A user toggle writes the new state onto the DTO and then
 * forwards it to the click handler.
 */
package fr.telrobex.apps.info.presentation.settings.notifications

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import presentation.settings.notifications.TopicClickHandler
import app.notification.NotificationTopicDto
import app.ui.binding.PushAlertTopicItemBinding

class TopicViewHolder(val binding: PushAlertTopicItemBinding) : RecyclerView.ViewHolder(binding.root){

    companion object {
        fun create(parent: ViewGroup): RecyclerView.ViewHolder {
            val binding = PushAlertTopicItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TopicViewHolder(binding)
        }

        private fun onTopicSwitchChanged(topicsDto: NotificationTopicDto, itemSwitchClickListener: TopicClickHandler, button: CompoundButton, checked: Boolean) {
            // Updates the shared DTO first, so the row shows the toggled state again if it is
            // rebound after recycling.
            topicsDto.isActivated = checked
            itemSwitchClickListener.onTopicClicked(topicsDto, checked)
        }
    }

    fun bind(topicsDto: NotificationTopicDto, itemSwitchClickListener: TopicClickHandler, showSwitches: Boolean) {

        val button = binding.root
        // Cleared before isChecked is set, so restoring a recycled row does not fire the previous
        // topic's listener.
        button.setOnCheckedChangeListener(null)
        button.isChecked = topicsDto.isActivated
        button.text = topicsDto.label
        button.setOnCheckedChangeListener { compoundButton, isChecked -> onTopicSwitchChanged(topicsDto, itemSwitchClickListener, compoundButton, isChecked) }
        // When showSwitches is false, the row still shows the topic's state but cannot be toggled.
        button.isEnabled = showSwitches
        button.isClickable = showSwitches
    }
}
