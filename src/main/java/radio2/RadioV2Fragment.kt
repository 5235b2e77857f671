package radio2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import base.ComposeNavigationListener
import fr.telrobex.info.domain.model.shuffle.ShortVideo
import fr.telrobex.info.shuffle.fullScreen.ShufflePagerActivity
import host.HostInterface
import javax.inject.Inject
import mapper.toShortVideos
import content2.PageItem
import app.program.ListDetailProgramScreen
import app.program.ProgramTaxonomyScreen
import resources.ResourceStrings
import app.utils2.ShareHelper
import app.ui.theme.GalaxyTheme
import app.core.TrackedFragment

class RadioV2Fragment : TrackedFragment() {

    private lateinit var composeView: ComposeView
    private lateinit var navController: NavHostController
    private var bookmarked = mutableStateOf(false)
    private lateinit var composeNavigationListener: ComposeNavigationListener

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory;

    /**
     * viewModelFactory must be injected before the first read, or the lateinit access throws. The
     * ViewModel is scoped to this fragment.
     */
    val viewModel: RadioV2ViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(RadioV2ViewModel::class.java)
    }

    companion object {
        /**
         * The scroll position is stored in arguments so it survives fragment recreation. The main
         * screen reads it back and falls back to 0.
         */
        fun newInstance(scrollPosition: Int): RadioV2Fragment {
            val radioV2Fragment = RadioV2Fragment()
            val bundle = Bundle()
            bundle.putInt("SCROLL_POSITION", scrollPosition)
            radioV2Fragment.arguments = bundle
            return radioV2Fragment
        }
    }

    /**
     * The lazy delegate caches its first result. If it is first read while the fragment is
     * detached, null is kept for good and bookmark results are silently dropped. A context that
     * does not implement HostInterface throws ClassCastException instead.
     */
    private val host by lazy { context as HostInterface? }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity hosting this fragment must implement ComposeNavigationListener, or this
        // cast throws. The context is available here because onCreate runs after attach.
        composeNavigationListener = context as ComposeNavigationListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new ComposeView is made per view lifecycle. Its content is set in onViewCreated, once
        // the view exists.
        composeView = ComposeView(requireContext())
        return composeView
    }

    private fun startShufflePager(shorts: List<ShortVideo>, position: Int) {
        val intent = Intent(activity, ShufflePagerActivity::class.java)
        // putParcelableArrayListExtra needs an ArrayList. The extra keys must match the ones the
        // receiving activity reads.
        intent.putParcelableArrayListExtra("Shorts_list_items", shorts as ArrayList)
        intent.putExtra("selected_item", position)
        startActivity(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        composeView.setContent {
            // rememberNavController returns the same controller across recompositions. Navigation
            // callbacks read this field, so it is only initialised after the first composition.
            navController = rememberNavController()
            // Each emission of uiStateFlow recomposes this content, including the "programs" and
            // "program_detail" destinations.
            val state = viewModel.uiStateFlow.collectAsState()
            val dateFormatter = viewModel.dateFormatterState.collectAsState()
            // This is the first publication whose id equals the selected program's id. It stays
            // null when nothing is selected or nothing matches. Because it reads state, it is
            // recomputed on every emission.
            var selected: PageItem? = null
            for(i in state.value.publications) {
                if (i.id == state.value.selectedProgram?.id) {
                    selected = i
                    break
                }
            }

            GalaxyTheme(false) {
                NavHost(
                    navController = navController,
                    startDestination = "main"
                ) {
                    // "main" is the start destination. Tab changes and back presses on it go to
                    // the activity listener, not to navController.
                    composable("main") {
                        RadioMainScreen(
                            viewModel = viewModel,
                            position = arguments?.getInt("SCROLL_POSITION") ?: 0,
                            onChangeTab = {
                                composeNavigationListener.onPositionChanged(it)
                            },
                            saveBookmark = {
                                showBookmarkResult(it)
                            },
                            shareClick = {url, title ->
                                ShareHelper.instance.shareArticle(context, url, title, R.string.share_title)
                            },
                            onFolderClick = { navController.navigate("folder") },
                            onProgramPublicationsClick = {navController.navigate("programs")},
                            onLiveVideoClick = {url, title ->
                                viewModel.openProgram(liveProgramId = url, title = title)
                                navController.navigate("program_detail")
                            },
                            onFilterSearchClick = { viewModel.setSearchQuery(it) },
                            hideNavigation = { composeNavigationListener.hideNavigation() },
                            trackContentEvent = { index, headline, media ->
                                viewModel.trackContent(index, headline, media)
                            },
                            sideBarOnExpand = {},
                            onBack = {
                                composeNavigationListener.onBack()
                            },
                        )
                    }
                    // popBack returns to whatever destination pushed "folder".
                    composable("folder") {
                        FolderScreen(
                            viewModel = viewModel,
                            onChangeTab = {
                                composeNavigationListener.onPositionChanged(it)
                            },
                            popBack = { navController.popBackStack() },
                            shareClick = {url, title ->
                                ShareHelper.instance.shareArticle(context, url, title, ResourceStrings.share_title)
                            },
                            saveBookmark = {
                                showBookmarkResult(it)
                            },
                        )
                    }
                    // The bookmark callback here also reports the outcome to tracking. A success
                    // snack is shown only when the saved flag is true, and errors show the failure
                    // snack.
                    composable("programs") {
                        ListDetailProgramScreen(
                            title = state.value.programPublicationsTitle,
                            isLoading = state.value.isLoading,
                            isLoadingMore = state.value.isLoadMoreLoading,
                            error = state.value.error,
                            selectedProgram = selected,
                            items = state.value.programPublications,
                            bookmarked = bookmarked.value,
                            updatedAt = dateFormatter.value,
                            onChangeTab = { composeNavigationListener.onPositionChanged(it) },
                            shareClick = {url, title ->
                                ShareHelper.instance.shareArticle(context, url, title, R.string.share_title)
                            },
                            onItemClick = { shorts, position -> startShufflePager(shorts.toShortVideos(), position) },
                            verticalScrollingRequired = {},
                            onReloadClick = { navController.navigate("programs") },
                            onPlayClick = { viewModel.playCurrentItem() },
                            onFilterClick = {id,title ->
                                viewModel.openProgram(liveProgramId = id, title = title)
                            },
                            onFilterSearchClick = { viewModel.setSearchQuery(it) },
                            onDisposeAudioPlayerView = { viewModel.resetPlaybackState() },
                            addBookmark = { article ->
                                viewModel.bookmarkArticle(article,
                                    onBookmarkSaved = {
                                        if (it) showBookmarkResult(true)
                                        viewModel.trackBookmark(article, it)
                                    },
                                    onBookmarkError = {
                                        showBookmarkResult(false)
                                    }
                                )
                            },
                            selectFolder = { viewModel.selectFolder(it) },
                            selectCategory = { viewModel.selectCategory(folder = it) },
                            openCommentsSite = { viewModel.openCurrentMedia() },
                            showInterstitialAd = {},
                            interstitialAdExecuted = { _, _ -> },
                            trackContentEvent = { index, headline, media ->
                                viewModel.trackContent(index, headline, media)
                            },
                            trackSelectFolder = {},
                            trackDetailsVisibility = { headline ->
                                viewModel.trackDetailsVisibility(headline)
                            },
                            onBack = {
                                navController.popBackStack()
                            },
                        )
                    }
                    // This route is reached from the main screen's live video click, after
                    // openProgram has set the program. It shows the same programPublications list
                    // as "programs". Reload does nothing here, and bookmark outcomes are not
                    // tracked.
                    composable("program_detail") {
                        ProgramTaxonomyScreen(
                            title = state.value.programPublicationsTitle,
                            isLoading = state.value.isLoading,
                            isLoadingMore = state.value.isLoadMoreLoading,
                            error = state.value.error,
                            items = state.value.programPublications,
                            isRestart = false,
                            bookmarked = bookmarked.value,
                            updatedAt = dateFormatter.value,
                            onChangeTab = {
                                composeNavigationListener.onPositionChanged(it)
                            },
                            shareClick = {url, title ->
                                ShareHelper.instance.shareArticle(context, url, title, R.string.share_title)
                            },
                            onItemClick = { shorts, position -> startShufflePager(shorts.toShortVideos(), position) },
                            verticalScrollingRequired = {},
                            onReloadClick = {},
                            hideNavigation = { composeNavigationListener.hideNavigation() },
                            openPlayerEpisode = { id,title -> composeNavigationListener.openFullscreenPlayer() },
                            trackContentEvent = { index, headline, media ->
                                viewModel.trackContent(index, headline, media)
                            },
                            onDisposeAudioPlayerView = { viewModel.resetPlaybackState() },
                            addBookmark = { article ->
                                viewModel.bookmarkArticle(article,
                                    onBookmarkSaved = {
                                        if (it) showBookmarkResult(true)
                                    },
                                    onBookmarkError = {
                                        showBookmarkResult(false)
                                    }
                                )
                            },
                            selectFolder = { viewModel.selectFolder(it) },
                            selectCategory = { viewModel.selectCategory(folder = it) },
                            openCommentsSite = { viewModel.openCurrentMedia() },
                            popBack = { navController.popBackStack() },
                            trackDetailsVisibility = { headline ->
                                viewModel.trackDetailsVisibility(headline)
                            },
                        )
                    }
                }
            }
        }
    }

    private fun showBookmarkResult(saved: Boolean) {
        if (saved) {
            host?.onBookmarkSaved()
        } else {
            val action = getString(R.string.close)
            val message = getString(R.string.snack_bar_bookmark_text_fail)
            // Only failure shows a snack bar, with a close action. Success is left to the host.
            // With no host, neither is shown.
            host?.showSnackBar(-2, message, action)
        }
    }


    /**
     * This only reports visibility; data is not fetched again. Use reload for that.
     */
    fun refresh() {
        viewModel.trackVisibility()
    }

    fun reload() {
        viewModel.reload()
    }
}
