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
}
