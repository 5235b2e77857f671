/*
 * Starts MainActivity through MainActivityRule, taps an article of the home feed and checks that
 * the pager it opens holds more than one page. Moving currentItem forward then plays the swipe.
 * The next page must show its title, and its fragment's arguments must carry content id 1010.
 * laidOutUntil waits on the pager until nextShown holds, so the checks don't run before the page
 * has loaded.
 */
package content.pager

import contentdetail3.ContentDetailFragment
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.navigation.ContentInfo
import fr.telrobex.apps.info.presentation.navigation.ContentSource
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.MainActivityRule

/** An article of the home feed opens in a pager of the feed's articles, which a swipe moves to the next one. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedPagerTest {
    @get:Rule
    val app = MainActivityRule()

    @Test
    fun anArticleOfTheHomeFeedOpensInAPagerThatSwipesToTheNextArticle() {
        val main = app.start()
        app.tap(main, "Local elections: turnout")
        val pager = app.articleShown(main, "Local elections: turnout").requireView().findViewById<ViewPager>(R.id.viewPager)
        assertTrue("the feed's articles: ${pager.adapter!!.count}", pager.adapter!!.count > 1)

        // The swipe.
        pager.currentItem += 1
        // The adapter's fragments list is indexed like the pager's items, so currentItem picks the
        // page now shown.
        val pages = (pager.adapter as ContentPagerAdapter).fragments
        // When no page is shown, the null makes the comparison with true false, not an error.
        fun nextShown() = app.page(main)?.let { "Rail strike ends" in app.texts(main, it) } == true
        app.laidOutUntil(pager) { nextShown() }
        // The !! fails the test if the page fragment has no content_information argument.
        val next = (pages[pager.currentItem] as ContentDetailFragment).requireArguments().getParcelable<ContentInfo>("content_information")!!
        assertEquals(ContentSource.ContentSourceId(1010), next.source)
        assertTrue("the next article shows on its page", nextShown())
    }
}
