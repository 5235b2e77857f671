/*
 * Sends a page display to Piano through the repository; execute, track and invoke all make that
 * one call.
 */
package tracking

import tracking.piano.PianoRepository

/** Sends a page display to Piano. */
class TrackPageTemplateUseCase(private val pianoRepository: PianoRepository) {
    suspend fun execute(page: TrackingPage2) = pianoRepository.sendPageTemplate(page)

    suspend fun track(page: TrackingPage2) = execute(page)

    suspend operator fun invoke(page: TrackingPage2) = execute(page)
}
