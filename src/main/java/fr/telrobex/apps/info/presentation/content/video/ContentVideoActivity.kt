/*
 * Shows the video described by the model in the launching intent. onCreate inflates the layout,
 * reads the model, builds a player attached to the layout's player view, and then resolves a video
 * id from the model. For each non-null consent value from the view model, it hands the player a
 * new session through setListener. The lifecycle callbacks forward pause, resume and stop to the
 * player, and onDestroy releases it.
 */
package fr.telrobex.apps.info.presentation.content.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import base.BaseActivity
import contentvideo.ContentVideoUiModel
import app.ui.binding.VideoBinding
import ads.AdsTimer
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import core.content.ContentRequest as PlayerMedia
import core.content.FtvPlayerSession as PlayerSession
import fr.telrobex.player.ads.AdsConfig
import player.PlayerOptions
import app.player6.FtvPlayer as VideoPlayer
import app.player2.AdsConfigProvider as PlayerConfigProvider
import jw.ContentVideoViewModel as VideoConsentViewModel

/**
 * Activity for content video presentation
 *
 * Extends: [BaseActivity]
 */
class  ContentVideoActivity : BaseActivity() {

    companion object {
        /**
         * The model is stored under the "video" key, which onCreate reads back, so the key must
         * match in both places.
         */
        fun createIntent(context: Context, contentVideoUiModel: ContentVideoUiModel) : Intent {
            val intent = Intent(context, ContentVideoActivity::class.java)
            intent.putExtra("video", contentVideoUiModel)
            return intent
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Built lazily on first read, which happens inside playVideo's coroutine, so the injected
     * factory must already be set by then.
     */
    private val viewModel: VideoConsentViewModel by lazy { ViewModelProvider(this, viewModelFactory).get(
        VideoConsentViewModel::class.java) }

    private lateinit var binding: VideoBinding
    /**
     * Stays null when the intent has no "video" extra, and bindVideo then does nothing.
     */
    private var videoModel: ContentVideoUiModel? = null

    private var player: VideoPlayer? = null

    /**
     * Reads binding.videoPlayer, so it must run after binding is inflated in onCreate.
     */
    private fun initPlayer(){
        val configProvider = object : PlayerConfigProvider {
            override fun adsModule() = AdsTimer()
            override fun customConfig() = PlayerOptions()
        }
        val player = VideoPlayer(this, configProvider)
        player.attachView(binding.videoPlayer)
        player.posterSource.isVisible = true
        this.player = player
    }

    private fun bindVideo() {
        videoModel?.let { model ->
            // Resolve the video from the first available id
            val resolvedVideo = model.sourceId?.let { PlayerMedia.FtvVideo.fromId(it) } ?: when {
                // Reached when sourceId is null; providerId is tried before catchupId.
                model.providerId != null -> PlayerMedia.FtvVideo.fromId(model.providerId)
                // The elvis applies to the whole let result, so a non-null sourceId for which
                // fromId returns null also falls through to these checks; if no id resolves, no
                // video is bound.
                model.catchupId != null -> PlayerMedia.FtvVideo.fromId(model.catchupId)
                else -> null
            }

            // When showAds is true, the option of a default AdsConfig is kept; otherwise
            // ADS_DISABLED is used.
            resolvedVideo?.adsConfig = AdsConfig(
                if (model.showAds) AdsConfig().adsOption else AdsConfig.ADS_DISABLED
            )

            // Both the video and the player are needed; player is null before initPlayer runs and
            // after onDestroy.
            resolvedVideo?.let { video ->
                player?.let { videoPlayer ->
                    playVideo(videoPlayer, video)
                }
            }
        }
    }

    private fun playVideo(player: VideoPlayer, video: PlayerMedia.FtvVideo){
        lifecycleScope.launch{
            // The block runs only while RESUMED and restarts on each resume, so every resume
            // re-collects the flow and may set a fresh session on the player.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.videoConsent.collect {
                    // Null consent values are skipped, so no session exists until a consent value
                    // arrives.
                    if (it != null) {
                        val config = PlayerSession(video, it)
                        player.setListener(config)
                    }
                }
            }
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = VideoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Get ui model from bundle
        videoModel = intent.getParcelableExtra("video")

        // Must come before bindVideo, which skips playback while player is still null.
        initPlayer()
        bindVideo()

        binding.backButton.setOnClickListener { onBackPressed() }
    }



    override fun onDestroy() {
        super.onDestroy()

        player?.release()
        // Clearing the field turns any later player?. call into a no-op.
        player = null
    }

    override fun onPause() {
        player?.onPause()
        super.onPause()
    }

    override fun onResume() {
        player?.onResume()
        super.onResume()
    }

    override fun onStop() {
        player?.onStop()
        super.onStop()
    }
}
