/*
 * Drives MainActivity through MainActivityRule and the VideoGatewayStandIn in one long scenario,
 * in which each step waits with rule.idleUntil before asserting because the flag, rows, player and
 * lists all fill asynchronously. The TV V2 flag is read back through MainViewModel before the tab
 * is selected, so a wrong setup fails early. The hand-made laidOut helper measures and lays out
 * each RecyclerView so that its view holders and children exist to be looked up, and rowTitles
 * builds on it.
 */
package tv2

import android.graphics.PixelFormat
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.contents.ContentsAdapter
import app.contents.ContentsFragment
import app.player6.FtvPlayer
import app.prefs2.PreferenceStore
import app.programs.ui.ProgramListFragment
import carousel.CarouselAdapter
import carousel.CarouselUiModel
import contentitem.ContentListItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.VideoPlayerView
import fr.telrobex.apps.info.presentation.main.MainActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import presentation.main.MainViewModel
import testing.MainActivityRule
import testing.VideoGatewayStandIn

/**
 * The TV tab when the remote configuration turns TV V2 off: MainActivity shows TvFragment, whose player plays the live
 * channel from the stand-in gateway where autoplay is allowed and whose rows show the stand-in's videos; a row's "see all"
 * opens the programme list of its category, and a programme its contents, the first highlighted, each over the screen before.
 */
@RunWith(RobolectricTestRunner::class)
class TvFragmentTest {
    @get:Rule
    val rule = MainActivityRule()
    @get:Rule
    val gateway = VideoGatewayStandIn()

    @Test
    fun theTabWithV2OffPlaysTheLiveChannelShowsItsRowsAndOpensAProgrammesContents() {
        // The user lets videos start on their own on any network (the default is never).
        PreferenceStore(RuntimeEnvironment.getApplication()).storeString("lectureAuto", "Sur wifi et réseau cellulaire")
        // A first start sets the remote configuration up; the next start reads TV V2 off.
        Robolectric.buildActivity(MainActivity::class.java).setup().destroy()
        // setDefaultsAsync returns a task, and the wait on it must finish before rule.start so
        // that the restarted activity reads the flag as false.
        val off = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("is_tv_v2_enabled" to false))
        rule.idleUntil { off.isComplete }
        val main = rule.start()
        var tvV2: Boolean? = null
        // MainScope collects the first value of the flag flow on the main thread; tvV2 stays null
        // until that value arrives, which is what the next line waits on.
        MainScope().launch { tvV2 = ViewModelProvider(main, main.viewModelFactory)[MainViewModel::class.java].getTvV2EnabledFlow().first() }
        rule.idleUntil { tvV2 != null }
        assertEquals(false, tvV2)
        // Setting selectedItemId triggers the same navigation as a tap on the TV item.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.tv
        rule.idleUntil { rule.shown(main) is TvFragment }
        val tab = rule.shown(main)
        assertTrue("the TV tab shows $tab", tab is TvFragment)
        val view = tab!!.requireView()

        val rows = view.findViewById<RecyclerView>(R.id.carouselsRecyclerView)
        // Returns null while the row's holder is not bound or has no inner carousel, and keeps
        // only ContentItem entries, so other CarouselUiModel kinds in a row are ignored.
        val titles = { row: Int -> laidOut(rows).findViewHolderForAdapterPosition(row)?.itemView?.findViewById<RecyclerView>(R.id.carouselRecyclerView)
            ?.let { (it.adapter as CarouselAdapter).currentList.filterIsInstance<CarouselUiModel.ContentItem>().map { item -> item.content.title } } }
        // A null result counts as not ready, so the wait lasts until each of rows 0, 1 and 2 is
        // bound and holds at least one title.
        rule.idleUntil { (0..2).all { titles(it)?.isNotEmpty() == true } }
        // The order inside each list matters: row 0 holds two titles, row 1 three and row 2 five.
        assertEquals(listOf(listOf("Election results by town", "Cup final tonight"), listOf("Rail strike ends", "New metro line", "Budget vote in the assembly"),
            listOf("Rail strike ends", "Election results by town", "New metro line", "Cup final tonight", "Budget vote in the assembly")), (0..2).map { titles(it) })

        val videoView = view.findViewById<VideoPlayerView>(R.id.videoPlayerView)
        // The player is attached later than the rows, hence the longer 15-second wait.
        rule.idleUntil(15_000) { videoView.player != null }
        // The returned function is polled, and it answers null until the gateway has a value to
        // report for this player.
        val played = gateway.mediaEnded(videoView.player as FtvPlayer)
        rule.idleUntil(15_000) { played() != null }
        assertEquals("35be22fb-1569-43ff-857c-99bf81defa2e", played())

        // The news row's "see all" opens the programme list of its category.
        laidOut(rows).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.displayAll).performClick()
        // The cast runs without a wait, so the click must show the list at once; any other
        // fragment makes it throw.
        val list = rule.shown(main) as ProgramListFragment
        // A null background fails too, since null never equals OPAQUE.
        assertEquals("its background, over the tab", PixelFormat.OPAQUE, list.requireView().background?.opacity)
        val programmes = list.requireView().findViewById<RecyclerView>(R.id.layoutPrograms)
        rule.idleUntil { rowTitles(programmes).isNotEmpty() }
        assertEquals(listOf("Evening news"), rowTitles(programmes))
        // Clicks the first laid-out child, which is the "Evening news" row just checked.
        programmes.getChildAt(0).performClick()
        val contents = rule.shown(main) as ContentsFragment
        assertEquals("its background, over the list", PixelFormat.OPAQUE, contents.requireView().background?.opacity)
        val contentList = contents.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Reads currentList on each call rather than once, because the adapter's list is replaced
        // when new items are submitted.
        val items = { (contentList.adapter as ContentsAdapter).currentList }
        rule.idleUntil { items().isNotEmpty() }
        assertTrue("the first is highlighted: ${items()}", items().first() is ContentListItem.HighlightContentItem)
        assertEquals(listOf("New metro line", "Budget vote in the assembly"), items().map {
            // Other item kinds map to an empty string, so any of them in the list would fail the
            // equality.
            when (it) { is ContentListItem.ContentItem -> it.content.title; is ContentListItem.HighlightContentItem -> it.content.title; else -> "" } })
        // The adapter's view type for the first position is compared with a layout id.
        assertEquals(R.layout.item_highlight_content, contentList.adapter!!.getItemViewType(0))
    }

    /**
     * Exact width of 1080 and unspecified height let the list take the height its children need;
     * the same list is returned for chaining.
     */
    private fun laidOut(list: RecyclerView): RecyclerView = list.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        layout(0, 0, 1080, measuredHeight)
    }

    /**
     * Children without an R.id.title view are skipped by mapNotNull, so only rows with a title
     * count.
     */
    private fun rowTitles(list: RecyclerView): List<String> = laidOut(list).run {
        (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(R.id.title)?.text?.toString() }
    }
}
