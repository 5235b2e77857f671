/*
 * Checks the hits that NielsenManager sends for one replay and that it sends none without consent.
 * Each test builds the manager with the application and a consent state, then feeds it three
 * player states through play(). All three states carry the same `video` session, whose InfoOeuvre
 * JSON holds the nielsen markers. The hits go to a local HitCollector through the
 * `nielsen.collect.url` system property, which @Before sets before the test body creates any
 * manager.
 */
package nielsen

import collector.HitCollector
import com.google.gson.Gson
import core.content.ContentRequest
import core.content.InternalMedia
import fr.telrobex.player.webservice.model.gateway.InfoOeuvreVideo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import player.action.PlayerEvent
import player.action.PlayerState
import player.action.TechnicalEvent
import player.consent.Consent.ConsentState

/**
 * Nielsen measures a replay from the player's events: it starts with the video's markers, follows
 * the playhead and ends with the playback; without consent nothing is measured.
 */
@RunWith(RobolectricTestRunner::class)
class NielsenManagerTest {

    private lateinit var collector: HitCollector
    /**
     * One session shared by all three states, so the markers parsed below are the only source of
     * the expected apid, assetid and title.
     */
    private val video = ContentRequest.FtvVideo.fromId("replay-journal-20h").apply {
        infoOeuvre = Gson().fromJson(
            """{"id":"replay-journal-20h","markers":{"nielsen":{"apid":"P42","assetid":"vid-20h","title":"Le 20h"}}}""",
            InfoOeuvreVideo::class.java,
        )
        media = InternalMedia(live = false)
    }

    @Before
    fun startCollector() {
        collector = HitCollector()
        // Points the manager's hits at this test's collector; it is set here, before the test
        // constructs NielsenManager.
        System.setProperty("nielsen.collect.url", collector.url)
    }

    @After
    fun stopCollector() {
        // The property is cleared before the collector stops, so no later test finds the address
        // of a stopped collector.
        System.clearProperty("nielsen.collect.url")
        collector.stop()
    }

    private fun NielsenManager.play() {
        invoke(PlayerState.ViewState(TechnicalEvent.TechnicalStatus(200, false)).also { it.session = video })
        // The position 12 set here is the value that the playhead hit must carry.
        invoke(PlayerState.PlayerEventState(PlayerEvent.PositionUpdated).also { it.session = video; it.position = 12 })
        invoke(PlayerState.PlayerEventState(PlayerEvent.Stopped).also { it.session = video })
    }

    @Test
    fun replayIsMeasuredFromStartToEnd() {
        NielsenManager(RuntimeEnvironment.getApplication(), ConsentState.ENABLED).play()

        // Reads four hits in arrival order; a missing hit becomes an empty path through orEmpty,
        // so the step assertion fails instead of throwing.
        val steps = List(4) { collector.nextHit()?.path.orEmpty() }
        // Each parameter is the text between its `name=` and the next '&', e.g.
        // `step=play&appid=P42` gives "play".
        assertEquals(listOf("play", "metadata", "playhead", "end"), steps.map { it.substringAfter("step=").substringBefore('&') })
        assertEquals("P42", steps[0].substringAfter("appid=").substringBefore('&'))
        assertEquals("vid-20h", steps[1].substringAfter("assetid=").substringBefore('&'))
        assertEquals("12", steps[2].substringAfter("value=").substringBefore('&'))
    }

    @Test
    fun nothingIsMeasuredWithoutConsent() {
        NielsenManager(RuntimeEnvironment.getApplication(), ConsentState.DISABLED).play()

        // A null from nextHit(1) means no hit reached the collector at all.
        assertNull(collector.nextHit(1))
    }
}
