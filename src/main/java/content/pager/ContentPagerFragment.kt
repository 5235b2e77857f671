/*
 * Shows a swipeable pager of content items taken from the fragment arguments, starting on the
 * selected item, with the host's bottom bar hidden. onCreate reads the bundle. onViewCreated then
 * locates the selected item, builds the adapter over the contents list, may create a video player,
 * attaches the pager and, when the first-run flag allows, animates arrow hints. Selecting a page
 * hides those hints, and toggling fullscreen locks or unlocks swiping. The player follows the
 * fragment's pause, resume and destroy callbacks.
 */
package content.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.viewpager.widget.ViewPager
import app.player2.AdsConfigProvider
import app.core.BaseFragment
import app.player.DefaultVideoPlayer
import app.player.VideoPlayer
import app.snackbar.FirstLaunchPrefs
import app.ui.binding.FragmentContentPagerBinding
import com.chartbeat.androidsdk.Tracker
import brivolix.isLiveText
import brivolix.isVideo
import brivolix.isVideoTv
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.internal.Application
import fr.telrobex.apps.info.presentation.navigation.ContentInfo
import fullscreen.FullscreenListener
import host.BottomBarState
import contentdetail2.NavigationTrackingInfo
import contentdetail2.TrackingInfo

class ContentPagerFragment: BaseFragment(), FullscreenListener, ViewPager.OnPageChangeListener {

    companion object {

        /**
         * The bundle becomes the arguments read in onCreate. A null bundle leaves an empty list
         * and no selected item.
         */
        fun newInstance(bundle: Bundle?) = ContentPagerFragment().apply {
            arguments = bundle
        }

    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so view code goes through binding?. and
     * does nothing once the view is gone.
     */
    private var binding: FragmentContentPagerBinding? = null
    /**
     * Mutable because createAdapter may insert the selected item when the arguments give no list.
     */
    private var contents: MutableList<ContentInfo> = mutableListOf()
    private var selectedContent: ContentInfo? = null
    private var trackingInfo: TrackingInfo? = null
    private var navigationTrackingInfo: NavigationTrackingInfo? = null

    private var pagerAdapter: ContentPagerAdapter? = null

    private var videoPlayer: VideoPlayer? = null

    /**
     * Position of selectedContent in contents. It stays 0 when selectedContent is null or absent.
     */
    private var currentIndex = 0
    /**
     * The value -1 means no override, so setupPager keeps currentIndex.
     */
    private var initialPage = -1
    /**
     * Lets onPageScrolled act on its first call only.
     */
    private var isFirstScroll = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            trackingInfo = it.getParcelable("tracking_information")
            navigationTrackingInfo = it.getParcelable("navigation_tracking_info")
            selectedContent = it.getParcelable("content_information")
            // A missing list becomes an empty one, and toMutableList lets createAdapter add to it.
            contents = it.getParcelableArrayList<ContentInfo>("contents")?.toMutableList() ?: mutableListOf()
       }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        binding = FragmentContentPagerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        // The player is released only here. After the view is recreated, setupAds releases the old
        // player only when it creates a new one.
        videoPlayer?.release()
        super.onDestroy()
    }

    /**
     * Hides the host's bottom bar. With no hostListener nothing happens.
     */
    override fun setupView() = hostListener?.setBottomBarState(BottomBarState.HIDE)

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        videoPlayer?.onPause()
        // Tracking is paused on every pause of the fragment.
        Tracker.pauseTracker()
    }

    override fun onResume() {
        super.onResume()
        videoPlayer?.onResume()
    }

    /**
     * Order matters. The index is found before createAdapter may add the selected item to an empty
     * list, where index 0 is then correct. A player created by setupAds is resumed in onResume.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findCurrentIndex()
        createAdapter()
        setupAds()
        setupPager(initialPage)
        updateArrowIndicators()
    }

    private fun updateArrowIndicators() {
        // The flag is read through consumeFlag once per view creation, and arrows appear only when
        // it returns true.
        if (isArticleFirstRun()) {
            binding?.let {
                // With three items, index 0 shows only the right arrow, index 2 only the left, and
                // index 1 both. A single item shows neither.
                if (currentIndex != contents.lastIndex) showRightArrow(it.slideRightViewIndicator)
                if (currentIndex != 0) showLeftArrow(it.slideLeftViewIndicator)
            }
        }
    }

    private fun findCurrentIndex() {
        if (selectedContent in contents) {
            // indexOf uses equals and returns the first match, so with duplicates the earliest
            // copy is selected.
            currentIndex = contents.indexOf(selectedContent)
        }
    }

    private fun isArticleFirstRun(): Boolean {
        return FirstLaunchPrefs.consumeFlag(Application.getInstance(), "ARTICLE_FIRST_RUN")
    }

    private fun createAdapter() {
        selectedContent?.let {
            // Only an empty list gets the selected item, at index 0. A non-empty list that lacks
            // it is left as is, and the pager opens at index 0.
            if (contents.isEmpty()) {
                contents.add(0, it)
            }
        }
        pagerAdapter = ContentPagerAdapter(childFragmentManager, contents, trackingInfo, navigationTrackingInfo)
    }

    private fun setupPager(selectedPosition: Int) {
        binding?.viewPager?.apply {
            adapter = pagerAdapter
            addOnPageChangeListener(this@ContentPagerFragment)
            adapter?.notifyDataSetChanged()
            // currentIndex is applied first, then replaced by selectedPosition when that is 0 or
            // more. With initialPage at -1 the pager opens on currentIndex, for example 2 when the
            // selected item is third.
            currentItem = currentIndex
            if (selectedPosition > -1) {
                currentItem = selectedPosition
            }
        }
    }

    private fun setupAds() {
        contents.forEach { content ->
            if (selectedContent == null) return@forEach
            if ((content.isVideo || content.isVideoTv || content.isLiveText)) {
                context?.let {
                    // The provider's defaults: no UI factory, ads module or custom options
                    val playerAdsProvider = object : AdsConfigProvider {}
                    // An earlier player is released before the new one replaces it.
                    videoPlayer?.release()
                    videoPlayer = DefaultVideoPlayer(it, playerAdsProvider)
                }
                // Returns from setupAds at the first video, video TV or live text item. So at most
                // one player is created per call, and none when context is null.
                return
            }
        }
    }

    /**
     * Slides the given view in for 1500 ms. When that ends, a 1500 ms animation with a 3000 ms
     * start offset is started and the view is set to GONE.
     */
    private fun showLeftArrow(rightArrowsView: View?) {
        rightArrowsView?.let {
            it.visibility = View.VISIBLE
            val animationSlide = AnimationUtils.loadAnimation(Application.getInstance(), R.anim.left_arrow_indicator_apparition)
            animationSlide.duration = 1500
            animationSlide.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    val backAnimation = AnimationUtils.loadAnimation(Application.getInstance(), R.anim.right_arrow_indicator_apparition)
                    backAnimation.duration = 1500
                    backAnimation.startOffset = 3000
                    it.startAnimation(backAnimation)
                    it.visibility = View.GONE
                }
                override fun onAnimationRepeat(animation: Animation) {}
            })
            it.startAnimation(animationSlide)
            it.visibility = View.VISIBLE
        }
    }

    private fun showRightArrow(rightArrowsView: View?) {
        // Unlike showLeftArrow, this does nothing once the fragment is no longer added.
        if (isAdded) {
            rightArrowsView?.let {
                it.visibility = View.VISIBLE
                val animationSlide = AnimationUtils.loadAnimation(Application.getInstance(), R.anim.arrow_indicator_apparition)
                animationSlide.duration = 1500
                animationSlide.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        val backAnimation = AnimationUtils.loadAnimation(Application.getInstance(), android.R.anim.slide_out_right)
                        backAnimation.duration = 1500
                        backAnimation.startOffset = 3000
                        it.startAnimation(backAnimation)
                        it.visibility = View.GONE
                    }
                    override fun onAnimationRepeat(animation: Animation) {}
                })
                it.startAnimation(animationSlide)
                it.visibility = View.VISIBLE
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Only the first scroll callback does anything. It passes the position to
        // onPageScrollStateChanged, whose body is empty.
        if (isFirstScroll) {
            isFirstScroll = false
            onPageScrollStateChanged(position)
        }
    }

    override fun onPageScrollStateChanged(state: Int) { }

    /**
     * Any page change hides whichever arrow hint is still visible, using the same 1500 ms duration
     * and 3000 ms offset as the hints' own end animations.
     */
    override fun onPageSelected(position: Int) {
        binding?.let {
            if (it.slideRightViewIndicator.visibility == View.VISIBLE) {
                val hideAnimation = AnimationUtils.loadAnimation(Application.getInstance(), android.R.anim.slide_out_right)
                hideAnimation.duration = 1500
                hideAnimation.startOffset = 3000
                it.slideRightViewIndicator.startAnimation(hideAnimation)
                it.slideRightViewIndicator.visibility = View.GONE
            }
            if(it.slideLeftViewIndicator.visibility == View.VISIBLE) {
                val hideAnimation = AnimationUtils.loadAnimation(Application.getInstance(), R.anim.right_arrow_indicator_apparition)
                hideAnimation.duration = 1500
                hideAnimation.startOffset = 3000
                it.slideLeftViewIndicator.startAnimation(hideAnimation)
                it.slideLeftViewIndicator.visibility = View.GONE
            }
        }
    }

    override fun onFullscreenToggled(isFullscreen: Boolean) {
        // Swiping is off while fullscreen and back on when fullscreen ends.
        binding?.viewPager?.setSwipeEnable(!isFullscreen)
    }
}
