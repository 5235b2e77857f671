package app.domain

/**
 * Marks a live post as instructive (or not). Signed out (no token), the reaction is kept on the
 * device, and BatchSendingReactionsUseCase sends it once a token is at hand.
 */
class SendReactionUseCase(private val repository: LivePostMessageRepository) {
    suspend fun sendReaction(id: String, isInstructive: Boolean, accessToken: String, refreshToken: String): Result<Unit> =
        if (accessToken.isEmpty()) repository.saveReaction(id, isInstructive)
        else repository.sendReaction(id, isInstructive, accessToken, null)
}
