package app.player.error

/**
 * A message the player's message overlay shows in place of the video (an error, an expired
 * token), with its retry button.
 */
interface PlayerMessage {
    val id: Int
    val title: String
    val subtitle: String
    val fullMessage: String
    val isRetryable: Boolean
    val details: String
    val exceptionMessage: String
    val errorText: String
    val retryLabel: String
    val retryDescription: String
    val isLiveError: Boolean

    /** What the message overlay (app.player.eco.MessageOverlayView) shows of the message. */
    val messageText: String get() = errorText
    val messageDescription: String get() = messageText
    val messageTextOnly: String get() = title
    val messageTextOnlyDescription: String get() = messageTextOnly
    val secondaryText: String get() = details
    val secondaryDescription: String get() = secondaryText
    val buttonText: String get() = retryLabel
    val buttonDescription: String get() = retryDescription
    val isButtonVisible: Boolean get() = buttonText.isNotEmpty()

    /** Whether the texts are read again on a configuration change (they follow the device's state). */
    val isTextRefreshRequired: Boolean get() = details.isNotEmpty()
}
