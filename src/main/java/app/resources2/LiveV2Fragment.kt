/*
 * Shows a live feed or a replay inside a Compose view and connects its screen callbacks to the
 * live, comment, login and account view models. onCreate picks up the navigation host and the
 * replay channel, onCreateView builds the ComposeView, and onViewCreated sets the content and
 * starts three LiveData observers. The token observer keeps accessToken, refreshToken and
 * isLoggedIn up to date, and the UI lambdas read these fields each time they run. onPause records
 * a time, and the next token update reloads the content if more than four whole minutes have
 * passed since then.
 */
package app.resources2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import fr.telrobex.apps.info.VideoActivity
import fr.telrobex.login.app.di.LoginEventViewModelFactory
import fr.telrobex.login.app.di.MyAccountViewModelFactory
import fr.telrobex.login.app.view.MyAccountDisplayable
import fr.telrobex.login.app.view.MyAccountViewModel
import fr.telrobex.login.app.view.ui.event.LoginEventViewModel
import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.data.event.EventState
import app.livecomment.SendCommentViewModel
import app.core.AppConfig
import app.core.TrackedFragment
import app.links.LinkParser
import app.links.UrlChecks
import app.ui.theme.GalaxyTheme
import listener.ComposeNavigationListener
import callbacks.BottomNavigationCallbacks
import callbacks.MainCallbacks
import callbacks.ScreenCallbacks
import live.main.LiveV2ViewModel
import java.io.File
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The constructor parameters are used only to fill the arguments bundle, and the getters below
 * read them back from there.
 */
public class LiveV2Fragment(
    liveId: String? = null,
    replayId: String? = null,
    startTime: Long? = null,
    endTime: Long? = null
) : TrackedFragment() {
    init {
        // Kept as arguments: Android recreates the fragment through the no-argument constructor
        // (rotation, process death) and gives the arguments back to it.
        arguments = bundleOf("liveId" to liveId, "replayId" to replayId, "startTime" to startTime, "endTime" to endTime)
    }
    /**
     * These are getters, so they read the current arguments on every access; a null value from the
     * constructor reads back as null.
     */
    private val liveId get() = arguments?.getString("liveId")
    private val replayId get() = arguments?.getString("replayId")
    /**
     * Long values are read with get() and a nullable cast, so a null start or end time stays null
     * and is not turned into 0.
     */
    private val startTime get() = arguments?.get("startTime") as Long?
    private val endTime get() = arguments?.get("endTime") as Long?
    private lateinit var composeView: ComposeView
    /**
     * Assigned inside the composition, so handleComment and navigateToMain can only run after the
     * first composition has happened.
     */
    private lateinit var navController: NavHostController
    /**
     * Must be injected before liveViewModel or commentViewModel is first read, which onCreate
     * already does when a replayId is present.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var composeNavigationListener: ComposeNavigationListener
    // the host's other callbacks: MainActivity implements them all
    private val screenCallbacks get() = context as ScreenCallbacks
    private val mainCallbacks get() = context as MainCallbacks
    /**
     * Obtained lazily from this fragment's ViewModelStore, so the same instance is returned for as
     * long as that store lives.
     */
    private val liveViewModel: LiveV2ViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        ).get(LiveV2ViewModel::class.java)
    }
    private val commentViewModel: SendCommentViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        ).get(SendCommentViewModel::class.java)
    }
    /**
     * The factory is built on first access and needs an attached context because of
     * requireContext().
     */
    private val loginEventViewModel: LoginEventViewModel by viewModels {
        LoginEventViewModelFactory(this, requireContext().applicationContext)
    }
    private val accountViewModel: MyAccountViewModel by viewModels {
        MyAccountViewModelFactory(this, requireContext().applicationContext)
    }

    @Inject
    lateinit var appConfig: AppConfig
    // starts five minutes in the past so that the first token update reloads the content
    private var lastPauseTime = Calendar.getInstance().time.time - 300000
    /**
     * Both tokens stay empty until the first live token arrives, and every liveViewModel and
     * comment call that needs them receives these values.
     */
    private var accessToken: String = ""
    private var refreshToken: String = ""
    private var isLoggedIn: Boolean? = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host context must implement ComposeNavigationListener, or this cast throws.
        composeNavigationListener = context as ComposeNavigationListener
        // For a replay, the replay id becomes the channel that postComment later sends to.
        replayId?.let { liveViewModel.channelId = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        composeView = ComposeView(requireContext())
        return composeView
    }

    override fun onPause() {
        super.onPause()
        lastPauseTime = Calendar.getInstance().time.time
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With ADJUST_RESIZE the window shrinks when the soft keyboard opens, so the bottom of the
        // layout stays visible.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Ties the composition to the view tree's lifecycle, so it is disposed when the fragment's
        // view is destroyed and not when the view is detached.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // rememberNavController returns the same controller on recomposition, so assigning it
            // again here keeps the field unchanged.
            navController = rememberNavController()
            GalaxyTheme {
                // The lambdas read accessToken and refreshToken when they are called, not when
                // they are created, so a token that changes later is still used. The first two
                // callbacks return to the "main" route before showing the connect or login screen.
                LiveNavGraph(
                    navController, liveViewModel,
                    commentViewModel,
                    {
                        navigateToMain()
                        screenCallbacks.showConnectScreen()
                    },
                    {
                        navigateToMain()
                        screenCallbacks.showLoginScreen()
                    },
                    { comment -> handleComment(comment) },
                    { comment, file, type -> postComment(comment, file, type) },
                    { logOut() },
                    { url -> routeDisplay(url) },
                    { focused -> (context as BottomNavigationCallbacks).setLiveBadge(focused) },
                    { id -> openVideo(id) },
                    { type -> liveViewModel.sendLiveReaction(type, accessToken, refreshToken) },
                    { liveViewModel.requestMoreMessage(accessToken) },
                    { liveViewModel.refreshMessages(accessToken) },
                    { topic, selected ->
                        liveViewModel.onTopicsChanged(
                            topic,
                            selected,
                            accessToken
                        )
                    },
                    { searchText ->
                        liveViewModel.search(
                            searchText,
                            accessToken
                        )
                    },
                    { liveViewModel.loadMoreSearchResults(accessToken) }
                )
            }
        }
        // The observers are registered after setContent, so an emission that calls loadContent
        // already has a live composition to drive.
        observeLiveToken()
        observeLastEvent()
        observeDisplayState()
    }

    private fun observeLiveToken() {
        // A token counts as signed in only when its userId is non-null; any other emission,
        // including null, goes to the else branch.
        loginEventViewModel.observeLiveToken().observe(viewLifecycleOwner) { liveToken ->
            if (liveToken?.userId != null) {
                isLoggedIn = true; accessToken = liveToken.access_token; refreshToken =
                liveToken.refresh_token
            } else {
                // no token (signed out here or elsewhere): the session is cleared as logOut does
                run {
                    loginEventViewModel.logOutUser()
                    isLoggedIn = false; accessToken = ""; refreshToken = ""
                }
            }
            // Runs on every emission, whether or not the user is signed in.
            screenCallbacks.hideLoginScreens()

            val currTime = Calendar.getInstance().time.time
            // convert truncates to whole minutes. For example, a gap of 299,000 ms gives 4 and
            // causes no reload, while 300,000 ms gives 5, so the screen scrolls to the top and the
            // content reloads.
            if (TimeUnit.MINUTES.convert(
                    currTime - lastPauseTime,
                    TimeUnit.MILLISECONDS
                ) > 4
            ) {
                liveViewModel.scrollScreenToTop()
                loadContent()
            }
        }
    }

    private fun observeDisplayState() {
        // Only the Success state is handled and copies the user's email into commentText; loading
        // and error states are ignored.
        accountViewModel.displayState.observe(viewLifecycleOwner) {
            when (it) {
                is MyAccountDisplayable.Success -> {
                    commentViewModel.commentText = it.user.email
                }

                else -> {

                }
            }
        }
    }

    private fun observeLastEvent() {
        // AUTHENTICATED starts a user fetch whose result comes back through observeDisplayState,
        // either expired-token state signs the user out, and null or any other state does nothing.
        loginEventViewModel.observeLastEvent().observe(viewLifecycleOwner) { loginEvent ->
            when (loginEvent?.currentState) {
                EventState.AUTHENTICATED -> fetchUser()
                EventState.TOKEN_EXPIRED_REDIRECT_LATER, EventState.TOKEN_EXPIRED_REDIRECT_NOW -> logOut()
                else -> {}
            }
        }
    }

    private fun fetchUser() {
        accountViewModel.getUser(LoginManager.config.product.appProduct)
    }

    private fun navigateToMain() {
        navController?.navigate("main")
    }

    private fun loadContent() {
        // A local copy is needed because liveId is a getter and cannot be smart-cast. A live id
        // loads that article, and no live id loads the general message feed.
        val liveId = liveId
        if (liveId != null)
            liveViewModel.loadLiveArticle(
                activity as LifecycleOwner,
                accessToken, liveId, startTime, endTime
            )
        else
            liveViewModel.loadMessages(activity as LifecycleOwner, accessToken)
    }

    private fun handleComment(comment: String?) {
        // isLoggedIn is nullable, so only an explicit true opens the comment route; false or null
        // sends the user to the login route.
        if (isLoggedIn == true) {
            commentViewModel.userName = comment
            navController.navigate("comment")
        } else
            navController.navigate("login")
    }

    /**
     * The comment goes to whatever channelId the live view model holds at the moment of sending,
     * together with the current tokens.
     */
    private fun postComment(comment: String, file: File?, type: String) {
        commentViewModel.sendComment(
            liveViewModel.channelId,
            comment,
            file,
            type,
            accessToken,
            refreshToken
        )
    }

    /**
     * Clears the local session fields in the same way the token observer does when no token is
     * present.
     */
    private fun logOut() {
        loginEventViewModel.logOutUser()
        isLoggedIn = false; accessToken = ""; refreshToken = ""
    }

    /**
     * The order of checks matters. An image URL opens externally even when it is on a content
     * domain, a page URL on the local or national domain opens as an article, another valid web
     * URL opens in the web view, and any other URL is ignored.
     */
    private fun routeDisplay(url: String) {
        if (UrlChecks.isImageUrl(url))
            mainCallbacks.openExternalUrl(url)
        else if (LinkParser.isPageUrl(
                url,
                appConfig.contentDomainConfig.localDomain,
                appConfig.contentDomainConfig.nationalDomain
            )
        )
            mainCallbacks.openArticle(url)
        else if (UrlChecks.isValidWebUrl(url))
            composeNavigationListener.openWebUrl(url)
    }

    private fun openVideo(id: String) {
        // Playback runs in a separate activity that receives only the video id.
        startActivity(VideoActivity.createIntent(requireContext(), id))
    }

    /** MainActivity: the content needs reloading (e.g. after a network change). */
    fun refreshContent() = loadContent()

    /** MainActivity: the live tab was selected again: back to the newest posts. */
    fun onTabReselected() = scrollToTop()

    private fun scrollToTop() {
        liveViewModel.scrollScreenToTop()
    }

    private fun resumeLive() {
        liveViewModel.trackVisibility()
    }

    companion object
}
