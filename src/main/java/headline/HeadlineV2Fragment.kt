/*
 * Shows the headline feed as a Compose screen inside a fragment, with a small navigation graph
 * that moves between the main feed and a folder view. In onCreate the fragment arguments become a
 * deep link route that starts loading in the shared headline view model. onCreateView builds an
 * empty ComposeView and starts watching login events, and onViewCreated fills that view with the
 * graph. Callbacks from the screens go to the host activity, the host interface or the navigation
 * listener. Back presses pop the inner graph first and only then the activity's fragment stack.
 */
package headline

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.google.android.material.snackbar.Snackbar

import app.core.AppConfig
import app.core.TrackedFragment
import fr.telrobex.apps.info.presentation.navigation.ContentInfoMapper
import fr.telrobex.apps.info.presentation.navigation.ProgramNavigationParam
import fr.telrobex.info.shuffle.fullScreen.ShufflePagerActivity
import listener.ComposeNavigationListener
import app.resources5.R
import app.template.toShortVideos
import app.ui.theme.GalaxyTheme
import app.utils2.ShareHelper
import content2.PageItem

import fr.telrobex.info.domain.model.shuffle.ShortVideo
import fr.telrobex.login.app.di.LoginEventViewModelFactory
import fr.telrobex.login.app.view.ui.event.LoginEventViewModel
import fr.telrobex.login.core.data.event.EventState

import javax.inject.Inject

class HeadlineV2Fragment : TrackedFragment() {

    /**
     * Created in onCreateView and given its content in onViewCreated, so it must exist before
     * setContent runs.
     */
    private lateinit var composeView: ComposeView

    /**
     * Injected; it must be set before headlineViewModel is first read, which happens in onCreate.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    var presenter: AppConfig? = null

    /**
     * Assigned only while the Compose content runs; onBackPressed and the folder callbacks read
     * it.
     */
    private lateinit var navController: NavHostController

    /**
     * Taken from the hosting context in onCreate; the cast throws ClassCastException if that
     * context does not implement ComposeNavigationListener.
     */
    private lateinit var composeNavigationListener: ComposeNavigationListener

    /**
     * Lazy, so the injected factory is read only on first use and the same instance serves both
     * routes.
     */
    private val headlineViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[HeadlineViewModel::class.java]
    }

    /**
     * Scoped to this fragment rather than the activity, and built with the application context.
     */
    private val loginEventViewModel by viewModels<LoginEventViewModel>(ownerProducer = { this }) {
        LoginEventViewModelFactory(this, requireContext().applicationContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        composeNavigationListener = context as ComposeNavigationListener
        // With no arguments both values are null, because the false default of getBoolean applies
        // only when a bundle exists.
        val shortsLauncher = ShortsLauncher(
            arguments?.getString("shuffle_id"),
            arguments?.getBoolean("display_shuffle", false),
        )

        val taxonomyUrl = arguments?.getString("taxonomy_url")
        val deepLinkRoute = HeadLineV2DeeplinkRoute(
            shortsLauncher,
            taxonomyUrl
        )

        // Only an explicit true takes the article deep link path; a missing bundle, a missing key
        // or false all go to loadContents.
        if (arguments?.getBoolean("taxonomy_v1", false)==true){
            headlineViewModel.openArticleDeeplink(deepLinkRoute)
        } else{
            headlineViewModel.loadContents(deeplinkId = deepLinkRoute)

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Registered here against viewLifecycleOwner, so the observer ends with each view and is
        // added again when a new view is created.
        observeLoginEvents()
        val context = requireContext()
        composeView = ComposeView(context)
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        composeView.setContent {
            // rememberNavController keeps one controller across recompositions, and the lambda
            // stores it in the field each time it runs.
            navController = rememberNavController()

            GalaxyTheme {

                NavHost(
                    navController = navController,
                    startDestination = "main",
                ) {
                    composable(route = "main") {
                        HeadlineV2Screen(
                            viewModel = headlineViewModel,
                            onSearchClicked = { hostActivity?.openSearch() },
                            onWeatherClicked = { composeNavigationListener.openWebUrl("newsapp://meteo") },
                            openFullScreenShort = { selectedShorts, initialIndex ->
                                openShufflePager(
                                    ArrayList(selectedShorts.toShortVideos()),
                                    initialIndex
                                )
                            },
                            openContent = { contentId -> openContent(contentId) },
                            openFolderContent = {
                                navController.navigate(
                                    route = "folder"
                                )


                            },
                            openProgramSeeAll = { program ->
                                hostActivity?.openProgramById(Bundle().apply { putParcelable("program_id", ProgramNavigationParam(program.id.toString())) })
                            },
                            shareArticle = { contentId, title ->
                                ShareHelper.shareArticle(
                                    requireContext(),
                                    contentId,
                                    title,
                                    R.string.share_title
                                )
                            },
                            showBookmarkSnackBar = { showBookmarkResult(it) },
                            onSignInClicked = { hostInterface?.showLoginScreen() },
                            onSignUpClicked = { hostInterface?.showConnectScreen() },
                            onSkipSignUpClicked = { hostInterface?.hideLoginScreens() },
                            onNotificationTagEnabled = { message ->
                                hostInterface?.showSnackbarWithIcon(
                                    Snackbar.LENGTH_LONG,
                                    message = message,
                                    actionTitle = null,
                                    icon = R.drawable.ic_check_circular
                                )
                            },
                            onBack = this@HeadlineV2Fragment::onBackPressed,
                            redirectToNotificationSetting = { hostActivity?.openNotificationSettings(it) },
                            trackContent = { index, idContent, type ->
                                headlineViewModel.trackContentClicked(
                                    type, index, idContent
                                )
                            },
                        )
                    }

                    // Uses the same headlineViewModel as "main", so both routes read and change
                    // one shared state.
                    composable(route = "folder") {

                        FolderContent(
                            headlineViewModel = headlineViewModel,
                            onLogoClick = {
                                navController.popBackStack()

                            },
                            onClickShare = { contentId, title ->
                                ShareHelper.shareArticle(
                                    requireContext(),
                                    contentId,
                                    title,
                                    R.string.share_title
                                )
                            },
                            onBookmarkResultNavigator = { showBookmarkResult(it) },
                            openContent = { contentId -> openContent(contentId) },
                        )
                    }
                }
            }
        }
    }

    private fun observeLoginEvents() {
        loginEventViewModel.observeLastEvent().observe(viewLifecycleOwner) { eventResult ->
            eventResult?.currentState.let {
                when (it) {
                    EventState.AUTHENTICATED, EventState.AUTHENTICATED_AT_REASSUREMENT -> {
                        hostInterface?.hideLoginScreens()
                    }

                    // Both kinds of expired token log the user out, whether the redirect is
                    // immediate or deferred.
                    EventState.TOKEN_EXPIRED_REDIRECT_LATER, EventState.TOKEN_EXPIRED_REDIRECT_NOW -> {
                        loginEventViewModel.logOutUser()
                    }

                    else -> Unit
                }
            }
        }
    }

    fun onTabReselected() {
        headlineViewModel.scrollScreenToTop()
    }

    /**
     * Callers must pass an ArrayList or the cast throws ClassCastException; the list and the start
     * index travel as intent extras to ShufflePagerActivity.
     */
    fun openShufflePager(shortVideos: List<ShortVideo>, selectedShort: Int) {
        val intent = Intent(activity, ShufflePagerActivity::class.java)
        intent.putParcelableArrayListExtra(
            "Shorts_list_items",
            shortVideos as ArrayList<ShortVideo>
        )
        intent.putExtra("selected_item", selectedShort)
        startActivity(intent)
    }

    /**
     * Success shows the host's own bookmark confirmation; failure shows an indefinite snackbar
     * that stays until the user taps the close action.
     */
    fun showBookmarkResult(isSuccess: Boolean) {
        if (isSuccess) {
            hostInterface?.showBookmarkAdded()
        } else {
            val actionTitle = getString(R.string.close)
            val message = getString(R.string.snack_bar_bookmark_text_fail)
            hostInterface?.showSnackbar(
                Snackbar.LENGTH_INDEFINITE,
                actionTitle = actionTitle,
                message = message
            )
        }
    }

    fun onBackPressed() {
        // The activity pops its fragment stack only if navController had none to pop; with no activity
        // attached nothing further happens.
        val isOpenMainScreen = navController.popBackStack()
        if (!isOpenMainScreen) {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    private fun openContent(contentId: Int) {
        // The flattened list drops duplicates, keeping the first position, and is kept only if it
        // holds the tapped content. For example, tapping id 5 when the feed holds 3, 5 and 5 gives
        // the list 3, 5, while an id not in the feed gives an empty list.
        val content = ContentInfoMapper.fromId(contentId)
        // The pager pages through the feed's contents, in the feed's order.
        val contents = headlineViewModel.uiStateFlow.value.publications.flatMap {
            // Item types not listed here add nothing to the pager.
            when (it) {
                is PageItem.MajorContentItem -> listOf(it.content) + it.relatedContents
                is PageItem.HighlightContentItem -> listOf(it.content) + it.relatedContents
                is PageItem.ContentItem -> listOf(it.content)
                is PageItem.CarrouselArticleItem -> it.contents
                is PageItem.CarrouselLiveItem -> it.contents
                is PageItem.EditorialChoice -> it.contents
                is PageItem.EventBar -> it.contents
                else -> emptyList()
            }
        }.map { ContentInfoMapper.fromId(it.id) }.distinct().takeIf { content in it }.orEmpty()
        // Does nothing when no host activity is attached.
        hostActivity?.openContentPager(Bundle().apply {
            putParcelable("content_information", content)
            putParcelableArrayList("contents", ArrayList(contents))
        })
    }

    /**
     * Does not reload the feed; it only records tracking for what is currently visible.
     */
    fun refreshContent() {
        headlineViewModel.trackCurrentVisibility()
    }

    companion object {
        /**
         * A null bundle leaves arguments null, so onCreate passes nulls to ShortsLauncher and
         * calls loadContents.
         */
        fun newInstance(bundle: Bundle? = null): HeadlineV2Fragment {
            return HeadlineV2Fragment().apply {
                arguments = bundle
            }
        }
    }
}
