/*
 * Shows a vertical, swipeable pager of short videos, played through the injected FtvPlayerProvider
 * and starting at the position passed in the launch intent. onCreate reads the list and position,
 * sets up the player and its mute state, then builds the pager. The activity registers itself as
 * the player's listener and turns the player's callbacks into Compose state values. Lifecycle
 * events pause, resume, stop and finally release the player, and a video that plays to its end
 * moves the pager forward one page.
 */
package fr.telrobex.info.shuffle.fullScreen

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import app.player.display.DisplayRatio
import app.player2.AdsConfigProvider
import app.player8.FtvPlayerProvider
import app.shuffle.PlaybackState
import app.shuffle.ShortVideoAdapter
import app.shuffle.ShufflePageState
import app.shuffle.ShufflePagerBinding
import app.shuffle.ShufflePagerViewModel
import fr.telrobex.apps.info.MediaPlaybackListener
import fr.telrobex.apps.info.VideoPlayerView
import fr.telrobex.info.domain.model.shuffle.ShortVideo
import javax.inject.Inject
import kotlinx.coroutines.launch

class ShufflePagerActivity : BaseActivity(), MediaPlaybackListener {

    @Inject
    lateinit var ftvPlayerProvider: FtvPlayerProvider

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Built lazily on first access, so viewModelFactory must be injected by then. onCreate touches
     * it only when zen mode is off; otherwise the page-change callback is the first to use it.
     */
    val viewModel: ShufflePagerViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        )[ShufflePagerViewModel::class.java]
    }

    private val adsConfigProvider = object : AdsConfigProvider {}
    /**
     * Set only when the intent carries the "Shorts_list_items" extra. The adapter built in
     * onCreate reads it, so that extra is required.
     */
    private lateinit var shorts: List<ShortVideo>
    private var selectedPosition = 0

    lateinit var adapter: ShortVideoAdapter

    var viewState = mutableStateOf(ShufflePageState.LOADING)
    var playbackState = mutableStateOf(PlaybackState.PAUSED)
    var zenModeEnabled = mutableStateOf(false)

    /**
     * Holds the last value passed to setMuted.
     */
    private var muted = false

    private lateinit var binding: ShufflePagerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // isPortrait reads the current configuration, so the screen stays locked to whichever
        // orientation the activity opened in.
        this.requestedOrientation =
            if (isPortrait) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        intent?.let {
            it.getParcelableArrayListExtra<ShortVideo>("Shorts_list_items")?.let { videos ->
                shorts = videos.toList()
            }
            // With no position given, this falls back to the first short, index 0.
            selectedPosition = it.getIntExtra("selected_item", 0)
        }
        ftvPlayerProvider.initPlayer(this, adsConfigProvider)
        ftvPlayerProvider.setVideoPlayerListener(this)
        // getInt without a default throws Settings.SettingNotFoundException if "zen_mode" is
        // absent. Any non-zero value forces mute; otherwise the view model's mute choice applies.
        if (Settings.Global.getInt(contentResolver, "zen_mode") != 0) {
            zenModeEnabled.value = true
        } else {
            zenModeEnabled.value = viewModel.isMuted()
        }
        setMuted(zenModeEnabled.value)
        binding = ShufflePagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        adapter = ShortVideoAdapter(this, shorts)
        binding.viewPager.adapter = adapter
        binding.viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        // This runs after the adapter is attached, so the position exists; false jumps straight
        // there with no scroll animation.
        binding.viewPager.setCurrentItem(selectedPosition, false)
        binding.shuffleCloseButton.setOnClickListener { onCloseClicked(it) }

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // The view model is told only once scrolling comes to rest, not while the page is
                // being dragged or settling.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    viewModel.onPageSettled()
                }
            }
        })
    }

    fun scrollToNextPage() {
        // ViewPager2 clamps the target to the last item, so with 5 shorts and the pager on index
        // 4, it stays on 4.
        binding.viewPager.setCurrentItem((binding.viewPager.currentItem + 1), true)
        viewState.value = ShufflePageState.SHOWN
    }

    fun resumePlayback() {
        ftvPlayerProvider.resume()
    }

    fun attachPlayer() {
        ftvPlayerProvider.setVideoPlayerListener(this)
    }

    override fun onDestroy() {
        ftvPlayerProvider.release()
        super.onDestroy()
    }

    override fun onMediaPaused() {
        playbackState.value = PlaybackState.PAUSED
    }

    override fun onMediaResumed() {
        playbackState.value = PlaybackState.PLAYED
    }

    /**
     * Pausing here and resuming in onResume ties playback to the activity being in the foreground.
     */
    override fun onPause() {
        ftvPlayerProvider.pause()
        playbackState.value = PlaybackState.PAUSED
        super.onPause()
    }

    override fun onResume() {
        ftvPlayerProvider.resume()
        super.onResume()
    }

    /**
     * onStop stops the player and onDestroy releases it, so as the activity closes the same
     * provider goes through pause, stop and release.
     */
    override fun onStop() {
        ftvPlayerProvider.stop()
        playbackState.value = PlaybackState.PAUSED
        super.onStop()
    }

    fun stopPlayback() {
        ftvPlayerProvider.stop()
    }

    fun setMuted(mute: Boolean) {
        ftvPlayerProvider.setMuted(mute)
        muted = mute
    }

    override fun onBackArrowClicked() {
        super.onBackArrowClicked()
    }

    override fun onPlaybackStarted() {
        viewState.value = ShufflePageState.STARTED
        playbackState.value = PlaybackState.PLAYED
    }

    override fun onDisplayModeChanged(isFullscreen: Boolean, orientation: Int) {
        super.onDisplayModeChanged(isFullscreen, orientation)
    }

    override fun onPlaybackStopped(mediaEndReached: Boolean) {
        // Reaching the end moves on to the next short. Any stop marks playback as paused.
        if (mediaEndReached) {
            scrollToNextPage()
        }
        playbackState.value = PlaybackState.PAUSED
    }

    fun playVideo(videoId: String, layout: VideoPlayerView?) {
        // The coroutine is tied to the activity's lifecycle and is cancelled when the activity is
        // destroyed. The ratio, the resume and the listener re-registration follow playVideo in
        // that order.
        lifecycleScope.launch {
            ftvPlayerProvider.playVideo(videoId, layout, false, true, true, false, true)
            // Forces a 9:16 frame; this is skipped when layout is null.
            layout?.setDefaultRatio(DisplayRatio.Ratio.RATIO_9_16.value)
            ftvPlayerProvider.resume()
            attachPlayer()
        }
    }

    private fun onCloseClicked(view: View) {
        // Both ways out, this close button and onBackPressed, call onExit on the player before the
        // activity leaves.
        ftvPlayerProvider.onExit()
        finish()
    }

    override fun onBackPressed() {
        ftvPlayerProvider.onExit()
        super.onBackPressed()
    }

    val isPortrait: Boolean
        get() {
            return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        }

    companion object
}
