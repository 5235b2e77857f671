package app.links

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A thumb with a lightbox value opens the lightbox on its lightbox URL, not only on a site page. */
@RunWith(RobolectricTestRunner::class)
class LightboxRulesTest {
    @Test
    fun aLightboxUrlOpensTheLightbox() {
        assertTrue(shouldOpenLightbox("lightbox://https://www.example.org/photo.jpg", 0, true, "news-site.example", "news-portal.example"))
    }
}
