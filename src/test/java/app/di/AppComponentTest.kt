package app.di

import fr.telrobex.info.radioplayer.service.AudioPlayerService
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The app's component injects what Android starts, here the audio player service. */
@RunWith(RobolectricTestRunner::class)
class AppComponentTest {

    @Test
    fun theAudioPlayerServiceIsInjectedWhenCreated() {
        val service = Robolectric.buildService(AudioPlayerService::class.java).create().get()
        assertNotNull(service.mediaProvider)
    }
}
