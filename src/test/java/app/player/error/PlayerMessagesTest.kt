package app.player.error

import core.content.ContentRequest
import core.content.InternalMedia
import fr.telrobex.player.core.exception.FtvPlayerException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The error and token messages the player shows: the error's code and device details, and the
 * token expiry text and button of a live or a replay.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerMessagesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun errorAndTokenMessagesDescribeTheirCase() {
        val error = PlayerErrorMessage(context, 1).apply {
            exception = FtvPlayerException(ErrorCode.VideoAccessPath4xxError, null, "ResponseCode 404")
        }
        assertTrue(error.details, error.details.startsWith("Code erreur : 4202\n"))
        assertEquals("Réessayer", error.retryLabel)

        val token = TokenMessage(context, 2)
        token.stream = ContentRequest.FtvVideo.fromId("live-info").apply { media = InternalMedia(live = true) }
        assertEquals("Relancer le direct", token.retryLabel)
        token.stream = ContentRequest.FtvVideo.fromId("replay-journal-20h").apply { media = InternalMedia(live = false) }
        assertEquals("La vidéo a expiré, relancez-la pour continuer.", token.errorText)
    }
}
