package app.ui.extensions

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The app-wide channel of [ContentEvent]s: each event sent reaches the view models collecting
 * [events] at that time.
 */
@Singleton
class SingleEventSender @Inject constructor() {
    private val flow = MutableSharedFlow<ContentEvent>(extraBufferCapacity = 16)

    val events: SharedFlow<ContentEvent> = flow.asSharedFlow()

    suspend fun send(event: ContentEvent) = flow.emit(event)
}
