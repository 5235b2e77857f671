/*
 * Wraps a topic toggle callback so a view can forward the clicked topic and its new state to it.
 */
package presentation.settings.notifications

import app.notification.NotificationTopicDto

class TopicClickHandler(private val clickListener: (NotificationTopicDto, Boolean) -> Unit) {
    fun onTopicClicked(selectedTopicsDto: NotificationTopicDto, active:Boolean) {
        clickListener.invoke(selectedTopicsDto, active)
    }
}
