/*
 * Shows a list of short videos full screen in a vertical pager, with one VideoPlayer for all
 * pages. onCreate reads the list and the start index from the intent, creates the player, then
 * builds the adapter with this activity and sets up the pager. playVideo moves the player to a
 * given view, loads the video with looping on, and attaches a listener. That listener and the
 * lifecycle callbacks update loadingState and playState. Until onCreate has created the player,
 * every player call here does nothing, since each goes through a null-safe call.
 */
package fr.telrobex.apps.info.presentation.shuffle.fullScreen

import analytics.AnalyticsModule
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.atinternet.tracker.Privacy
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import consent.ConsentState
import dagger.android.support.DaggerAppCompatActivity
import databinding.ShufflePagerBinding
import fr.telrobex.apps.info.presentation.shuffle.fullScreen.PlayerDependencies
import event.PauseCause
import event.StopCause
import extension.ExtensionModule
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.video.VideoPlayerView
import fr.telrobex.info.domain.model.ShortVideo
import fr.telrobex.player.ads.AdsModule
import j20.z_2
import m0.a2_2
import m0.v0_2
import mapper.TrackingConfigMapper
import media.PlayerItem
import media.Video
import player.PlayerListener
import player.VideoPlayer
import shuffle.LoadingState
import shuffle.PlayState
import shuffle.ShufflePagerAdapter
import shuffle.ShuffleViewModel
import tracking.TrackingConfig
import javax.inject.Inject

class ShufflePagerActivity : DaggerAppCompatActivity() {

    /**
     * Set only when the intent carries "Shorts_list_items". onCreate passes it to the adapter, so
     * if that extra is missing, reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var shorts: List<ShortVideo>
    private var selectedIndex: Int = 0
    private var playbackEnabled: Boolean = false
    lateinit var adapter: ShufflePagerAdapter
    /**
     * Stays null until onCreate, and no code shown here sets it back to null after release.
     */
    private var player: VideoPlayer? = null
    /**
     * Starts as LOADING and becomes STARTED only through onVideoStarted.
     */
    var loadingState: v0_2<LoadingState> = a2_2.g(LoadingState.LOADING, null, 2, null)
        private set
    /**
     * Starts as PAUSED. The listener switches it between PLAYED and PAUSED, and onPause and onStop
     * force it to PAUSED.
     */
    var playState: v0_2<PlayState> = a2_2.g(PlayState.PAUSED, null, 2, null)
        private set
    var isFirstLoad: v0_2<Boolean> = a2_2.g(false, null, 2, null)
        private set
    private lateinit var binding: ShufflePagerBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy, so it is built on first use from the injected viewModelFactory, which is set by the
     * time onCreate has run.
     */
    private val viewModel: ShuffleViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ShuffleViewModel::class.java)
    }

    companion object

    /**
     * Analytics and ads use the interface defaults. The extension module calls its default but
     * always returns null.
     */
    private val playerDependencies = object : PlayerDependencies {
        override fun getAnalyticsModule(): AnalyticsModule? = super.getAnalyticsModule()

        override fun getExtensionModule(): ExtensionModule? {
            super.getExtensionModule()
            return null
        }

        override fun getAdsModule(): AdsModule? = super.getAdsModule()
    }

    /**
     * Enum valueOf throws IllegalArgumentException if the visitor-mode string matches no
     * Privacy.VisitorMode constant.
     */
    private fun getConsentState(): ConsentState =
        when (Privacy.VisitorMode.valueOf(Privacy.getVisitorModeString())) {
            Privacy.VisitorMode.OptIn -> ConsentState.ENABLED
            Privacy.VisitorMode.OptOut -> ConsentState.DISABLED
            // Any other visitor mode is treated as exempted
            else -> ConsentState.EXEMPTED
        }

    /**
     * Built again on every playVideo call, so each load uses the consent state at that moment.
     */
    private fun createTrackingConfig(): TrackingConfig {
        val consentState = getConsentState()
        return TrackingConfigMapper.map(consentState)
    }

    /**
     * Order matters: the view is attached before load and play. The listener is set again on every
     * call, replacing the earlier one.
     */
    fun playVideo(videoId: String, playerView: VideoPlayerView) {
        player?.run {
            setPlayerView(playerView)
            setVerticalMode(true)
            val partner = playerView.findViewById<AspectRatioFrameLayout>(R.id.ftv_player_component)
            partner?.setAspectRatio(0.56F)
        }

        val video = Video.fromId(videoId)
        val config = PlayerItem(
            video,
            createTrackingConfig()
        )
        with(player) {
            this?.getSettings()?.setLooping(true)
            this?.load(config)
            this?.play()
        }

        registerPlayerListener()
    }

    /**
     * Passes the flag to the player and records it, even when no player exists yet.
     */
    fun setPlaybackEnabled(isEnabled: Boolean) {
        when (isEnabled) {
            false -> player?.setPlaybackEnabled(false)
            true -> player?.setPlaybackEnabled(true)
        }

        playbackEnabled = isEnabled
    }

    fun pauseVideo() {
        player?.pause()
    }

    fun resumeVideo() {
        player?.play()
    }

    private fun isPortrait(): Boolean {
        return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    private fun registerPlayerListener() {
        player?.setListener(object : PlayerListener {
            override fun onVideoPlaying(video: Video?, currentPosition: Int) {
                super.onVideoPlaying(video, currentPosition)
                playState.value = PlayState.PLAYED
            }

            override fun onVideoPaused(video: Video?, currentPosition: Int, pauseCauseBy: PauseCause) {
                super.onVideoPaused(video, currentPosition, pauseCauseBy)
                playState.value = PlayState.PAUSED
            }

            override fun onVideoStarted() {
                super.onVideoStarted()
                loadingState.value = LoadingState.STARTED
                playState.value = PlayState.PLAYED
            }

            override fun onVideoStopped(video: Video?, currentPosition: Int, causeBy: StopCause) {
                super.onVideoStopped(video, currentPosition, causeBy)
                playState.value = PlayState.PAUSED
            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        player?.close()
    }

    /**
     * PAUSED is set directly instead of waiting for an onVideoPaused callback.
     */
    override fun onPause() {
        player?.pause()
        playState.value = PlayState.PAUSED
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        player?.play()
    }

    override fun onStop() {
        player?.stop()
        playState.value = PlayState.PAUSED
        super.onStop()
    }

    override fun onDestroy() {
        player?.release()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fixes the orientation to the one in use at creation. A portrait start stays portrait,
        // and any other orientation is locked to landscape.
        requestedOrientation = when (isPortrait()) {
            true -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            false -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        intent?.run {
            this.getParcelableArrayListExtra<ShortVideo>("Shorts_list_items")?.let { shorts = z_2.I0(it) }
            this.getIntExtra("selected_item", 0).let { selectedIndex = it }
        }

        // The player is created before the adapter, so pages that call playVideo already find a
        // player.
        player = VideoPlayer(this, playerDependencies)
        binding = ShufflePagerBinding.inflate(layoutInflater)

        setContentView(binding.root)

        adapter = ShufflePagerAdapter(this, shorts)

        with(binding.viewPager) {
            this.adapter = this@ShufflePagerActivity.adapter
            this.orientation = ViewPager2.ORIENTATION_VERTICAL
            this.j(this@ShufflePagerActivity.selectedIndex, false)
        }

        // The player is closed before finish(), so playback ends before the activity is torn down.
        binding.closeButton.setOnClickListener {
            player?.close()
            finish()
        }
        // viewModel.onPageChanged runs only when the reported state equals 0. This first use of
        // viewModel is what creates it.
        binding.viewPager.g(object : ViewPager2.OnPageChangeCallback() {
            override fun a(state: Int) {
                super.a(state)
                if (state == 0) viewModel.onPageChanged()
            }
        })
    }
}
