/*
 * Shows the TV tab as a Compose navigation graph of three routes (main, folder and programs) and
 * drives one shared video player through the injected FtvPlayerProvider. Screen callbacks lead
 * back into the fragment: many of them pause the player before they open content, share, show
 * shorts or navigate, and the player-ready callbacks store the view in videoPlayer and start
 * playback through playVideo. The provider is set up in onCreate with this fragment as its
 * listener, is paused, resumed and stopped with the lifecycle, and is released in onDestroy.
 * Playback events update mediaPlaying, and display-mode events update fullscreenState, which the
 * main screen reads to enable its back action.
 */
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
import app.core.TrackedFragment
import app.player8.FtvPlayerProvider
import app.template.toShortVideos
import app.prefs2.PreferenceStore
import app.program.ListDetailProgramScreen
import app.ui.theme.GalaxyTheme
import app.utils2.NetworkPolicy
import app.utils2.ShareHelper
import callbacks.ScreenCallbacks
import app.player.config.BorderStrokes.RatioType
import com.google.android.material.snackbar.Snackbar
import fr.telrobex.apps.info.MediaPlaybackListener
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.navigation.ContentInfoMapper
import fr.telrobex.apps.info.VideoActivity
import fr.telrobex.apps.info.VideoPlayerView
import fr.telrobex.info.domain.model.shuffle.ShortVideo
import fr.telrobex.info.shuffle.fullScreen.ShufflePagerActivity
import javax.inject.Inject
import listener.ComposeNavigationListener
import kotlinx.coroutines.launch

/**
 * Implements MediaPlaybackListener so that the provider, once onCreate registers this fragment,
 * can report playback start, pause and display-mode changes back to it.
 */
class TvV2Fragment : TrackedFragment(), MediaPlaybackListener {

    /**
     * Created on first read, which happens inside the composition set up in onViewCreated, so
     * viewModelFactory must already be injected by then.
     */
    val viewModel: TvV2ViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(TvV2ViewModel::class.java)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var composeView: ComposeView

    private lateinit var navController: NavHostController

    private var videoPlayer: VideoPlayerView? = null

    /**
     * Resolved once, on first use, from the context. A context that is not null and does not
     * implement ScreenCallbacks makes the cast throw ClassCastException.
     */
    private val host: ScreenCallbacks? by lazy { context as ScreenCallbacks? }

    /**
     * This is set true by onPlaybackStarted and false by onMediaPaused. While it is true,
     * playVideo passes true in the mute position whatever its caller asked.
     */
    private var mediaPlaying = false

    @Inject
    lateinit var ftvPlayerProvider: FtvPlayerProvider

    /**
     * Screens read this as Compose state, so changing it recomposes them. Only
     * onDisplayModeChanged writes it, and only on versions above Q.
     */
    private val fullscreenState = mutableStateOf(false)

    /**
     * Passed to initPlayer in onCreate. Each of its calls builds a new ads timer or player
     * factory.
     */
    private val playerModules = PlayerModules()

    private lateinit var composeNavigationListener: ComposeNavigationListener

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // composeView is assigned in onCreateView, which the framework runs before onViewCreated,
        // so the lateinit field is set by the time this line runs.
        composeView.setContent {
            // The remembered controller is written to the field on each composition of this block,
            // so callbacks that run later can navigate with it.
            navController = rememberNavController()
            // Both flows are collected as Compose state, so a new value from either one recomposes
            // the graph and recomputes selectedProgram below.
            val uiState by viewModel.uiStateFlow.collectAsState()
            val displayState by viewModel.dateSelectionFlow.collectAsState()
            // This is null when no channel is selected or no publication id matches the selected
            // channel id.
            val selectedProgram = uiState.publications.firstOrNull { it.id == uiState.selectedProgram?.id }

            GalaxyTheme {
                NavHost(navController = navController, startDestination = "main") {
                    composable("main") {
                        // Any callback here that leaves the player's screen first calls
                        // pausePlayback. The player-ready callback passes isAutoplayAllowed() in
                        // playVideo's mute position, while the programs screen leaves mute at its
                        // default of false.
                        TvMainScreen(
                            viewModel = viewModel,
                            isBackEnabled = fullscreenState.value,
                            openContent = {
                                pausePlayback()
                                openContent(it)
                            },
                            showBookmarkSnackBar = { showBookmarkResult(it) },
                            shareArticle = { url, title ->
                                pausePlayback()
                                ShareHelper.shareArticle(requireContext(), url, title.orEmpty(), R.string.share_title)
                            },
                            openFullScreenShort = { shorts, index ->
                                pausePlayback()
                                openShortsPager(
                                    shorts.toShortVideos(),
                                    index
                                )
                            },
                            openFolderContent = {
                                pausePlayback()
                                navController.navigate("folder")
                            },
                            openProgramSeeAll = {
                                pausePlayback()
                                navController.navigate("programs")
                            },
                            redirectToNotificationSetting = {
                                pausePlayback()
                                hostActivity?.openNotificationSettings(it)
                            },
                            onViewPlayerTvReady = { videoId, playerView ->
                                videoPlayer = playerView
                                playVideo(videoId, videoPlayer!!, isAutoplayAllowed())
                            },
                            trackContent = { index, itemId, up ->
                                viewModel.trackContentClick(up, index, itemId)
                            },
                            onBack = {
                                if (fullscreenState.value) {
                                    // This runs only while fullscreenState is true, which only the
                                    // branch for versions above Q in onDisplayModeChanged can set.
                                    // It asks the provider to leave fullscreen on the stored
                                    // player view.
                                    ftvPlayerProvider.setFullscreen(videoPlayer, false)
                                }
                            }
                        )
                    }
                    // Folder route: opening or sharing content here does not pause the player, and
                    // back only pops to the previous route.
                    composable("folder") {
                        SubContentScreen(
                            viewModel,
                            openContent = { openContent(it) },
                            onBack = { navController.popBackStack() },
                            onShare = { url, title ->
                                ShareHelper.shareArticle(requireContext(), url, title.orEmpty(), R.string.share_title)
                            },
                            showBookmarkSnackBar = { showBookmarkResult(it) },
                        )
                    }
                    // Programs route: the page, title and publications come from the outer
                    // composition's state, and displayState from dateSelectionFlow is passed as
                    // the pull-to-refresh state.
                    composable("programs") {
                        ListDetailProgramScreen(
                            title = uiState.programPublicationsTitle,
                            isSubscribe = false,
                            isWebTvReplayUrl = false,
                            type = null,
                            page = selectedProgram,
                            programPublications = uiState.programPublications,
                            isPlayerEnded = false,
                            pullToRefreshState = displayState,
                            openContent = {
                                pausePlayback()
                                openContent(it)
                            },
                            shareArticle = { url, title ->
                                pausePlayback()
                                ShareHelper.shareArticle(requireContext(), url, title, R.string.share_title)
                            },
                            openFullScreenShort = { shorts, index ->
                                pausePlayback()
                                openShortsPager(shorts.toShortVideos(), index)
                            },
                            openFolderContent = {
                                pausePlayback()
                                navController.navigate("folder")
                            },
                            openProgramSeeAll = {
                                pausePlayback()
                                navController.navigate("programs")
                            },
                            loadFirstProgramContents = { viewModel.loadFirstProgramContents() },
                            loadProgramContents = { url, label ->
                                viewModel.loadProgramContents(url, label, reset = true)
                            },
                            setSelectedProgramTitle = { label: String ->
                                viewModel.setSelectedProgramTitle(label)
                            },
                            refreshProgram = { viewModel.refreshProgram() },
                            bookmarkArticle = { item ->
                                viewModel.bookmarkArticle(
                                    item,
                                    { isBookmarked ->
                                        if (isBookmarked) {
                                            // A success report with isBookmarked false shows
                                            // nothing here. Only the failure callback below shows
                                            // the failure message.
                                            showBookmarkResult(true)
                                        }
                                        // Tracking runs for both values of isBookmarked reported
                                        // through this callback, after any success message has
                                        // been shown.
                                        viewModel.trackBookmark(item, isBookmarked)
                                    },
                                    { showBookmarkResult(false) }
                                )
                            },
                            setSelectedContent = { folder -> folder?.let { viewModel.selectFolder(it) } },
                            setSelectedProgram = { viewModel.selectProgram(it) },
                            loadMoreProgram = { viewModel.loadMoreProgram() },
                            redirectToNotificationSetting = {
                                pausePlayback()
                                hostActivity?.openNotificationSettings(it)
                            },
                            onViewPlayerTvReady = { videoId, playerView ->
                                videoPlayer = playerView
                                playVideo(videoId, videoPlayer!!)
                            },
                            trackContent = { _, _, _ -> },
                            trackListVisibility = { viewModel.trackVisibility() },
                            onBack = {
                                resumePlayback()
                                navController.popBackStack()
                            })
                    }
                }
            }
        }
    }

    /**
     * The provider calls this through the listener registered in onCreate, and it is cleared again
     * by onMediaPaused.
     */
    override fun onPlaybackStarted() {
        super.onPlaybackStarted()
        mediaPlaying = true
    }

    override fun onDisplayModeChanged(isFullscreen: Boolean, orientation: Int) {
        super.onDisplayModeChanged(isFullscreen, orientation)
        // Up to Android 10 fullscreen playback is handed over to a dedicated activity
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            // Only entering fullscreen is handled on these versions; leaving it is ignored.
            if (isFullscreen) {
                // On these versions the Compose fullscreen state is forced to false and
                // VideoActivity is started instead, so the main screen's back action stays
                // disabled.
                fullscreenState.value = false
                startActivity(
                    VideoActivity.createIntent(
                        requireContext(),
                        "35be22fb-1569-43ff-857c-99bf81defa2e"
                    )
                )
            }
        } else {
            // Example: on a version above Q, a report of true with a landscape orientation value
            // enables the main screen's back action and sets that orientation on the activity. A
            // later report of false disables the back action again.
            fullscreenState.value = isFullscreen
            requireActivity().requestedOrientation = orientation
        }
    }

    /**
     * A new PreferenceStore is built on each call, and "Jamais" is the default value passed to
     * readString. A null result from readString gives false through the trailing elvis operator.
     */
    fun isAutoplayAllowed(): Boolean {
        return PreferenceStore(requireContext()).readString(
            "lectureAuto",
            "Jamais"
        )?.let {
            // If no ConnectivityManager is available the result is false. Otherwise NetworkUtils
            // NetworkPolicy
            // decides from the stored setting and the connection.
            val connectivityManager =
                requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                    ?: return false
            NetworkPolicy.isDownloadAllowed(connectivityManager, it)
        } ?: false
    }

    /**
     * Has the same effect as onTabReselected: the view model scrolls the screen back to the top.
     */
    fun onCloseRequested() {
        viewModel.scrollScreenToTop()
    }

    /**
     * Pauses and then stops the provider. resumePlayback below only calls resume, so whether a
     * stopped player starts again is up to the provider.
     */
    fun pausePlayback() {
        ftvPlayerProvider.pause()
        ftvPlayerProvider.stop()
    }

    /**
     * Within this class, only the programs screen's back action calls this, just before it pops
     * back to the previous route.
     */
    fun resumePlayback() {
        ftvPlayerProvider.resume()
    }

    /**
     * Has the same effect as onNavigatedBack: the view model tracks the visible page again.
     */
    fun refreshContent() {
        viewModel.trackVisibility()
    }

    /** The TV tab tapped again: back to the top of the list. */
    fun onTabReselected() {
        viewModel.scrollScreenToTop()
    }

    /** MainActivity tells the tab it was returned to: it reports its page again. */
    fun onNavigatedBack() {
        viewModel.trackVisibility()
    }

    /**
     * Maps the id to a content object and hands it to hostActivity in a Bundle under the
     * "content_information" key. Nothing opens when hostActivity is null.
     */
    private fun openContent(contentId: Int) {
        val content = ContentInfoMapper.fromId(contentId)
        hostActivity?.openContentPager(Bundle().apply { putParcelable("content_information", content) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The context must implement ComposeNavigationListener, or this cast throws
        // ClassCastException.
        composeNavigationListener = context as ComposeNavigationListener

        // The player is set up once per fragment instance.
        ftvPlayerProvider.initPlayer(requireContext(), playerModules)
        // Registers this fragment so the provider can deliver playback and display events to
        // onPlaybackStarted, onMediaPaused and onDisplayModeChanged.
        ftvPlayerProvider.setVideoPlayerListener(this@TvV2Fragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new ComposeView is built each time the view is created, and onViewCreated then fills
        // it with the navigation graph.
        composeView = ComposeView(requireContext())
        return composeView
    }

    override fun onDestroy() {
        // The provider is released first, and then the stored view is detached and cleared, so the
        // fragment keeps no reference to the player view after destruction.
        ftvPlayerProvider.release()
        videoPlayer?.detachPlayer()
        videoPlayer = null
        super.onDestroy()
    }

    override fun onMediaPaused() {
        mediaPlaying = false
    }

    override fun onPause() {
        // Only pauses here. Stopping is left to onStop, so pausing and resuming without a stop
        // keeps the player set up.
        ftvPlayerProvider.pause()
        super.onPause()
    }

    override fun onResume() {
        ftvPlayerProvider.resume()
        super.onResume()
    }

    override fun onStop() {
        // Paired with onPause: a fragment that goes fully out of view is both paused and stopped.
        ftvPlayerProvider.stop()
        super.onStop()
    }

    /**
     * The provider call runs in a coroutine on lifecycleScope, so it is cancelled when that scope
     * ends. The other flags are fixed: fullscreenPlayer is true and showBackButton is false.
     */
    fun playVideo(id: String, videoPlayer: VideoPlayerView, mute: Boolean = false) {
        lifecycleScope.launch {
            ftvPlayerProvider.playVideo(
                id,
                videoPlayer,
                false,
                mediaPlaying || mute,
                false,
                fullscreenPlayer = true,
                showBackButton = false
            )
        }

        // Runs once launch returns, without waiting for the launched provider call to finish, and
        // sets a 16:9 default ratio on the view.
        videoPlayer.setDefaultRatio(RatioType.RATIO_16_9.ratio)
    }

    private fun openShortsPager(
        shortsList: List<ShortVideo>,
        shortVideo: Int
    ) {
        // Starts ShufflePagerActivity with the list under "Shorts_list_items" and the tapped index
        // under "selected_item".
        val intent = Intent(activity, ShufflePagerActivity::class.java)
        intent.putParcelableArrayListExtra(
            "Shorts_list_items",
            shortsList as ArrayList<ShortVideo>
        )
        intent.putExtra("selected_item", shortVideo)
        startActivity(intent)
    }

    private fun showBookmarkResult(isSuccess: Boolean) {
        // Nothing is shown when host is null.
        if (isSuccess) {
            host?.showBookmarkAdded()
        } else {
            // On failure, the host gets Snackbar.LENGTH_INDEFINITE, the failure text and a close
            // label. On success it only gets showBookmarkAdded.
            val closeLabel = getString(R.string.close)
            val message = getString(R.string.snack_bar_bookmark_text_fail)
            host?.showSnackbar(
                Snackbar.LENGTH_INDEFINITE,
                message,
                closeLabel
            )
        }
    }
}
