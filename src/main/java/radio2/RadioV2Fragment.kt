/*
 * Hosts the radio tab as a single ComposeView whose content is a navigation graph of four routes:
 * the main radio screen, a folder screen, a full program list and a program detail screen. Every
 * route reads the same RadioV2ViewModel, built through the injected factory, and sends user
 * actions back to it as callbacks. Opening content, full-screen shorts, sharing and bookmark
 * feedback go to the host activity, Android intents or ShareHelper. Screen data comes from the
 * view model's UI state and date formatter flows, collected inside the composition, so each new
 * emission recomposes the graph. The host context must implement ComposeNavigationListener, and it
 * is also read as ScreenCallbacks for bookmark feedback.
 */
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
import app.template.toShortVideos
import callbacks.ScreenCallbacks
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.navigation.ContentInfoMapper
import fr.telrobex.info.domain.model.shuffle.ShortVideo
import fr.telrobex.info.shuffle.fullScreen.ShufflePagerActivity
import listener.ComposeNavigationListener
import javax.inject.Inject
import content2.PageItem
import app.program.ListDetailProgramScreen
import app.program.ProgramTaxonomyScreen
import selection.Category
import app.utils2.ShareHelper
import app.ui.theme.GalaxyTheme
import app.core.TrackedFragment

/**
 * Keeps only view and navigation wiring; all loading, selection, bookmarking and tracking are
 * delegated to the shared view model.
 */
class RadioV2Fragment : TrackedFragment() {

    /**
     * Created in onCreateView and filled in onViewCreated, so the Compose content is set only once
     * the view exists.
     */
    private lateinit var composeView: ComposeView
    /**
     * Assigned inside the composition from rememberNavController, so the route callbacks that
     * navigate can only run after the first composition.
     */
    private lateinit var navController: NavHostController
    private var bookmarked = mutableStateOf(false)
    /**
     * Read from the context in onCreate and used by the main screen to open the full-screen radio
     * sheet.
     */
    private lateinit var composeNavigationListener: ComposeNavigationListener

    /**
     * Has to be injected before viewModel is first read, because the lazy delegate builds its
     * provider from this factory.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory;

    /**
     * Created on first access and scoped to this fragment, so all four routes and the public
     * refresh methods share one instance and its state.
     */
    val viewModel: RadioV2ViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(RadioV2ViewModel::class.java)
    }

    companion object {
        /**
         * Stores the position under SCROLL_POSITION. The main route reads it back and gets 0 when
         * the arguments or the key are missing.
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
     * Resolved once, on first use. A null context gives null here, and the safe calls in
     * showBookmarkResult then skip all feedback.
     */
    private val host by lazy { context as ScreenCallbacks? }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws unless the host implements ComposeNavigationListener, so this fragment
        // can only run inside such a host.
        composeNavigationListener = context as ComposeNavigationListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        composeView = ComposeView(requireContext())
        return composeView
    }

    /**
     * The list goes out as a parcelable ArrayList extra, so at runtime it must be an ArrayList for
     * the cast to hold. The pager opens at position.
     */
    private fun startShufflePager(shorts: List<ShortVideo>, position: Int) {
        val intent = Intent(activity, ShufflePagerActivity::class.java)
        intent.putParcelableArrayListExtra("Shorts_list_items", shorts as ArrayList)
        intent.putExtra("selected_item", position)
        startActivity(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        composeView.setContent {
            navController = rememberNavController()
            // Reading these State values below subscribes the composition, so each new emission
            // re-runs this block, including the search for selected.
            val state = viewModel.getUiStateFlow().collectAsState()
            val dateFormatter = viewModel.getDateFormatterState().collectAsState()
            // Finds the first publication whose id equals the selected program's id. With
            // publication ids 3, 7, 9 and selected program id 7, the loop stops at the second
            // item. If nothing matches, selected stays null and the programs route gets a null
            // page.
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
                    // Start destination of the graph, so its onBack has nothing to pop.
                    composable("main") {
                        // openRadioShowDetail loads the show with reset set to true before
                        // navigating, so program_detail shows the freshly loaded
                        // programPublications and not the previous program's list.
                        RadioMainScreen(
                            viewModel = viewModel,
                            scrollPosition = arguments?.getInt("SCROLL_POSITION") ?: 0,
                            openContent = { openContent(it) },
                            showBookmarkSnackBar = {
                                showBookmarkResult(it)
                            },
                            shareArticle = {url, title ->
                                ShareHelper.shareArticle(requireContext(), url, title, R.string.share_title)
                            },
                            openFolderContent = { navController.navigate("folder") },
                            openProgramSeeAll = {navController.navigate("programs")},
                            openRadioShowDetail = {url, title ->
                                viewModel.loadProgramContents(urlComplete = url, label = title, reset = true)
                                navController.navigate("program_detail")
                            },
                            setSelectedRadioShowTitle = { viewModel.setSelectedProgramTitle(it) },
                            redirectToNotificationSetting = { hostActivity?.openNotificationSettings(it) },
                            trackContent = { index, headline, media ->
                                viewModel.trackContent(index, headline, media)
                            },
                            onBack = {},
                            openFullScreenRadio = { composeNavigationListener.openRadioBottomSheet() },
                        )
                    }
                    // Reached through openFolderContent from main, programs and program_detail.
                    // Its bookmark callback passes the saved flag straight to showBookmarkResult,
                    // with no tracking.
                    composable("folder") {
                        FolderScreen(
                            viewModel = viewModel,
                            openContent = { openContent(it) },
                            popBack = { navController.popBackStack() },
                            shareClick = {url, title ->
                                ShareHelper.shareArticle(requireContext(), url, title, R.string.share_title)
                            },
                            saveBookmark = {
                                showBookmarkResult(it)
                            },
                        )
                    }
                    composable("programs") {
                        // The bookmark success callback shows the added message only when its flag
                        // is true, but trackBookmark records the flag in both cases; an error
                        // shows the failure snackbar. A null folder is ignored, while a null
                        // program is passed on as a null category. trackListVisibility sends an
                        // empty title when none is set.
                        ListDetailProgramScreen(
                            title = state.value.programPublicationsTitle,
                            isSubscribe = false,
                            isWebTvReplayUrl = false,
                            type = null,
                            page = selected,
                            programPublications = state.value.programPublications,
                            isPlayerEnded = false,
                            pullToRefreshState = dateFormatter.value,
                            openContent = { openContent(it) },
                            shareArticle = {url, title ->
                                ShareHelper.shareArticle(requireContext(), url, title, R.string.share_title)
                            },
                            openFullScreenShort = { shorts, position -> startShufflePager(shorts.toShortVideos(), position) },
                            openFolderContent = { navController.navigate("folder") },
                            openProgramSeeAll = { navController.navigate("programs") },
                            loadFirstProgramContents = { viewModel.loadFirstProgramContents() },
                            loadProgramContents = { url, title ->
                                viewModel.loadProgramContents(urlComplete = url, label = title, reset = true)
                            },
                            setSelectedProgramTitle = { viewModel.setSelectedProgramTitle(it) },
                            refreshProgram = { viewModel.refreshProgram() },
                            bookmarkArticle = { article ->
                                viewModel.bookmarkArticle(article,
                                    onBookmarkSuccess = {
                                        if (it) showBookmarkResult(true)
                                        viewModel.trackBookmark(article, it)
                                    },
                                    onBookmarkError = {
                                        showBookmarkResult(false)
                                    }
                                )
                            },
                            setSelectedContent = { folder -> folder?.let { viewModel.selectFolder(it) } },
                            setSelectedProgram = { program -> viewModel.selectCategory(program?.let { Category(it.id) }) },
                            loadMoreProgram = { viewModel.loadMoreProgram() },
                            redirectToNotificationSetting = { hostActivity?.openNotificationSettings(it) },
                            onViewPlayerTvReady = { _, _ -> },
                            trackContent = { index, headline, media ->
                                viewModel.trackContent(index, headline, media)
                            },
                            trackListVisibility = {
                                viewModel.trackDetailsVisibility(state.value.programPublicationsTitle ?: "")
                            },
                            onBack = {
                                navController.popBackStack()
                            },
                        )
                    }
                    // This route is reached from a program of the main screen, after
                    // loadProgramContents has set the program. It shows the same programPublications
                    // list as "programs". Bookmark outcomes are not tracked.
                    composable("program_detail") {
                        // Unlike the programs route, setSelectedContent and setSelectedProgram
                        // pass their values on without a null check. isLoading comes directly from
                        // the UI state.
                        ProgramTaxonomyScreen(
                            title = state.value.programPublicationsTitle,
                            isEmbedded = false,
                            hasBackButton = true,
                            subtitle = null,
                            programPublications = state.value.programPublications,
                            isLoading = state.value.isLoading,
                            pullToRefreshState = dateFormatter.value,
                            openContent = { openContent(it) },
                            shareArticle = {url, title ->
                                ShareHelper.shareArticle(requireContext(), url, title, R.string.share_title)
                            },
                            openFullScreenShort = { shorts, position -> startShufflePager(shorts.toShortVideos(), position) },
                            openFolderContent = { navController.navigate("folder") },
                            openProgramSeeAll = { navController.navigate("programs") },
                            redirectToNotificationSetting = { hostActivity?.openNotificationSettings(it) },
                            onViewPlayerTvReady = { _, _ -> },
                            trackContent = { index, headline, media ->
                                viewModel.trackContent(index, headline, media)
                            },
                            refreshProgram = { viewModel.refreshProgram() },
                            bookmarkArticle = { article ->
                                viewModel.bookmarkArticle(article,
                                    onBookmarkSuccess = {
                                        if (it) showBookmarkResult(true)
                                    },
                                    onBookmarkError = {
                                        showBookmarkResult(false)
                                    }
                                )
                            },
                            setSelectedContent = { viewModel.selectFolder(it) },
                            setSelectedProgram = { viewModel.selectCategory(Category(it.id)) },
                            loadMoreProgram = { viewModel.loadMoreProgram() },
                            onBack = { navController.popBackStack() },
                        )
                    }
                }
            }
        }
    }

    /**
     * True calls the host's bookmark-added feedback. False shows a snackbar with the failure text
     * and a close action, passing -2 as its first argument. Both branches do nothing when host is
     * null.
     */
    private fun showBookmarkResult(saved: Boolean) {
        if (saved) {
            host?.showBookmarkAdded()
        } else {
            val action = getString(R.string.close)
            val message = getString(R.string.snack_bar_bookmark_text_fail)
            host?.showSnackbar(-2, message, action)
        }
    }


    /**
     * Only reports visibility to the view model; fetching new data is done by reload.
     */
    fun refreshContent() {
        viewModel.trackVisibility()
    }

    /** The radio tab tapped again: back to the top of the list. */
    fun onTabReselected() {
        // The scroll is requested through the view model, and the main screen reads that request
        // from it.
        viewModel.scrollScreenToTop()
    }

    /**
     * Maps the id to content information and hands it to the host activity under the
     * content_information key. Nothing opens when hostActivity is null.
     */
    private fun openContent(contentId: Int) {
        val content = ContentInfoMapper.fromId(contentId)
        hostActivity?.openContentPager(Bundle().apply { putParcelable("content_information", content) })
    }

    /**
     * New data reaches the screens through the UI state flow collected in onViewCreated, so no
     * manual recomposition is needed.
     */
    fun reload() {
        viewModel.refreshContents()
    }
}
