package tracking

import tracking.piano.PianoRepository

/** Sends a click or screen event to Piano. */
class TrackEventUseCase(private val pianoRepository: PianoRepository) {
    suspend fun track(event: BaseTrackingEvent) = pianoRepository.sendEvent(event)

    suspend fun execute(event: BaseTrackingEvent) = track(event)

    suspend operator fun invoke(event: BaseTrackingEvent) = track(event)
}
