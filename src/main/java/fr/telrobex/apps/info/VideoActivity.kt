/*
 * Shows a video player for one video id passed in the launch intent. onCreate inflates the layout
 * and initialises the injected player provider with an inline ads and UI config. It then registers
 * the activity as the player's listener and starts playback in a coroutine. Each lifecycle
 * callback calls the provider before the superclass, and the back arrow or back key closes the
 * screen.
 */
package fr.telrobex.apps.info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import app.core.AppConfig
import app.ui.binding.VideoBinding
import ads.AdsTimer
import app.player8.FtvPlayerProvider
import app.player2.AdsConfigProvider
import app.player6.PlayerFactory
import fr.telrobex.player.ads.AdsModule
import javax.inject.Inject
import kotlinx.coroutines.launch

class VideoActivity : BaseActivity(), MediaPlaybackListener {

    private lateinit var binding: VideoBinding
    /**
     * Each call builds a new PlayerFactory or AdsTimer rather than reusing one.
     */
    private val dependencies = object : AdsConfigProvider {
        override fun uiFactory(): PlayerFactory = PlayerFactory()
        override fun adsModule(): AdsModule {
            return AdsTimer()
        }
    }

    @Inject
    lateinit var ftvPlayerProvider: FtvPlayerProvider

    @Inject
    lateinit var appConfig: AppConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoBinding
            .inflate(layoutInflater)
        setContentView(
            binding.root
        )

        val videoId = intent?.getStringExtra(ID_VIDEO_PREF_KEY)

        // The provider is initialised and given its listener before playVideo runs, so playback
        // callbacks can reach this activity from the start.
        ftvPlayerProvider.initPlayer(
            this,
            dependencies,
        )

        ftvPlayerProvider.setVideoPlayerListener(this)

        // With no id extra nothing is played. The coroutine runs in lifecycleScope, so it is
        // cancelled when the activity is destroyed.
        videoId?.let {
            lifecycleScope.launch {
                ftvPlayerProvider.playVideo(it, binding.videoPlayer, true, true, true, false, true)

            }
        }
    }

    override fun onDestroy() {
        ftvPlayerProvider.release()
        super.onDestroy()
    }

    override fun onPause() {
        ftvPlayerProvider.pause()
        super.onPause()
    }

    override fun onResume() {
        ftvPlayerProvider.resume()
        super.onResume()
    }

    override fun onStop() {
        ftvPlayerProvider.stop()
        super.onStop()
    }
    /**
     * This screen closes as soon as the player's back arrow is clicked.
     */
    override fun onBackArrowClicked() {
        finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    companion object {
        const val ID_VIDEO_PREF_KEY = "videoIdContent"

        /**
         * Stores the id under ID_VIDEO_PREF_KEY, the same key onCreate reads back.
         */
        fun createIntent(context: Context, idVideo: String): Intent {
            return Intent(context, VideoActivity::class.java).apply {
                putExtra(ID_VIDEO_PREF_KEY, idVideo)
            }
        }
    }
}
