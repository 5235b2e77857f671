package app.usecase

import app.tracking.MediaTrackingData
import tracking.piano.PianoRepository

/** Reports a state change of the audio player to Piano's media tracking. */
class TrackMediaUseCase(private val pianoRepository: PianoRepository) {
    suspend operator fun invoke(data: MediaTrackingData) = pianoRepository.trackLifecycle(data)
}
