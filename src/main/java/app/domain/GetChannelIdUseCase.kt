package app.domain

/** The live channel that the live tab shows (remote configuration). */
class GetChannelIdUseCase(private val repository: LivePostMessageRepository) {
    fun execute(): String = repository.getLiveChannelId()
}
