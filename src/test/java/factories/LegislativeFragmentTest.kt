/*
 * Opens MainActivity on the legislative_search link and checks that the LegislativeFragment shown
 * has an opaque background over the screen below it. Typing a town name into its SearchView must
 * fill the town list from the server. Clicking the row must start an activity on that town's page.
 */
package factories

import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import deeplink.DeepLinkMapper
import fr.telrobex.apps.info.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.MainActivityRule

/** The legislative link opens the town search, which covers the screen under it and lists the town typed from the stand-in server; tapped, it opens its own page. */
@RunWith(RobolectricTestRunner::class)
class LegislativeFragmentTest {
    @get:Rule
    val app = MainActivityRule()

    @Test
    fun theLegislativeLinksTownSearchListsTheTownFromTheServerAndOpensItsPage() {
        val main = app.start(DeepLinkMapper.parseDeeplink(Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://legislative_search"))))
        val view = (app.shown(main) as LegislativeFragment).requireView()
        // PixelFormat.OPAQUE means nothing of the screen under the fragment shows through its
        // background.
        assertEquals("its background, over the screen under it", PixelFormat.OPAQUE, view.background?.opacity)

        // The false leaves the query unsubmitted; typing alone must trigger the search.
        view.findViewById<SearchView>(R.id.searchView).setQuery("Pau", false)
        val list = view.findViewById<RecyclerView>(R.id.townRecyclerView)
        // Waits for up to 5000 ms until a row with a townName view is laid out.
        app.laidOutUntil(list, 5000) { list.findViewById<TextView>(R.id.townName) != null }
        assertEquals("Pau", list.findViewById<TextView>(R.id.townName).text.toString())

        // Clicks the first row's itemLayout.
        list.findViewById<View>(R.id.itemLayout).performClick()
        // nextStartedActivity returns the intent that the click started, which must carry the town
        // page's URL.
        assertEquals("https://www.news.example/elections/pau.html", shadowOf(main).nextStartedActivity.dataString)
    }
}
