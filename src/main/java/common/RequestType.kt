package common

/**
 * Which ask for the notification permission is being made: the first, or the one after a refusal.
 */
enum class RequestType {
    FIRST_CHECK,
    SECOND_CHECK
}
