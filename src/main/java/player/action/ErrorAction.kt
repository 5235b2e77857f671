package player.action

/** An error happened, its retry was shown or clicked, or a live stream was retried. */
enum class ErrorAction { ON_ERROR, ON_SHOW_RETRY, CLIC, RETRY_LIVE }
