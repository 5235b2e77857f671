package testing

import android.content.ComponentName
import android.content.Intent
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
}
