package app.domain

/**
 * Sends the live reactions that were kept while the user was signed out, now that a token is at
 * hand.
 */
class BatchSendingReactionsUseCase(private val repository: LivePostMessageRepository) {
    suspend operator fun invoke(token: String, publisherId: String?): Result<Unit> =
        repository.batchSendingReactions(token, publisherId)
}
