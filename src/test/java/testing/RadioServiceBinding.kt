package testing

import android.content.ComponentName
import android.content.Intent
import android.media.session.MediaSession
import androidx.media.MediaBrowserServiceCompat
import fr.telrobex.info.radioplayer.service.AudioPlayerService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Android would bind the radio's player service that the app connects to at start: Robolectric is given that binding. */
object RadioServiceBinding {
    fun register(): AudioPlayerService {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(AudioPlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioPlayerService::class.java),
            service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)))
        return service
    }

    /**
     * The callback that [service] installed on its framework media session: Robolectric does not carry a controller's
     * commands to the session, so they are handed to it, as the system would.
     */
    fun sessionCallback(service: AudioPlayerService): MediaSession.Callback {
        val session = service.mediaSession!!.mediaSession as MediaSession
        val handler = MediaSession::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(session)
        return handler.javaClass.getDeclaredField("mCallback").apply { isAccessible = true }.get(handler) as MediaSession.Callback
    }
}
