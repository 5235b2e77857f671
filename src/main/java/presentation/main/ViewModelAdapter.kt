/*
 * Implements NotificationsApi by passing each suspend call and its arguments straight to the
 * wrapped MainViewModel and returning its result.
 */
package presentation.main

import notifications.NotificationsApi

class ViewModelAdapter(private val viewModel: MainViewModel) : NotificationsApi {

    override suspend fun updateNotificationTopic(
        topic: String,
        tag: String,
        flag: Boolean
    ) {
        viewModel.updateNotificationTopic(topic, tag, flag)
    }

    override suspend fun getNotificationTagStatus(tag: String): Boolean {
        return viewModel.getNotificationTagStatus(tag)
    }
}
