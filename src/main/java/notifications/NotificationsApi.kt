package notifications

/**
 * The push topics' subscriptions as the main screen holds them (presentation.main.ViewModelAdapter
 * hands them on to MainViewModel).
 */
interface NotificationsApi {
    suspend fun updateNotificationTopic(topic: String, tag: String, flag: Boolean)

    suspend fun getNotificationTagStatus(tag: String): Boolean
}
