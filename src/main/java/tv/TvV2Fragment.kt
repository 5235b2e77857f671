package tv

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.base.HostInterface
import app.common.R as CommonR
import app.core.TrackedFragment
import app.mapper.toShortVideos
import app.player8.FtvPlayerProvider
import app.prefs2.PreferenceStore
import app.program.ListDetailProgramScreen
import app.ui.theme.GalaxyTheme
import app.utils.NetworkUtils
import app.utils.ShareUtils
import app.video.VideoFormat
import com.google.android.material.snackbar.Snackbar
import fr.telrobex.apps.info.MediaPlaybackListener
import fr.telrobex.apps.info.VideoActivity
import fr.telrobex.apps.info.VideoPlayerView
import fr.telrobex.info.domain.model.shuffle.ShortVideo
import fr.telrobex.info.shuffle.fullScreen.ShufflePagerActivity
import fr.telrobex.info.utils.base.ComposeNavigationListener
import kotlinx.coroutines.launch

class TvV2Fragment : TrackedFragment(), MediaPlaybackListener {

    /**
     * The first access builds the view model from viewModelFactory, so the factory must be
     * assigned before that. onCreate already reads viewModel, which means before onCreate runs.
     */
    val viewModel: TvV2ViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(TvV2ViewModel::class.java)
    }

    /**
     * This must be assigned before onCreate, which reads viewModel and so needs the factory.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var composeView: ComposeView

    private lateinit var navController: NavHostController

    private var videoPlayer: VideoPlayerView? = null

    /**
     * A null context gives null here. A non-null context that does not implement HostInterface
     * throws ClassCastException on first use.
     */
    private val hostActivity: HostInterface? by lazy { context as HostInterface? }

    /**
     * This is set true by onPlaybackFinished and false by onMediaPaused. While it is true,
     * playVideo passes true in the mute position whatever its caller asked.
     */
    private var mediaPlaying = false

    lateinit var ftvPlayerProvider: FtvPlayerProvider

    /**
     * Screens read this as Compose state, so changing it recomposes them. Only
     * onPlaybackStateChanged writes it, and only on versions above Q.
     */
    private val fullscreenState = mutableStateOf(false)

    private val playerModules = PlayerModules()

    private lateinit var composeNavigationListener: ComposeNavigationListener

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // navController is assigned during composition, so callbacks that use it work only after
        // the first composition.
        composeView.setContent {
            navController = rememberNavController()
            val uiState by viewModel.uiState.collectAsState()
            val displayState by viewModel.displayState.collectAsState()
            // This is null when no channel is selected or no program id matches the selected
            // channel id.
            val selectedProgram = uiState.programs.firstOrNull { it.id == uiState.selectedChannel?.id }

            GalaxyTheme {
                NavHost(navController = navController, startDestination = "main") {
                    composable("main") {
                        TvMainScreen(
                            viewModel = viewModel,
                            isFullscreen = fullscreenState.value,
                            onNavigate = {
                                pausePlayback()
                                composeNavigationListener.onNavigate(it)
                            },
                            onBookmarkResult = { showBookmarkResult(it) },
                            onShare = { url, title ->
                                pausePlayback()
                                ShareUtils.share(context, url, title, R.string.share_title)
                            },
                            onShorts = { shorts, index ->
                                pausePlayback()
                                openShortsPager(
                                    toShortVideos(shorts),
                                    index
                                )
                            },
                            {
                                // Playback is paused and stopped first so the video does not keep
                                // running behind the next screen.
                                pausePlayback()
                                navController.navigate("folder")
                            },
                            {
                                pausePlayback()
                                navController.navigate("programs")
                            },
                            {
                                pausePlayback()
                                composeNavigationListener.onLogin()
                            },
                            { videoId, playerView ->
                                composeNavigationListener.onNewVideo()
                                videoPlayer = playerView
                                // The autoplay check fills the mute parameter here. The programs
                                // screen omits it, so it stays false there.
                                playVideo(videoId, videoPlayer!!, isAutoplayAllowed())
                            },
                            { index, itemId, up ->
                                viewModel.trackContentClick(up, index, itemId)
                            },
                            {
                                // This only leaves fullscreen. Outside fullscreen it does nothing.
                                if (fullscreenState.value) {
                                    ftvPlayerProvider.setFullscreen(videoPlayer, false)
                                }
                            }
                        )
                    }
                    composable("folder") {
                        SubContentScreen(
                            viewModel,
                            onNavigate = { composeNavigationListener.onNavigate(it) },
                            onShare = { url, title ->
                                ShareUtils.share(context, url, title, CommonR.string.share_title)
                            },
                            onBookmarkResult = { showBookmarkResult(it) },
                            onPrograms = { navController.popBackStack() },
                        )
                    }
                    composable("programs") {
                        ListDetailProgramScreen(
                            dateLabel = uiState.dateLabel,
                            isLoading = uiState.isLoading,
                            hasError = uiState.hasError,
                            liveTitle = uiState.liveTitle,
                            selectedProgram = selectedProgram,
                            replayPrograms = uiState.replayPrograms,
                            isFullscreen = fullscreenState.value,
                            displayState = displayState,
                            onNavigate = {
                                pausePlayback()
                                composeNavigationListener.onNavigate(it)
                            },
                            onShare = { url, title ->
                                pausePlayback()
                                ShareUtils.share(context, url, title, R.string.share_title)
                            },
                            onShorts = { shorts, index ->
                                pausePlayback()
                                openShortsPager(toShortVideos(shorts), index)
                            },
                            onFolders = {
                                pausePlayback()
                                navController.navigate("folder")
                            },
                            onPrograms = {
                                pausePlayback()
                                navController.navigate("programs")
                            },
                            onLive = { viewModel.playLiveContent() },
                            onItemClicked = { url, label ->
                                viewModel.loadProgramContents(url, label)
                            },
                            onSelectDate = { label: String ->
                                viewModel.selectDate(label)
                            },
                            onRefresh = { viewModel.refreshPrograms() },
                            onBookmark = { item ->
                                viewModel.toggleBookmark(
                                    item,
                                    { isBookmarked ->
                                        if (isBookmarked) {
                                            // Only an added bookmark shows a confirmation. Removal
                                            // shows nothing, but both are tracked.
                                            showBookmarkResult(true)
                                        }
                                        viewModel.trackBookmark(item, isBookmarked)
                                    },
                                    { showBookmarkResult(false) }
                                )
                            },
                            onSectionSelected = { viewModel.selectSection(it) },
                            onChannelSelected = { viewModel.selectChannel(it) },
                            onChannelCleared = { viewModel.clearChannel() },
                            onLogin = {
                                pausePlayback()
                                composeNavigationListener.onLogin()
                            },
                            onVideoPlay = { videoId, playerView ->
                                composeNavigationListener.onNewVideo()
                                videoPlayer = playerView
                                playVideo(videoId, videoPlayer!!)
                            },
                            onContentClick = { _, _, _ -> },
                            onVisible = { viewModel.trackVisibility() },
                            onBack = {
                                resumePlayback()
                                navController.popBackStack()
                            })
                    }
                }
            }
        }
    }

    override fun onPlaybackFinished() {
        super.onPlaybackFinished()
        mediaPlaying = true
    }

    override fun onPlaybackStateChanged(isPlaying: Boolean, orientation: Int) {
        super.onPlaybackStateChanged(isPlaying, orientation)
        // Up to Android 10 fullscreen playback is handed over to a dedicated activity
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            // Only the start of playback is handled on these versions; stop events are ignored.
            if (isPlaying) {
                // Inline fullscreen is left before the separate activity starts.
                ftvPlayerProvider.setFullscreen(videoPlayer, false)
                startActivity(
                    VideoActivity.createIntent(
                        requireContext(),
                        "35be22fb-1569-43ff-857c-99bf81defa2e"
                    )
                )
            }
        } else {
            fullscreenState.value = isPlaying
            // The orientation reported by the player is applied to the whole hosting activity.
            requireActivity().requestedOrientation = orientation
        }
    }

    fun isAutoplayAllowed(): Boolean {
        // When the key is absent, the second argument is the value used.
        return PreferenceStore(requireContext()).readString(
            "lectureAuto",
            "Jamais"
        )?.let {
            // If no ConnectivityManager is available the result is false. Otherwise NetworkUtils
            // decides from the stored setting and the connection.
            val connectivityManager =
                requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                    ?: return false
            NetworkUtils.isDownloadAllowed(connectivityManager, it)
        } ?: false
    }

    fun onCloseRequested() {
        viewModel.scrollScreenToTop()
    }

    fun pausePlayback() {
        // This calls pause and then stop. resumePlayback only calls resume.
        ftvPlayerProvider.pause()
        ftvPlayerProvider.stop()
    }

    fun resumePlayback() {
        ftvPlayerProvider.resume()
    }

    fun refreshContent() {
        viewModel.trackVisibility()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host context must implement ComposeNavigationListener, or this cast throws.
        composeNavigationListener = context as ComposeNavigationListener

        // The player is set up once per fragment instance, using the date selection flow from the
        // view model.
        ftvPlayerProvider.initPlayer(requireContext(), playerModules, viewModel.getDateSelectionFlow())
        ftvPlayerProvider.setVideoPlayerListener(this@TvV2Fragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        composeView = ComposeView(requireContext())
        return composeView
    }

    override fun onDestroy() {
        // The provider is released before the view is detached. Clearing the field drops the last
        // view reference held here.
        ftvPlayerProvider.release()
        videoPlayer?.detachPlayer()
        videoPlayer = null
        super.onDestroy()
    }

    override fun onMediaPaused() {
        mediaPlaying = false
    }

    override fun onPause() {
        // The provider is called before super in each of these lifecycle overrides.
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

    fun playVideo(id: String, videoPlayer: VideoPlayerView, mute: Boolean = false) {
        // The call runs in lifecycleScope, so it is cancelled when the fragment is destroyed. The
        // ratio below is not ordered after the call completes.
        lifecycleScope.launch {
            ftvPlayerProvider.playVideo(
                id,
                videoPlayer,
                false,
                mediaPlaying || mute,
                false,
                hasOutroVideo = true,
                isInLive = false
            )
        }

        videoPlayer.setDefaultRatio(VideoFormat.Ratio.RATIO_16_9.ratio)
    }

    private fun openShortsPager(
        shortsList: List<ShortVideo>,
        shortVideo: Int
    ) {
        val intent = Intent(activity, ShufflePagerActivity::class.java)
        // The cast succeeds only if the list is an ArrayList at runtime; any other List type
        // throws ClassCastException.
        intent.putParcelableArrayListExtra(
            "Shorts_list_items",
            shortsList as ArrayList<ShortVideo>
        )
        // shortVideo is the index of the item to open first.
        intent.putExtra("selected_item", shortVideo)
        startActivity(intent)
    }

    private fun showBookmarkResult(isSuccess: Boolean) {
        // Nothing is shown when hostActivity is null.
        if (isSuccess) {
            hostActivity?.onBookmarkAdded()
        } else {
            val closeLabel = getString(R.string.close)
            val message = getString(R.string.snack_bar_bookmark_text_fail)
            // On failure an indefinite snackbar stays until its close action is used.
            hostActivity?.showSnackBar(
                Snackbar.LENGTH_INDEFINITE,
                message,
                closeLabel
            )
        }
    }
}
