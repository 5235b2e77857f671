package consent.model

/** Whether the consent notice is shown, hidden or not needed. */
enum class NoticeState { SHOWN, HIDE, NOT_REQUIRED }
