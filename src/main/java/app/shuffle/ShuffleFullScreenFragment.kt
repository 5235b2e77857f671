/*
 * Shows one shuffle item full screen: a video player view from the binding, overlaid by a Compose
 * controller. The controller's callbacks drive playback, mute and controller visibility through
 * the hosting ShufflePagerActivity, whose viewState, playbackState and zenModeEnabled holders
 * carry the shared state. onCreate reads the item from the arguments, onViewCreated captures the
 * activity and builds the controller, and onResume plays the item's video.
 */
package app.shuffle

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import app.core.TrackedFragment
import app.databinding.FragmentShuffleFullScreenBinding
import app.ui.theme.GalaxyTheme
import datetime.DateFormats
import fr.telrobex.apps.info.VideoPlayerView
import fr.telrobex.info.shuffle.fullScreen.ShufflePagerActivity

class ShuffleFullScreenFragment : TrackedFragment() {
    private var binding: FragmentShuffleFullScreenBinding? = null

    /**
     * This must be assigned before viewModel is first read, which happens in onCreate. Reading it
     * while unset throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: ShufflePagerViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ShufflePagerViewModel::class.java)
    }

    var pagerActivity: ShufflePagerActivity? = null
        private set

    val playerView: VideoPlayerView?
        get() = binding?.playerView

    private var videoPlayerView: VideoPlayerView? = null
    private var shuffleId: String? = null
    private var title: String = ""
    private var description: String = ""
    private var author: String = ""
    private var index: String = ""
    private var date: String = ""
    private var position: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shuffleId = arguments?.getString("shuffle_detail_id")
        title = arguments?.getString("shuffle_detail_title") ?: ""
        description = arguments?.getString("shuffle_detail_description") ?: ""
        author = arguments?.getString("shuffle_detail_author") ?: ""
        index = arguments?.getString("shuffle_detail_index") ?: ""
        position = arguments?.getInt("shuffle_detail_position") ?: 0
        // A missing date and the literal value both skip relativeDayLabel and display the literal
        // label as-is.
        val dateArgument = arguments?.getString("shuffle_detail_date") ?: "aujourd'hui"
        date = if (dateArgument != "aujourd'hui") {
            DateFormats.relativeDayLabel(dateArgument)
        } else
            "aujourd'hui"
        viewModel.setupItem(position, description)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentShuffleFullScreenBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        // videoPlayerView is not cleared in onDestroyView, so the player is detached again here.
        videoPlayerView?.detachPlayer()
        super.onDestroy()
    }

    override fun onDestroyView() {
        videoPlayerView?.detachPlayer()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // pagerActivity is assigned in onViewCreated, which the fragment lifecycle runs before
        // onResume. Each resume therefore starts this item's video in the current playerView.
        shuffleId?.let {
            pagerActivity?.playVideo(it, playerView)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment must be hosted by a ShufflePagerActivity, or the cast throws. The holders
        // set just below are the ones the controller later reads.
        pagerActivity = activity as ShufflePagerActivity
        pagerActivity?.playbackState?.value = PlaybackState.PLAYED
        pagerActivity?.viewState?.value = ShufflePageState.LOADING
        binding?.let { videoPlayerView = it.playerView }
        initControlView()
        // Tapping the controller area sets SHOWN, and onControllerScreenHidden sets HIDDEN.
        binding?.composeView?.setOnClickListener {
            pagerActivity?.viewState?.value = ShufflePageState.SHOWN
        }
    }

    @SuppressLint("UnrememberedMutableState")
    private fun initControlView() {
        binding?.composeView?.let { composeView ->
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            composeView.setContent {
                GalaxyTheme {
                    // If any activity holder is missing, the controller is skipped for that
                    // composition instead of being shown with partial state.
                    val visibility = pagerActivity?.viewState ?: return@GalaxyTheme
                    val zenModeEnabled = pagerActivity?.zenModeEnabled ?: return@GalaxyTheme
                    val playbackState = pagerActivity?.playbackState ?: return@GalaxyTheme

                    ControllerScreen(
                        dateLabel = date,
                        title = title,
                        description = description,
                        author = author,
                        position = index,
                        visibility = visibility,
                        playbackState = playbackState,
                        onPausePlayClick = ::onPlayPauseClick,
                        onControllerHidden = ::onControllerScreenHidden,
                        onQuitZenModeClick = ::onMuteClick,
                        zenModeEnabled = zenModeEnabled
                    )
                }
            }
        }
    }

    /**
     * The new value is computed from the current one before the flip. With zen mode false,
     * setMuted and updateMuteState both receive true, and the holder then becomes true.
     */
    private fun onMuteClick() {
        val zenModeEnabled = pagerActivity?.zenModeEnabled ?: return
        pagerActivity?.setMuted(!zenModeEnabled.value)
        viewModel.updateMuteState(!zenModeEnabled.value)
        zenModeEnabled.value = !zenModeEnabled.value
    }

    private fun onPlayPauseClick() {
        // Any state other than PAUSED, including a null value, calls stopPlayback.
        when (pagerActivity?.playbackState?.value) {
            PlaybackState.PAUSED -> pagerActivity?.resumePlayback()
            else -> pagerActivity?.stopPlayback()
        }
    }

    private fun onControllerScreenHidden() {
        pagerActivity?.viewState?.value = ShufflePageState.HIDDEN
    }

    companion object {
        /**
         * The bundle becomes the arguments unchanged, and onCreate reads the shuffle_detail_ keys
         * from it.
         */
        fun newInstance(bundle: Bundle?): ShuffleFullScreenFragment =
            ShuffleFullScreenFragment().apply {
                arguments = bundle
            }
    }
}
