/*
 * Drives SlideshowActivity under Robolectric with a three-image SlideshowUiModel passed as the
 * slideshow_model extra. Each mode's fragment is found by its tag in the activity's fragment
 * manager. Clicks switch fragments through work queued on the main looper, so every click is
 * followed by idle before the next lookup. Views are then fetched again from the fragment just
 * found. The second test checks that the pager keeps its page across a pause and a resume.
 */
package fr.telrobex.apps.info.presentation.content.slideshow

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import fr.telrobex.apps.info.R
import fullscreenslideshow.FullscreenSlideshowFragment
import mosaic.slideshow.MosaicSlideshowFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import slideshow.SlideshowUiModel

/** The slideshow opens in its standard mode, goes to the mosaic, back to the picked image, and to full screen. */
@RunWith(RobolectricTestRunner::class)
class SlideshowActivityTest {

    @Test
    fun showsTheStandardMosaicAndFullScreenModes() {
        // Three images give page labels from 1/3 to 3/3, and the numbered texts tell the pages
        // apart.
        val images = (1..3).map { SlideshowUiModel.Image(null, "Image $it", "Photo $it") }
        val intent = Intent(RuntimeEnvironment.getApplication(), SlideshowActivity::class.java)
            .putExtra("slideshow_model", SlideshowUiModel("Rome", null, images))
        val activity = Robolectric.buildActivity(SlideshowActivity::class.java, intent).setup().get()
        val fragments = activity.supportFragmentManager

        // A var, because the standard fragment is looked up again once the mosaic hands back to
        // it.
        var standard = fragments.findFragmentByTag(SlideshowFragment.fragmentTag)!!.requireView()
        assertEquals("Rome", standard.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("1/3", standard.findViewById<TextView>(R.id.pageIndex).text.toString())

        standard.findViewById<View>(R.id.openMosaicBtn).performClick()
        idle()
        val mosaic = fragments.findFragmentByTag(MosaicSlideshowFragment.getClassName())!!.requireView()
        val grid = mosaic.findViewById<RecyclerView>(R.id.slideShowRecyclerView)
        assertEquals(3, grid.adapter!!.itemCount)
        // Taps the third thumbnail, at adapter position 2, which should bring back the standard
        // mode on that image.
        grid.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.thumbnail).performClick()
        idle()

        standard = fragments.findFragmentByTag(SlideshowFragment.fragmentTag)!!.requireView()
        val pager = standard.findViewById<ViewPager2>(R.id.viewpager)
        // ViewPager2 positions start at 0, so position 2 shows as 3/3 with the third image's
        // description.
        assertEquals(2, pager.currentItem)
        assertEquals("3/3", standard.findViewById<TextView>(R.id.pageIndex).text.toString())
        assertEquals("Image 3", standard.findViewById<TextView>(R.id.description).text.toString())

        // ViewPager2's first child is the RecyclerView holding its pages; the page at position 2
        // carries the full-screen button.
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(2)!!.itemView
        page.findViewById<View>(R.id.fullscreenBtn).performClick()
        idle()
        assertNotNull(fragments.findFragmentByTag(FullscreenSlideshowFragment.fragmentTag))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)

        // Back leaves full screen and should restore the standard fragment.
        activity.onBackPressed()
        idle()
        assertNotNull(fragments.findFragmentByTag(SlideshowFragment.fragmentTag))
    }

    @Test
    fun theImageSwipedToStaysAfterThePauseAndResume() {
        val images = (1..3).map { SlideshowUiModel.Image(null, "Image $it", "Photo $it") }
        val intent = Intent(RuntimeEnvironment.getApplication(), SlideshowActivity::class.java)
            .putExtra("slideshow_model", SlideshowUiModel("Rome", null, images))
        val controller = Robolectric.buildActivity(SlideshowActivity::class.java, intent).setup()
        val standard = controller.get().supportFragmentManager.findFragmentByTag(SlideshowFragment.fragmentTag)!!.requireView()
        val pager = standard.findViewById<ViewPager2>(R.id.viewpager)
        // Sets page 1, the second image, directly instead of by a swipe.
        pager.currentItem = 1
        controller.pause().resume()
        idle()
        assertEquals(1, pager.currentItem)
        assertEquals("2/3", standard.findViewById<TextView>(R.id.pageIndex).text.toString())
    }

    /**
     * Runs the main looper's pending tasks, such as the fragment changes that clicks post.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
