package tracking.usecase

import tracking.NotificationTrackingData
import tracking.piano.PianoRepository

/** Hands a push opening to Piano: its campaign properties go with the next page display. */
class TrackNotificationPageUseCase(private val pianoRepository: PianoRepository) {
    suspend fun execute(data: NotificationTrackingData) = pianoRepository.sendPageDisplay(data)
}
