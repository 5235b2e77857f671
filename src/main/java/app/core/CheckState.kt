package app.core

/**
 * Whether the app asks again for the notification permission: SECOND_CHECK once enough articles
 * have been read (NotificationsDataRepository.getStatus), else DONT_CHECK.
 */
enum class CheckState {
    DONT_CHECK,
    SECOND_CHECK
}
