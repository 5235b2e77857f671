/*
 * Hosts the app's main screen: a bottom navigation bar whose tabs swap the root fragment of the
 * content container, while other screens are stacked over it or shown in a full-screen frame. It
 * implements the host and navigation callback interfaces that fragments, deep links and
 * notifications call to open those screens. Launch and new intents are read for extras that decide
 * whether the startup tab opens and which deep-link action or content route follows; content
 * requests go through MainViewModel before ContentRouter shows them. It also drives the
 * notification permission and consent panels, the Play in-app update flow, the live badge, network
 * snackbars and either the audio button or the Compose sticky radio player.
 */
package fr.telrobex.apps.info.presentation.main

import about.AboutFragment
import accessibility.AccessibilityFragment
import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.Window
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import callbacks.BottomNavigationCallbacks
import callbacks.BottomNavigationState
import callbacks.MainCallbacks
import callbacks.ScreenCallbacks
import com.chartbeat.androidsdk.Tracker
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.urbanairship.UAirship
import common.BaseActivity
import common.BaseFragment
import common.RequestType
import fr.telrobex.apps.info.presentation.settings.contact.ContactSettingsFragment
import app.contents.ContentsFragment
import app.navigation.model.NavigationItem
import app.ui.binding.MainActivityBinding
import app.ui.binding.PermissionContainerBinding
import app.ui.binding.PermissionRequestBinding
import deeplink.NavigationDispatcher
import comments.CommentFragment
import factories.LegislativeFragment
import app.factory.component.MeteoFragment
import host.BottomBarState
import host.HostListener
import host.NavigationListener
import navigation.ContentCallback
import app.resources.delayOnLifecycle
import feed.FeedFragment
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.data.entity.RelatedTaxonomy
import fr.telrobex.apps.info.data.entity.contentdetail.ContentDetailEntity
import fr.telrobex.apps.info.data.entity.contentdetail.RelatedTaxonomyEntity
import fr.telrobex.apps.info.presentation.content.slideshow.SlideshowActivity
import fr.telrobex.apps.info.presentation.image.FullScreenImageActivity
import fr.telrobex.apps.info.presentation.internal.Application
import fr.telrobex.apps.info.presentation.myspace.bookmark.BookmarkFragment
import fr.telrobex.apps.info.presentation.navigation.ContentInfo
import fr.telrobex.apps.info.presentation.navigation.ContentInfoMapper
import fr.telrobex.apps.info.presentation.navigation.ContentRoute
import fr.telrobex.apps.info.presentation.navigation.ContentSource
import fr.telrobex.apps.info.presentation.navigation.NotificationTagNavigationParam
import fr.telrobex.apps.info.presentation.navigation.ProgramNavigationParam
import fr.telrobex.apps.info.presentation.navigation.sourceIdOrNull
import fr.telrobex.apps.info.presentation.radio.player.AudioPlayerControllerActivity
import fr.telrobex.apps.info.presentation.settings.autoplay.AutoPlaySettingsFragment
import fr.telrobex.apps.info.presentation.settings.confidentiality.ConfidentialitySettingsFragment
import fr.telrobex.apps.info.presentation.settings.debug.DebugSettingsFragment
import fr.telrobex.apps.info.presentation.settings.defaulthomepage.DefaultHomePageSettingsFragment
import fr.telrobex.apps.info.presentation.settings.notifications.NotificationSettingsFragment
import fr.telrobex.apps.info.presentation.settings.theme.ThemeSettingsFragment
import fr.telrobex.apps.info.presentation.settings.user.AccountFragment
import fr.telrobex.apps.info.receiver.HeadsetReceiver
import fr.telrobex.info.domain.model.content.ContentType
import fr.telrobex.login.app.di.LoginEventViewModelFactory
import fr.telrobex.login.app.view.ui.LoginMainFragment
import fr.telrobex.login.app.view.ui.event.LoginEventViewModel
import fr.telrobex.login.core.data.event.EventState
import headline.HeadlineV2Fragment
import content.pager.ContentPagerFragment
import help.HelpFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import javax.inject.Inject
import legal.LegalNoticeFragment
import licenses.LicensesSettingsFragment
import app.links.LinkParser
import app.notifications2.NotificationsFragment
import listener.ComposeNavigationListener
import app.resources2.LiveV2Fragment
import app.radio2.LiveRadioFragment
import app.utils2.Logger
import presentation.main.MainRadioStickyPlayer
import presentation.main.MainViewModel
import app.myspace.programs.MyProgramsListFragment
import myspace.MySpaceFragment
import history2.HistoryFragment
import app.myspace.games.GameFragment
import network.NetworkReceivedEvent
import consent.model.NoticeState
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import partners.PartnersFragment
import permission.NotificationPermission
import player.FullScreenEvent
import playback.PlayerFragment
import category.ProgramCategory
import app.programs.ui.ProgramListFragment
import radio2.RadioV2Fragment
import brivolix.ContentRouter
import brivolix.BundleChecks.hasContentInformation
import brivolix.BundleChecks.hasDisplayShuffle
import brivolix.BundleChecks.hasMediaIdRadio
import brivolix.BundleChecks.hasNotificationTag
import brivolix.BundleChecks.hasProgramId
import brivolix.BundleChecks.hasTaxonomyUrl
import app.ui.theme.ScreenType
import app.ui.theme.ScreenOrientation
import app.ui.theme.rememberScreenInfo
import presentation.search.SearchFragment
import section.SectionFragment
import settings.SettingsFragment
import settings.SettingsSection
import settings.consent.ConsentSettingsFragment
import story.StoryFragment
import tv.TvV2Fragment
import tv2.TvFragment
import app.snackbar.ScreenUtils
import app.snackbar.SnackbarPresenter

/**
 * Single activity behind every tab; the callback interfaces let fragments ask it for navigation
 * without knowing the fragment manager or the bottom bar.
 */
class MainActivity :
    BaseActivity(),
    MainCallbacks,
    ScreenCallbacks,
    ComposeNavigationListener,
    BottomNavigationCallbacks,
    ContentCallback,
    HostListener,
    NavigationListener {

    /**
     * Set in onCreate and never cleared here, so the null-safe accesses below only skip work when
     * a method runs before onCreate has inflated the layout.
     */
    private var binding: MainActivityBinding? = null

    /**
     * mainViewModel is built lazily from this factory, so reading mainViewModel before the factory
     * is set throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy caches its first result, so the presenter keeps whatever containers binding held at
     * first use; if it is first read before onCreate sets binding, it holds nulls for the
     * activity's whole life.
     */
    private val snackbarPresenter: SnackbarPresenter by lazy {
        SnackbarPresenter(binding?.content?.fabContainer, binding?.content?.snackBarContainer)
    }

    /**
     * Activity-scoped: the provider returns the same instance across configuration changes, so
     * observers set up in onCreate reattach to existing state.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[MainViewModel::class.java]
    }

    /**
     * Login event and token state, observed by observeLastEvent, observeLoginEvents and
     * observeLoginToken.
     */
    private val loginEventViewModel: LoginEventViewModel by viewModels {
        LoginEventViewModelFactory(this, applicationContext)
    }

    /**
     * Created on first use, which is either the update check triggered by the in-app update
     * LiveData or the unregister in onDestroy.
     */
    private val appUpdateManager: AppUpdateManager by lazy {
        AppUpdateManagerFactory.create(applicationContext)
    }

    /**
     * Kept in a field so the very same instance can be registered in startUpdateOf and
     * unregistered in showUpdatePrompt and onDestroy.
     */
    private val installStateListener = InstallStateUpdatedListener { state -> onInstallStateUpdated(state) }

    /**
     * Written by checkLaunchFlags from the launching intent; read in onCreate to open the startup
     * tab and in onResume to refresh the current tab.
     */
    private var shouldShowStartup = false
    /**
     * Mirrors the radio V2 flow; observeAudioPlayerData picks the button or the sticky player from
     * it.
     */
    private var isRadioV2Enabled = false
    /**
     * Passed to MySpaceFragment when the my space tab is selected; null until openMySpaceTab sets
     * it.
     */
    private var mySpaceOption: Boolean? = null
    /**
     * Fragment tags of the register and connect screens, stored so hideLoginScreens can find and
     * remove them.
     */
    private var loginFragmentTag: String? = null
    private var connectFragmentTag: String? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var headsetReceiver: HeadsetReceiver? = null
    /**
     * The onSubmit of the last notification bottom sheet opened; a later sheet replaces it and it
     * is not cleared after running.
     */
    private var pendingDismissCallback: (() -> Unit)? = null
    /**
     * Guards observeLoginToken, which onCreate calls and every authenticated login event calls
     * again, so only one token observer is ever attached.
     */
    private var isLoginTokenObserved = false

    /**
     * Registered in a field initializer because activity result launchers must be registered
     * before the activity is started. Whatever the user answers, the consent panel is shown next,
     * in its accepted or refused form.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            mainViewModel.resumePlayback()
            Application.getInstance().getAirshipAutopilot().setupAirship(UAirship.shared())
        }
        setupConsentRequest(isGranted)
    }

    companion object {
        /**
         * Class.toString() prefixes "class ", giving "class
         * fr.telrobex.apps.info.presentation.main.MainActivity". It also serves as the live
         * badge's view tag in setLiveBadge.
         */
        val TAG = MainActivity::class.java.toString()
        /**
         * Request code passed to startUpdateFlowForResult and matched in onActivityResult to
         * detect a cancelled or failed update.
         */
        private const val REQUEST_UPDATE = 17362
    }

    /**
     * Connectivity events posted on the main thread: reconnecting dismisses whatever snackbar is
     * showing, not only the offline one; losing the network shows an indefinite snackbar that
     * stays until dismissed or reconnection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(networkReceivedEvents: NetworkReceivedEvent) {
        if (networkReceivedEvents.isConnected) {
            snackbarPresenter.dismissCurrent()
        } else {
            val message = resources.getString(R.string.error_no_network)
            val close = getString(R.string.close)
            snackbarPresenter.show(Snackbar.LENGTH_INDEFINITE, message, close)
        }
    }

    /**
     * On phones full-screen video forces landscape; tablets keep their orientation. Exit forces
     * portrait again, matching the phone lock applied in onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FullScreenEvent.Enter) {
        if (!ScreenUtils.isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FullScreenEvent.Exit) {
        if (!ScreenUtils.isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Two modes chosen by isRadioV2Enabled: the legacy floating audio button fed by LiveData, or a
     * Compose sticky player. It runs again on every radio flag emission from observeRadioV2State.
     */
    fun observeAudioPlayerData() {
        if (!isRadioV2Enabled) {
            binding?.content?.audioProgressFab?.setOnClickListener { startAudioPlayerActivity() }

            mainViewModel.getPlayerDataLiveData().observe(this) { viewState ->
                binding?.content?.audioProgressFab?.updatePlayerState(viewState)
            }
        } else {
            // The sticky player is composed into the binding's Compose host; both player state and
            // progress flows are collected as Compose state so each emission recomposes it.
            binding?.content?.stickyRadioPlayer?.setContent {
                val radioPlayerState by mainViewModel.getPlayerStateFlow().collectAsState()
                val radioProgress by mainViewModel.getAudioProgressFlow().collectAsState()
                val density = LocalDensity.current
                // Starts at the content container's current bottom edge and is refreshed on every
                // positioning pass, so the player can anchor against the container even after the
                // bottom bar shows or hides.
                val playerAnchorBottom = remember {
                    mutableStateOf(binding?.content?.contentContainer?.bottom)
                }
                val screenInfo = rememberScreenInfo()
                // A phone-sized window in landscape; the position callback skips its work in that
                // case, so neither the anchor nor the reported height changes there.
                val isCompactLandscape = screenInfo.orientation == ScreenOrientation.Landscape &&
                    screenInfo.sizeInfo == ScreenType.WindowSize.Compact
                // Reports the player's height to the view model in dp: for example a 168 px tall
                // player at density 2.625 gives 168 / 2.625 = 64 dp.
                val onPlayerPositioned: (LayoutCoordinates) -> Unit = { coordinates ->
                    playerAnchorBottom.value = binding?.content?.contentContainer?.bottom
                    mainViewModel.onStickyPlayerHeightChanged(with(density) { coordinates.size.height.toDp() })
                }
                val positionCallback = remember(isCompactLandscape, onPlayerPositioned) {
                    { coordinates: LayoutCoordinates ->
                        if (!isCompactLandscape) {
                            onPlayerPositioned(coordinates)
                        }
                    }
                }
                // Only the second element of the progress pair is passed; tapping the player opens
                // the radio bottom sheet, and the two remaining callbacks resume playback or stop
                // the radio.
                MainRadioStickyPlayer(
                    Modifier.onGloballyPositioned(positionCallback),
                    radioPlayerState,
                    radioProgress.second,
                    playerAnchorBottom.value,
                    { openRadioBottomSheet() },
                    radioPlayerState.playerControl,
                    { mainViewModel.resumePlayback() },
                    { mainViewModel.stopRadio() }
                )
            }
        }
    }

    /**
     * Order matters: window features before super.onCreate, the binding before any view access,
     * and checkLaunchFlags before deciding on the startup screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is set, which is why this comes
        // ahead of super.onCreate and setContentView.
        setupWindowFeatures()
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setupBottomNavigation()
        checkLaunchFlags(intent)
        // On a recreated activity the fragment manager restores its own fragments, so the startup
        // tab is only opened on a fresh start.
        if (savedInstanceState == null && shouldShowStartup) {
            openStartupScreen()
        }

        refreshMenuTitles()
        observeLastEvent()
        observeLoginToken()
        observeLoginEvents()
        observeContentState()
        observeRadioV2State()
        observeUpdateAvailability()
        observeConsentState()

        // Phones are locked to portrait; only the full-screen video events above change this
        // afterwards.
        ScreenUtils.lockPortraitIfPhone(this)

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        headsetReceiver = HeadsetReceiver()
        // The headset receiver is registered here and unregistered in onDestroy, so the two calls
        // must stay paired across the lifecycle.
        IntentFilter(Intent.ACTION_HEADSET_PLUG).also {
            registerReceiver(headsetReceiver, it)
        }

        mainViewModel.startAudioProgressUpdates()
        mainViewModel.pushManager
        // Returns without handling anything when the activity has no intent; otherwise deep links
        // and widget content are routed after all observers are in place.
        handleLaunchIntent(intent ?: return)
    }

    override fun onStart() {
        super.onStart()
        if (NotificationPermission.isGranted(this))
            NotificationPermission.request(this)
    }

    /**
     * Undoes what onCreate and startUpdateOf registered, before the base class finishes
     * destruction.
     */
    override fun onDestroy() {
        unregisterReceiver(headsetReceiver)
        appUpdateManager.unregisterListener(installStateListener)
        binding?.content?.audioProgressFab?.stopProgressUpdates()
        super.onDestroy()
    }

    /**
     * A new intent reopens the startup tab unless it carries a notification tag, a shuffle display
     * or a radio media id, then routes the intent's extras or action. shouldShowStartup is not
     * recomputed here, so it keeps the value from the first launch.
     */
    override fun onNewIntent(intent: Intent) {
        val hasRoute = intent.extras?.let { it.hasNotificationTag() } ?: false
        val hasDisplay = intent.extras?.let { it.hasDisplayShuffle() } ?: false
        val hasNavigationExtra = intent.extras?.let { it.hasMediaIdRadio() } ?: false
        if (!hasRoute && !hasDisplay && !hasNavigationExtra) {
            openStartupScreen()
        }
        handleLaunchIntent(intent)
        super.onNewIntent(intent)
    }

    /**
     * Runs on every resume, not only the first, so each return to the activity refreshes the
     * current tab when the launch asked for the startup screen.
     */
    override fun onResume() {
        super.onResume()
        if (shouldShowStartup) {
            refreshContentFragment()
        }
    }

    /**
     * Every touch, key or trackball event reports user activity to the analytics Tracker.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        Tracker.userInteracted()
    }

    /**
     * Back handling: a player fragment may consume back itself; with nothing stacked the bottom
     * sheet collapses or the activity finishes; otherwise the top screen is popped and the screen
     * underneath refreshed.
     */
    override fun onBackPressed() {
        val fragment = findTopFragment()
        if (fragment is PlayerFragment) {
            // The player consumed the back event itself
            if (fragment.handleBack()) {
                return
            }
            // The player did not consume the event, so its screen is popped like any stacked
            // screen.
            supportFragmentManager.popBackStack()
        } else if (isBackStackEmpty()) {
            // Nothing stacked: handleBackPress collapses an expanded sheet or falls through to the
            // system back, which finishes the activity.
            handleBackPress()
        } else {
            supportFragmentManager.popBackStack()
        }
        // popBackStack is asynchronous, so the count here still includes the entry being popped; a
        // stack of one entry still refreshes the tab underneath.
        if (!isBackStackEmpty()) {
            refreshContentFragment()
            observeLiveStatus()
        }
        // Also runs after the empty-stack case above, where fewer than two entries means the
        // bottom bar is shown.
        handleBackStackPop()
    }

    /**
     * Request code 1 is the one startAudioPlayerActivity uses; a non-numeric content_id makes
     * toInt throw NumberFormatException.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Retour de AudioPlayerControllerActivity : data contient l'ID du contenu audio
            val contentId = data?.getStringExtra("content_id")
            if (contentId != null) {
                playAudioContent(contentId.toInt())
            }
        } else if (requestCode == REQUEST_UPDATE && resultCode != RESULT_OK) {
            val updateMessage = getString(R.string.new_version_app_failed_to_install)
            val retry = getString(R.string.retry)
            showSnackbar(Snackbar.LENGTH_INDEFINITE, updateMessage, retry) { checkForAppUpdate() }
        }
    }

    /**
     * Called from the bottom bar's selection listener for a newly selected tab; reselecting the
     * current tab goes to onReselectedFragment instead.
     */
    fun onBottomNavItemSelected(menuItem: MenuItem) {
        when (menuItem.itemId) {
            R.id.home -> showHomeFragment()
            R.id.live -> {
                setLiveBadge(false)
                showLiveFragment()
            }
            // mySpaceOption must be set before the tab is selected, which openMySpaceTab does.
            R.id.my_space -> replaceContentFragment(MySpaceFragment.newInstance(mySpaceOption))
            R.id.radio -> showRadioFragment()
            // Despite its name this replaces the content with the TV screen once the flag's
            // current value has been read.
            R.id.tv -> observeTvV2State()

            else -> {
                showHomeFragment()
            }
        }
    }

    /**
     * Shared-element transitions use the Material container transform; overlay drawing is turned
     * off for shared elements.
     */
    private fun setupWindowFeatures() {
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        setExitSharedElementCallback(MaterialContainerTransformSharedElementCallback())
        window.setSharedElementsUseOverlay(false)
    }

    fun setupBottomNavigation() {
        // System insets are no longer applied to the bar and its padding is cleared, so it keeps
        // no extra space for the navigation bar.
        binding?.content?.bottomNavigationView?.let { bottomNavigation ->
            bottomNavigation.setOnApplyWindowInsetsListener(null)
            bottomNavigation.setPadding(0, 0, 0, 0)
            // A null tint list lets each menu icon show its own drawable colours instead of a
            // tint.
            bottomNavigation.itemIconTintList = null
            // Returning true marks the item as selected. Selecting an item programmatically
            // through selectedItemId goes through this same listener, which is how the open*Tab
            // methods switch screens.
            bottomNavigation.setOnItemSelectedListener { menuItem ->
                onBottomNavItemSelected(menuItem)
                // The new tab's fragment is committed asynchronously, so the refresh relies on
                // delayOnLifecycle running its lookup after the transaction.
                refreshContentFragment()
                true
            }
            // Selecting the tab that is already selected lands here, letting the tab scroll back
            // to top or reset.
            bottomNavigation.setOnItemReselectedListener {
                onReselectedFragment()
            }
        }
    }

    fun showHomeFragment() {
        replaceContentFragment(HeadlineV2Fragment.newInstance())
    }

    fun showLiveFragment() {
        replaceContentFragment(LiveV2Fragment())
    }

    fun showRadioFragment() = lifecycleScope.launch {
        // The radio V2 flag is awaited: a deep link opens the tab before it is read.
        if (mainViewModel.getRadioV2EnabledFlow().first()) {
            replaceContentFragment(RadioV2Fragment.newInstance(mainViewModel.getSelectedTabIndex()))
        } else {
            replaceContentFragment(LiveRadioFragment())
        }
    }

    /**
     * Sets each menu item's title to its own current value, passing it through the title setter
     * again; a menu with no items does nothing.
     */
    fun refreshMenuTitles() {
        val menu = binding?.content?.bottomNavigationView?.menu ?: return
        for (index in 0 until menu.size()) {
            menu.getItem(index).title = menu.getItem(index).title
        }
    }

    /**
     * Full-screen screens, such as the login screens, go into the separate full-screen frame with
     * fade animations and are always stacked.
     */
    fun replaceFullScreenFragment(fragment: Fragment) {
        commitFragment(fragment, addToBackStack = true, fullScreen = true)
    }

    /**
     * Tab roots: replace removes every fragment currently in the content container and records no
     * back stack entry. State loss is allowed so a tab switch from a late callback does not throw
     * after onSaveInstanceState.
     */
    fun replaceContentFragment(fragment: Fragment) {
        if (!isFinishing && !isDestroyed) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.contentContainer, fragment, fragment.javaClass.name)
                .commitAllowingStateLoss()
        }
    }

    fun replaceFragment(fragment: Fragment, addToBackStack: Boolean) {
        commitFragment(fragment, addToBackStack, false)
    }

    /**
     * Stacks a fragment over what the container already holds, tagging it and its back stack entry
     * with the fragment's class name; handleBackStackPop relies on that name to find the screen
     * under the top one.
     */
    fun commitFragment(fragment: Fragment, addToBackStack: Boolean, fullScreen: Boolean) {
        if (!isFinishing && !isDestroyed) {
            val containerId = if (fullScreen) R.id.frame_live_full_screen else R.id.contentContainer
            val tag = fragment.javaClass.name

            val transaction = supportFragmentManager.beginTransaction().apply {
                if (fullScreen) {
                    setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                } else {
                    setCustomAnimations(
                        R.anim.slide_in_right, R.anim.slide_out_left,
                        R.anim.slide_in_left, R.anim.slide_out_right
                    )
                }
                // An instance that is already added is removed first so the same instance can be
                // added again in this transaction.
                if (fragment.isAdded) remove(fragment)
                // add rather than replace keeps the screen underneath alive, so popping returns to
                // it with its state.
                add(containerId, fragment, tag)
                // The back stack entry name equals the fragment tag, the key findFragmentByTag
                // uses later.
                if (addToBackStack) addToBackStack(tag)
            }
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * An empty id becomes 0; a non-numeric id makes toInt throw NumberFormatException. Example:
     * "42" opens the list for program 42.
     */
    fun openProgramFragment(programCategory: ProgramCategory, programId: String) {
        val id = programId.takeIf { it.isNotEmpty() }?.toInt() ?: 0
        replaceFragment(ProgramListFragment.newInstance(programCategory, id), addToBackStack = true)
    }

    /**
     * The section index is always written; of the extra pairs only Boolean values are copied, any
     * other value type is dropped silently.
     */
    fun showNotificationSettings(vararg extras: Pair<String, Any>) {
        val extrasBundle = Bundle().apply {
            putInt("selected_item_index", SettingsSection.NOTIFICATIONS.code)
            for ((key, value) in extras) {
                if (value is Boolean) putBoolean(key, value)
            }
        }
        // Tablets show the whole settings screen opened on the notifications section; phones show
        // the notification settings screen alone with the same arguments.
        val fragment: Fragment = if (ScreenUtils.isTablet()) SettingsFragment().apply {
                arguments = extrasBundle
            } else NotificationSettingsFragment().apply {
                arguments = extrasBundle
            }
        replaceFragment(fragment, addToBackStack = true)
    }

    override fun openNotificationSettings(shouldExpandSportNotification: Boolean) {
        showNotificationSettings("ARG_SHOULD_EXPAND_SPORT_NOTIFICATION" to shouldExpandSportNotification)
    }

    override fun openSportNotificationSettings(shouldExpandSportNotification: Boolean) {
        openNotificationSettings(shouldExpandSportNotification)
    }

    /**
     * A new sheet instance is created on each call and shown under a fixed tag.
     */
    override fun openRadioBottomSheet() {
        MainRadioBottomSheet.create().show(supportFragmentManager, "MainRadioBottomSheet")
    }

    override fun onLivePlayerRequested() {
        openTvTab()
    }

    override fun trackDirectTvPlay() {
        mainViewModel.trackDirectTvPlay()
    }

    override fun onRegisterClosed() {
        mainViewModel.trackSignInSkippedClicked()
    }

    override fun onConnectClosed() {
        mainViewModel.trackSignInSkippedClicked()
    }

    override fun setupPermissionRequest(requestType: RequestType) {
        checkNotificationPermission(requestType)
    }

    override fun retryNotificationPermission() {
        checkNotificationPermission(RequestType.SECOND_CHECK)
    }

    /**
     * The live badge follows the bar: showing the bar shows the badge view if it exists, hiding
     * the bar hides it.
     */
    override fun setBottomNavigationVisibility(type: BottomNavigationState) {
        when (type) {
            BottomNavigationState.SHOW -> {
                showBottomNavigation()
                showLiveBadge()
            }
            BottomNavigationState.HIDE -> {
                hideBottomNavigation()
                hideLiveBadge()
            }
        }
    }

    /** A screen's bottom bar request (host.HostListener: BaseFragment.hostListener). */
    override fun setState(state: BottomBarState) = setBottomNavigationVisibility(BottomNavigationState.valueOf(state.name))

    override fun setBottomBarState(state: BottomBarState) = setState(state)

    fun showBottomNavigation() {
        binding?.content?.bottomNavigationView?.isVisible = true
    }

    fun hideBottomNavigation() {
        binding?.content?.bottomNavigationView?.isVisible = false
    }

    /**
     * Finds the badge by the tag setLiveBadge put on it; when no badge was added, the lookup is
     * null and nothing happens.
     */
    fun showLiveBadge() {
        binding?.content?.bottomNavigationView?.findViewWithTag<View>(TAG)?.isVisible = true
    }

    fun hideLiveBadge() {
        binding?.content?.bottomNavigationView?.findViewWithTag<View>(TAG)?.isVisible = false
    }

    /**
     * Adds or removes the live badge on the second menu item; it reaches into Material's internal
     * menu views, which lint flags as restricted API. Nothing changes while the live tab is the
     * selected item.
     */
    @SuppressLint("RestrictedApi")
    override fun setLiveBadge(isLive: Boolean) {
        if (binding?.content?.bottomNavigationView?.selectedItemId == R.id.live) {
            return
        }
        // The first child of the bottom navigation view is read as its menu view; the cast throws
        // if that child is of another type.
        val menuView = binding?.content?.bottomNavigationView?.getChildAt(0) as BottomNavigationMenuView
        // Index 1 is the second menu item, treated here as the live tab.
        val liveItemView = menuView[1] as BottomNavigationItemView
        // The badge view is tagged so it can be found again when removed
        if (isLive && liveItemView.childCount == 2) {
            // A child count of two is read as no badge present, so the badge is only added once;
            // it is inflated without attaching so addView places it.
            val badge = LayoutInflater.from(this).inflate(R.layout.layout_live_badge, menuView, false)
            badge.tag = TAG
            liveItemView.addView(badge)
        } else if (!isLive && liveItemView.childCount == 3) {
            // Exactly three children is read as the badge being present; it is found again by its
            // tag.
            liveItemView.removeView(liveItemView.findViewWithTag<View>(TAG))
        }
    }

    /**
     * Opens the full audio player with a shared-element transition from the audio button.
     */
    fun startAudioPlayerActivity() {
        val intent = Intent(this, AudioPlayerControllerActivity::class.java)
        val options = ActivityOptions.makeSceneTransitionAnimation(
            this,
            binding?.content?.audioProgressFab,
            getString(R.string.audio_player_transition_name)
        )
        // Request code 1 brings the chosen content id back to onActivityResult.
        startActivityForResult(intent, 1, options.toBundle())
    }

    /**
     * Builds an article route for the id, forces its type to audio and sends it through the common
     * content path.
     */
    fun playAudioContent(id: Int) {
        val bundle = Bundle()
        val contentInfo = ContentInfoMapper.fromTarget(ContentRoute.ArticleRoute(id))
        contentInfo.type = ContentType.AUDIO
        bundle.putParcelable("content_information", contentInfo)
        onContentSelected(bundle)
    }

    override fun openArticle(url: String) {
        val bundle = Bundle()
        // A URL that yields no page id opens nothing; otherwise the article route goes through
        // onContentSelected.
        LinkParser.getPageId(url, "newsportal.example", "newsapp.example")?.let {
            bundle.putParcelable("content_information", ContentInfoMapper.fromTarget(ContentRoute.ArticleRoute(it)))
            onContentSelected(bundle)
        }
    }

    override fun openContentPager(bundle: Bundle) {
        // The article that opens goes into the history (the home opens its articles here directly).
        mainViewModel.markContentAsHistory(bundle.getParcelable<ContentInfo>("content_information")?.source?.path)
        // A failing pager creation or commit that throws IllegalStateException is logged and the
        // screen is not shown.
        try {
            val fragment = ContentPagerFragment.newInstance(bundle)
            hideLiveBadge()
            replaceFragment(fragment, addToBackStack = true)
        } catch (e: IllegalStateException) {
            Logger.error(TAG, "Cannot show ContentPagerFragment" + e.message)
        }
    }

    /**
     * Same as openContentPager but without history marking and without hiding the live badge.
     */
    override fun showContentPager(bundle: Bundle) {
        try {
            replaceFragment(ContentPagerFragment.newInstance(bundle), addToBackStack = true)
        } catch (e: IllegalStateException) {
            Logger.error(TAG, "Cannot show ContentPagerFragment" + e.message)
        }
    }

    /**
     * Shows the image target extracted from the URL in the full-screen image activity.
     */
    override fun openExternalUrl(url: String) {
        val path = LinkParser.getLightboxTarget(url)
        val intent = FullScreenImageActivity.newIntent(this, path)
        startActivity(intent)
    }

    /**
     * Wraps the URL as an external route typed EXTERNAL and sends it through the common content
     * path.
     */
    override fun openExternalLink(url: String) {
        val bundle = Bundle()
        val contentInfo = ContentInfoMapper.fromTarget(ContentRoute.ExternalUrl(url))
        contentInfo.type = ContentType.EXTERNAL
        bundle.putParcelable("content_information", contentInfo)
        onContentSelected(bundle)
    }

    override fun openSlideshow(bundle: Bundle) {
        Logger.info(TAG, "Open slideshow from MainActivity")
        val intent = Intent(this, SlideshowActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Common entry for opening content: the source id is marked as read (null when the bundle has
     * no content information), the content is loaded, and the bundle is routed.
     */
    override fun onContentSelected(bundle: Bundle) {
        val contentInfo = bundle.getParcelable<ContentInfo>("content_information")
        val id = if (contentInfo != null) {
            contentInfo.sourceIdOrNull
        } else null
        mainViewModel.markContentAsRead(id)
        // For UNKNOWN the type is not yet known, so the bundle is not routed here; the content
        // detail that the view model publishes is routed by observeContentState through
        // createContentDetail.
        if (contentInfo?.type == ContentType.UNKNOWN) {
            mainViewModel.loadContent(contentInfo.source.path)
        } else {
            mainViewModel.loadContent(contentInfo?.source?.path)
            ContentRouter(this, this).route(bundle)
        }
    }

    /**
     * Only loads the content by source id; any screen shown afterwards comes from the content
     * detail observer.
     */
    override fun openAudioBar(contentSource: Int) {
        val path = ContentSource.ContentSourceId(contentSource).path
        mainViewModel.loadContent(path)
    }

    /**
     * A missing parameter or empty tag does nothing.
     */
    override fun openNotificationTag(bundle: Bundle) {
        val param = bundle.getParcelable<NotificationTagNavigationParam>("notification_tag")
        val notificationTag = param?.notificationTag ?: ""
        if (notificationTag.length > 0) {
            // The "evenements" group opens notification settings scrolled to the elections entry
            // instead of activating the tag; any other group activates the tag through the view
            // model, whose error messages show a snackbar in observeContentState.
            if (param?.groupName == "evenements") {
                showElectionsNotification()
            } else {
                mainViewModel.activateNotificationTag(notificationTag, param?.groupName ?: "")
            }
        }
    }

    fun showElectionsNotification() {
        showNotificationSettings("ARG_SHOULD_SCROLL_TO_ELECTIONS_US_NOTIFICATION" to true)
    }

    /**
     * The three program openers differ only in the category passed: Jt, Magazine or DefaultTitle;
     * a missing parameter gives an empty id, which openProgramFragment turns into 0.
     */
    override fun openProgramById(bundle: Bundle) {
        val param = bundle.getParcelable<ProgramNavigationParam>("program_id")
        openProgramFragment(ProgramCategory.Jt(), param?.programId ?: "")
    }

    override fun openProgramCategory(bundle: Bundle) {
        val param = bundle.getParcelable<ProgramNavigationParam>("program_id")
        openProgramFragment(ProgramCategory.Magazine(), param?.programId ?: "")
    }

    override fun openDefaultProgram(bundle: Bundle) {
        val param = bundle.getParcelable<ProgramNavigationParam>("program_id")
        openProgramFragment(ProgramCategory.DefaultTitle(), param?.programId ?: "")
    }

    /**
     * Accepts either taxonomy class; any other parcelable or a missing one leaves the URL null,
     * and the headline screen is still opened with it.
     */
    override fun openTaxonomy(bundle: Bundle) {
        Logger.info(TAG, "Open Taxonomy from MainActivity")
        val taxonomy = bundle.getParcelable<Parcelable>("tag")
        val url = when (taxonomy) {
            is RelatedTaxonomy -> taxonomy.urlComplete
            is RelatedTaxonomyEntity -> taxonomy.urlComplete
            else -> null
        }
        val extras = Bundle().apply {
            putString("taxonomy_url", url)
            putBoolean("taxonomy_v1", true)
        }
        replaceFragment(HeadlineV2Fragment.newInstance(extras), addToBackStack = true)
    }

    override fun openBookmarkContent(bundle: Bundle) {
        replaceFragment(MyProgramsListFragment.newInstance(bundle), addToBackStack = true)
    }

    override fun openFeed(bundle: Bundle) {
        replaceFragment(FeedFragment.newInstance(bundle), addToBackStack = true)
    }

    override fun openStory(bundle: Bundle) {
        replaceFragment(StoryFragment.newInstance(bundle), addToBackStack = true)
    }

    /**
     * Anything that is not a NavigationItem is ignored.
     */
    override fun openContents(contentsType: Any) {
        if (contentsType is NavigationItem) {
            replaceFragment(ContentsFragment.newInstance(contentsType), addToBackStack = true)
        }
    }

    /**
     * The callback is kept until the sheet reports dismissal through onNotificationDismissed.
     */
    override fun openBottomSheet(
        notificationTag: String,
        isChecked: Boolean,
        onSubmit: () -> Unit
    ) {
        pendingDismissCallback = onSubmit
        MainNotificationBottomSheet.newInstance(notificationTag, isChecked)
            .show(supportFragmentManager, "ModalBottomSheetDialog")
    }

    /**
     * Runs the stored callback whatever tag is passed; if no sheet was opened yet, nothing runs.
     */
    override fun onNotificationDismissed(notificationTag: String) {
        pendingDismissCallback?.invoke()
    }

    /**
     * The terms page is opened as an external route through the common content path.
     */
    override fun openTermsOfUse() {
        val bundle = Bundle().apply {
            putParcelable(
                "content_information",
                ContentInfoMapper.fromTarget(ContentRoute.ExternalUrl("https://mobile.newsportal.example/cgu/#xtor=CS2-758"))
            )
        }
        onContentSelected(bundle)
    }

    /**
     * Hands the link to any app that handles ACTION_VIEW; with no such app startActivity throws
     * ActivityNotFoundException.
     */
    override fun openWebUrl(deeplink: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)))
    }

    override fun openThemeSettings() {
        replaceFragment(ThemeSettingsFragment(), addToBackStack = true)
    }

    override fun openConfidentialitySettings() {
        replaceFragment(ConfidentialitySettingsFragment(), addToBackStack = true)
    }

    override fun openConsentSettings() {
        replaceFragment(ConsentSettingsFragment(), addToBackStack = true)
    }

    override fun showConsentDialog() {
        mainViewModel.getConsenter().showPreferences(this)
    }

    /**
     * Tablets open the full settings screen on the account section; phones open the account screen
     * alone.
     */
    override fun openAccountSettings() {
        if (ScreenUtils.isTablet()) {
            val bundle = Bundle()
            bundle.putInt("selected_item_index", SettingsSection.ACCOUNT.code)
            val fragment: Fragment = SettingsFragment()
            fragment.arguments = bundle
            replaceFragment(fragment, addToBackStack = true)
        } else {
            replaceFragment(AccountFragment(), addToBackStack = true)
        }
    }

    override fun openSettings() {
        replaceFragment(SettingsFragment(), addToBackStack = true)
    }

    override fun openDebugSettings() {
        replaceFragment(DebugSettingsFragment(), addToBackStack = true)
    }

    override fun openAutoPlaySettings() {
        replaceFragment(AutoPlaySettingsFragment(), addToBackStack = true)
    }

    override fun openContactSettings() {
        replaceFragment(ContactSettingsFragment(), addToBackStack = true)
    }

    override fun openAbout() {
        replaceFragment(AboutFragment(), addToBackStack = true)
    }

    override fun openHelp() {
        replaceFragment(HelpFragment(), addToBackStack = true)
    }

    override fun openHelpCenter() {
        openHelp()
    }

    override fun openLegalNotice() {
        replaceFragment(LegalNoticeFragment(), addToBackStack = true)
    }

    override fun openLicenses() {
        replaceFragment(LicensesSettingsFragment(), addToBackStack = true)
    }

    override fun openAccessibility() {
        replaceFragment(AccessibilityFragment(), addToBackStack = true)
    }

    override fun openPartners() {
        replaceFragment(PartnersFragment.newInstance(), addToBackStack = true)
    }

    /**
     * Setting selectedItemId fires the selection listener, which swaps the tab; if TV is already
     * selected, only the reselection listener runs.
     */
    override fun openTvTab() {
        binding?.content?.bottomNavigationView?.selectedItemId = R.id.tv
    }

    /**
     * Three cases: with a bundle, home is selected and then its fragment replaced by one built
     * from the bundle; without a bundle, home is rebuilt explicitly when already selected, because
     * selecting it again would only fire reselection.
     */
    override fun showHomeFragment(bundle: Bundle?) {
        // Both commits are queued in order, so when home was not selected the plain home fragment
        // from the selection listener is replaced by the bundle one.
        if (bundle != null) {
            binding?.content?.bottomNavigationView?.selectedItemId = R.id.home
            replaceContentFragment(HeadlineV2Fragment.newInstance(bundle))
            return
        } else if (binding?.content?.bottomNavigationView?.selectedItemId == R.id.home) {
            // Selecting home again below only triggers onReselectedFragment, so the fragment is
            // rebuilt here.
            showHomeFragment()
        }
        // When home was not selected this switches tabs through the selection listener; when it
        // was, it fires the reselection handling.
        binding?.content?.bottomNavigationView?.selectedItemId = R.id.home
    }

    override fun openLiveTab() {
        binding?.content?.bottomNavigationView?.selectedItemId = R.id.live
    }

    /**
     * The option is stored before selection because the selection listener reads it; if my space
     * is already selected, only reselection runs and the new option waits for the next selection.
     */
    override fun openMySpaceTab(option: Boolean) {
        mySpaceOption = option
        binding?.content?.bottomNavigationView?.selectedItemId = R.id.my_space
    }

    override fun openRadioTab() {
        binding?.content?.bottomNavigationView?.selectedItemId = R.id.radio
    }

    override fun openSearch() {
        showSearchFragment()
    }

    fun showSearchFragment() {
        replaceFragment(SearchFragment(), addToBackStack = true)
    }

    /**
     * Snackbar with an action callback, shown through the presenter's containers.
     */
    override fun showSnackbar(duration: Int, message: String, actionTitle: String, onActionClick: () -> Unit) {
        snackbarPresenter.showWithAction(
            duration,
            message,
            actionTitle,
            onActionClick
        )
    }

    override fun showSnackbarWithIcon(duration: Int, message: String, actionTitle: String?, icon: Int?) {
        snackbarPresenter.show(
            duration,
            message,
            actionTitle,
            icon
        )
    }

    override fun showBookmarkAdded() {
        val message = getString(R.string.snack_bar_bookmark_text_success)
        val action = getString(R.string.snack_bar_bookmark_action)
        snackbarPresenter.showWithAction(Snackbar.LENGTH_LONG, message, action) { openBookmarkFragment() }
    }

    /**
     * Deferred lookup after a back navigation; only a TV V2 fragment in the content container is
     * told it was navigated back to.
     */
    fun observeLiveStatus() {
        binding?.root?.delayOnLifecycle {
            val fragment = supportFragmentManager.findFragmentById(R.id.contentContainer)
            if (fragment is TvV2Fragment) {
                fragment.onNavigatedBack()
            }
        }
    }

    /**
     * Asks Play for update info; an available flexible update starts the flow, an update already
     * downloaded goes straight to the install prompt, and any other state does nothing.
     */
    fun checkForAppUpdate() {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (isNewUpdateState(appUpdateInfo)) {
                startUpdateOf(appUpdateInfo)
            } else if (isDownloadedUpdateState(appUpdateInfo)) {
                showUpdatePrompt()
            }
        }
    }

    /**
     * True only when an update is available and the flexible (background download) type is
     * allowed.
     */
    fun isNewUpdateState(appUpdateInfo: AppUpdateInfo): Boolean =
        appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)

    fun isDownloadedUpdateState(appUpdateInfo: AppUpdateInfo): Boolean =
        appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED

    /**
     * Listener callback during a flexible download; only the DOWNLOADED status reacts, by offering
     * to install.
     */
    fun onInstallStateUpdated(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdatePrompt()
        }
    }

    /**
     * The cool-down is refreshed before the flow starts; the result comes back to onActivityResult
     * under REQUEST_UPDATE.
     */
    fun startUpdateOf(appUpdateInfo: AppUpdateInfo) {
        mainViewModel.refreshInAppUpdateCoolDown()
        // Registered before the flow starts so the DOWNLOADED status reaches
        // onInstallStateUpdated. It is unregistered when the user taps install or the activity
        // is destroyed.
        appUpdateManager.registerListener(installStateListener)
        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, REQUEST_UPDATE)
    }

    /**
     * The prompt stays until acted on; tapping install refreshes the cool-down, stops listening
     * and lets Play finish the install, which restarts the app.
     */
    fun showUpdatePrompt() {
        val updateMessage = getString(R.string.new_app_version_available_on_google_play)
        val installMessage = getString(R.string.install)
        // Unregistering before completeUpdate stops further DOWNLOADED callbacks from showing the
        // prompt again.
        showSnackbar(Snackbar.LENGTH_INDEFINITE, updateMessage, installMessage) {
            mainViewModel.refreshInAppUpdateCoolDown()
            appUpdateManager.unregisterListener(installStateListener)
            appUpdateManager.completeUpdate()
        }
    }

    /**
     * Both allow buttons launch the same runtime permission request; the answer arrives in
     * permissionLauncher's callback.
     */
    private fun onFirstRequestAllowClick() {
        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun onSecondRequestAllowClick() {
        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * Hides the permission panel and brings back the bottom bar that showPermissionRequest hid.
     */
    private fun onRequestDismissClick(request: PermissionRequestBinding) {
        request.root.isVisible = false
        binding?.content?.bottomNavigationView?.isVisible = true
    }

    /**
     * Called with FIRST_CHECK when the consent notice is hidden and with SECOND_CHECK on retry;
     * granted permission sets up Airship, otherwise the permission panel is shown.
     */
    fun checkNotificationPermission(requestType: RequestType) {
        // POST_NOTIFICATIONS is only a runtime permission from Android 13 (API 33), so older
        // versions skip the whole flow.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return

        // Already granted: push is set up with no panel shown.
        if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.POST_NOTIFICATIONS)
            == PackageManager.PERMISSION_GRANTED) {
            Application.getInstance().getAirshipAutopilot().setupAirship(UAirship.shared())
            Logger.debug("TAG", "PERMISSION GRANTED")
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
            Logger.debug("TAG", "PERMISSION GRANTED")
            // The system reports that a rationale should be shown, meaning the user refused
            // before, so the second-request panel is shown whatever type was asked.
            showPermissionRequest(RequestType.SECOND_CHECK)
        } else {
            // Otherwise the requested type decides which of the two panels appears.
            showPermissionRequest(requestType)
        }
    }

    /**
     * Shows one of the two request layouts, tracks the popup, wires the buttons and hides the
     * bottom bar while the panel is visible; without a binding nothing happens.
     */
    fun showPermissionRequest(requestType: RequestType) {
        // The listeners are set again on every call, replacing the previous ones.
        with(binding?.content?.permissionNotification ?: return) {
            when (requestType) {
                RequestType.FIRST_CHECK -> {
                    firstRequestContainer.isVisible = true
                    secondRequestContainer.isVisible = false
                    mainViewModel.trackNotificationPopup()
                }
                RequestType.SECOND_CHECK -> {
                    firstRequestContainer.isVisible = false
                    secondRequestContainer.isVisible = true
                    mainViewModel.trackNotificationPopup()
                }
            }

            // Both layouts' allow buttons are wired each time, though only one container is
            // visible.
            continueBtn.setOnClickListener { onFirstRequestAllowClick() }

            goToSettingBtn.setOnClickListener { onSecondRequestAllowClick() }

            laterBtn.setOnClickListener { onRequestDismissClick(this) }

            // The panel covers the bottom bar, which is hidden for as long as the panel shows.
            root.isVisible = true

            binding?.content?.bottomNavigationView?.isVisible = false
        }
    }

    /**
     * Shown after the permission answer: accepted enables push and offers to open the notification
     * centre or close; refused shows a single OK button. The permission panel is hidden and the
     * bottom bar stays hidden until one of the close handlers runs.
     */
    fun setupConsentRequest(isAccepted: Boolean) {
        with(binding?.content?.onBoardingpermissionNotification ?: return) {
            // Push is enabled on the application before the accepted layout is shown.
            if (isAccepted) {
                Application.getInstance().getAirshipAutopilot().enablePush(Application.getInstance())
                acceptedContainer.root.isVisible = true
                notAcceptedContainer.root.isVisible = false
                acceptedContainer.paramsBtn.setOnClickListener { onAcceptedConfirmClick(this) }
                acceptedContainer.notNowBtn.setOnClickListener { onAcceptedCloseClick(this) }
            } else {
                acceptedContainer.root.isVisible = false
                notAcceptedContainer.root.isVisible = true
                notAcceptedContainer.okButton.setOnClickListener { onNotAcceptedCloseClick(this) }
            }
            // Replaces the permission panel with the consent panel.
            binding?.content?.permissionNotification?.root?.isVisible = false
            root.isVisible = true

            binding?.content?.bottomNavigationView?.isVisible = false
        }
    }

    /**
     * Used when no consent notice is required: Airship is set up only on Android 13 or later with
     * the permission already granted; no panel is ever shown from here.
     */
    fun registerAirshipIfPermitted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.POST_NOTIFICATIONS)
            == PackageManager.PERMISSION_GRANTED
        ) {
            Application.getInstance().getAirshipAutopilot().setupAirship(UAirship.shared())
        }
    }

    /**
     * Closes the accepted panel, restores the bottom bar and opens the notification centre.
     */
    private fun onAcceptedConfirmClick(container: PermissionContainerBinding) {
        container.root.isVisible = false
        binding?.content?.bottomNavigationView?.isVisible = true
        openNotificationCenter()
    }

    private fun onAcceptedCloseClick(container: PermissionContainerBinding) {
        container.root.isVisible = false
        binding?.content?.bottomNavigationView?.isVisible = true
    }

    private fun onNotAcceptedCloseClick(container: PermissionContainerBinding) {
        container.root.isVisible = false
        binding?.content?.bottomNavigationView?.isVisible = true
    }

    /**
     * Opens the tab the view model chose as the launch tab; an unknown id falls back to home.
     */
    fun openStartupScreen() {
        if (mainViewModel.launchTab == R.id.home) {
            showHomeFragment()
        } else if (mainViewModel.launchTab == R.id.live) {
            openLiveTab()
        } else if (mainViewModel.launchTab == R.id.radio) {
            openRadioTab()
        } else if (mainViewModel.launchTab == R.id.tv) {
            openTvTab()
        } else if (mainViewModel.launchTab == R.id.my_space) {
            // My space as launch tab opens it with option false.
            openDefaultHomeTab()
        } else {
            showHomeFragment()
        }
    }

    /**
     * Sets shouldShowStartup from the launching intent. Trace: a notification tag, action VIEW,
     * launch tab live and no content information give (true && false) || false || false, so false,
     * and onCreate opens no startup tab.
     */
    fun checkLaunchFlags(intent: Intent) {
        val hasNotificationTag = intent.extras?.let { it.hasNotificationTag() } == true
        val hasDisplayShuffle = intent.extras?.let { it.hasDisplayShuffle() } == true
        val hasContentInformation = intent.extras?.let { it.hasContentInformation() } == true
        // Same launch tab value that openStartupScreen switches on.
        val isHomeDefault = mainViewModel.launchTab == R.id.home
        val isMainAction = intent.action != null && intent.action == Intent.ACTION_MAIN
        // && binds tighter than ||, so this is ((tag || shuffle) && isHomeDefault) || isMainAction
        // || hasContentInformation. A notification tag alone sets the flag only when
        // isHomeDefault is true. ACTION_MAIN or content information sets it regardless.
        shouldShowStartup = (hasNotificationTag || hasDisplayShuffle) && isHomeDefault ||
            isMainAction || hasContentInformation
    }

    /**
     * Any intent carrying extras counts as handled, since the when's last branch is also true, so
     * the plain action dispatch below runs only when extras is null. Example: action VIEW with
     * only a content_id extra matches no check, is handled, and only handleContentIdExtra acts on
     * it.
     */
    fun handleLaunchIntent(intent: Intent) {
        // Notification tag, shuffle display, program id and taxonomy URL all dispatch the intent's
        // action with the extras; an intent with such extras but no action dispatches nothing.
        val handledByExtras = intent.extras?.let { extras ->
            when {
                extras.hasNotificationTag() ||
                    extras.hasDisplayShuffle() -> {
                    intent.action?.let { dispatchDeeplinkAction(it, extras) }
                    true
                }
                extras.hasProgramId() ||
                    extras.hasTaxonomyUrl() -> {
                    intent.action?.let { dispatchDeeplinkAction(it, extras) }
                    true
                }
                extras.hasContentInformation() -> {
                    handleDeeplinkContent(extras, intent)
                    true
                }
                else -> true
            }
        } ?: false

        // Widget content and "see more" extras are checked in both paths, after any deep-link
        // dispatch.
        if (handledByExtras) {
            handleContentIdExtra(intent)
            return
        }

        // Without extras the action alone is dispatched with a null bundle.
        intent.action?.let { dispatchDeeplinkAction(it, null) }

        handleContentIdExtra(intent)
    }

    fun dispatchDeeplinkAction(action: String, extras: Bundle?) {
        NavigationDispatcher(this).dispatch(action, extras)
    }

    /**
     * A widget's content id is looked up and opened; otherwise a "see more" extra opens the home
     * feed.
     */
    fun handleContentIdExtra(intent: Intent) {
        if (intent.hasExtra("content_id")) {
            // getInt returns 0 when the key holds a non-Int value. The observer lives as long as
            // the activity, so every non-null emission while it is started opens the content
            // again.
            val id = intent.extras?.getInt("content_id") as Int
            mainViewModel.getWidgetContentById(id)
                .observe(this) { content ->
                    content?.let {
                        val contentInfo = ContentInfoMapper.fromTarget(ContentRoute.WidgetTarget(it))
                        contentInfo.isFromWidget = true
                        val contentInformation = Bundle().apply {
                            putParcelable("content_information", contentInfo)
                        }
                        onContentSelected(contentInformation)
                    }
                }
        } else if (intent.hasExtra("extra_see_more")) {
            // See more opens home through showHomeFragment(null).
            openSeeMore()
        }
    }

    /**
     * Push and widget content open directly; deep-link content dispatches the intent's action with
     * the bundle; content with none of the three flags, or with no content information, does
     * nothing.
     */
    fun handleDeeplinkContent(content: Bundle, intent: Intent) {
        content.getParcelable<ContentInfo>("content_information")?.let { contentInfo ->
            when {
                contentInfo.isFromPushNotification -> onContentSelected(content)
                contentInfo.isFromWidget -> onContentSelected(content)
                // A deep link without an action dispatches nothing.
                contentInfo.isFromDeeplink -> intent.action?.let { dispatchDeeplinkAction(it, content) }
                else -> {}
            }
        }
    }

    /**
     * Each true emission runs a fresh update check; false does nothing.
     */
    fun observeUpdateAvailability() {
        mainViewModel.getInAppUpdateLiveData().observe(this) { isInAppUpdateAvailable ->
            if (isInAppUpdateAvailable) {
                checkForAppUpdate()
            }
        }
    }

    override fun openBookmarkFragment() {
        showBookmarks()
    }

    fun showBookmarks() {
        replaceFragment(BookmarkFragment.create(), addToBackStack = true)
    }

    override fun openSettingsHome() {
        replaceFragment(DefaultHomePageSettingsFragment(), addToBackStack = true)
    }

    // The screens that a deep link's action opens (NavigationDispatcher).
    override fun openJtProgram(bundle: Bundle) = openProgramById(bundle)

    override fun openMagazineProgram(bundle: Bundle) = openProgramCategory(bundle)

    override fun openRadioProgram(bundle: Bundle) = openDefaultProgram(bundle)

    override fun openVideoTab() = openTvTab()

    override fun openLiveRadio() = openRadioTab()

    override fun openLiveText() = openLiveTab()

    override fun openHome(bundle: Bundle?) = showHomeFragment(bundle)

    override fun openAlerts() = openNotificationSettings(false)

    override fun openNotifications() = openNotificationCenter()

    override fun openContent(bundle: Bundle) = onContentSelected(bundle)

    override fun openLegislative() = replaceFragment(LegislativeFragment(), addToBackStack = true)

    override fun openWeather() = replaceFragment(MeteoFragment(), addToBackStack = true)

    override fun openHomePageSettings() = openSettingsHome()

    override fun openMySpace() = openMySpaceTab(false)

    override fun openGames(fromDeeplink: Boolean) = openMySpaceTab(fromDeeplink)

    override fun openSportNotifications() = openSportNotificationSettings(true)

    // What the article and comment screens ask of their host (ContentRouter, the comment screens).
    override fun openPushNotificationContent(bundle: Bundle) = showContentPager(bundle)

    override fun openCommentReplies(bundle: Bundle) =
        replaceFragment(CommentFragment.newInstance(bundle), addToBackStack = true)

    /** The main screen keeps no comment of its own while the user signs in. */
    override fun clearPendingComment() {}

    /** Comments are written on the site (the comment sheet says so): its page of the content's comments opens. */
    override fun postComment(bundle: Bundle) = onContentSelected(bundle)

    /**
     * Counts committed entries only, so right after an asynchronous popBackStack it still includes
     * the entry being removed.
     */
    fun isBackStackEmpty(): Boolean = supportFragmentManager.backStackEntryCount == 0

    /** The fragment on top of the tabs' container: the last screen pushed, or the tab's own. */
    fun findTopFragment(): Fragment? = supportFragmentManager.findFragmentById(R.id.contentContainer)

    /** The launch tab that the default home page setting chose when it is my space. */
    fun openDefaultHomeTab() = openMySpaceTab(false)

    /** A news widget's "see more": the home feed. */
    fun openSeeMore() = showHomeFragment(null)

    /** The notification centre (the alerts received), pushed over the tabs. */
    override fun openNotificationCenter() = replaceFragment(NotificationsFragment(), addToBackStack = true)

    override fun openDownloads() = replaceFragment(HistoryFragment(), addToBackStack = true)

    override fun showAllPrograms() = replaceFragment(MyProgramsListFragment(), addToBackStack = true)

    override fun openGame(bundle: Bundle) = replaceFragment(GameFragment.newInstance(bundle), addToBackStack = true)

    /**
     * Opens the item's contents screen; a program's url is the address of its contents.
     */
    override fun navigateTo(item: NavigationItem) = openContents(item)

    /**
     * Wraps a loaded content detail as a route and hands it to ContentRouter, with this activity
     * as the callback for the screen it picks.
     */
    fun createContentDetail(contentDetailEntity: ContentDetailEntity) {
        val contentInfo = ContentInfoMapper.fromTarget(ContentRoute.ContentDetailTarget(contentDetailEntity))
        val contentInformation = Bundle().apply {
            putParcelable("content_information", contentInfo)
        }
        ContentRouter(this, this).route(contentInformation)
    }

    /**
     * False when no behaviour is set, so back then falls through to the system.
     */
    private val isBottomSheetExpanded: Boolean
        get() = bottomSheetBehavior?.state == STATE_EXPANDED

    override fun hideBottomSheet() {
        bottomSheetBehavior?.state = STATE_COLLAPSED
    }

    /**
     * Reached only with an empty back stack: an expanded sheet collapses and consumes the back;
     * otherwise the system back finishes the activity.
     */
    fun handleBackPress() {
        if (isBottomSheetExpanded) {
            bottomSheetBehavior?.state = STATE_COLLAPSED
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Decides bottom bar visibility for the screen about to show after a pop; because the pop is
     * still pending, the count includes the popped entry.
     */
    fun handleBackStackPop() {
        // Count 0 or 1: after the pop only the tab's root remains, so the bottom bar and live
        // badge are shown.
        if (supportFragmentManager.backStackEntryCount < 2) {
            setBottomNavigationVisibility(BottomNavigationState.SHOW)
        } else {
            // Example: entries A, B, C with C being popped gives count 3, index 3 - 2 = 1, so B,
            // the screen that will be on top, is looked up by its class-name tag.
            val tag = supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 2).name
            val parentFragment = supportFragmentManager.findFragmentByTag(tag)
            // A BaseFragment decides the bar's visibility itself; any other fragment, or none
            // found, shows the bar and the badge.
            if (parentFragment is BaseFragment) {
                parentFragment.setNavigationVisibility()
            } else {
                showBottomNavigation()
                showLiveBadge()
            }
        }
    }

    /**
     * Removes the register and connect screens by the tags stored when they were shown; a tag with
     * no matching fragment is skipped.
     */
    override fun hideLoginScreens() {
        val loginFragment = supportFragmentManager.findFragmentByTag(loginFragmentTag)
        val connectFragment = supportFragmentManager.findFragmentByTag(connectFragmentTag)
        if (connectFragment != null) {
            supportFragmentManager.beginTransaction().remove(connectFragment).commit()
        }
        if (loginFragment != null) {
            supportFragmentManager.beginTransaction().remove(loginFragment).commit()
        }
    }

    /**
     * The register screen goes into the full-screen frame; its tag is set by the add in
     * commitFragment, so it can be read straight after the call even though the commit is still
     * pending.
     */
    override fun showLoginScreen() {
        val mainLoginFragment = LoginMainFragment.newRegister(
            supportFragmentManager,
            R.id.frame_live_full_screen,
            true,
            toolbarImageResId = R.drawable.ic_logo_app
        )
        replaceFullScreenFragment(mainLoginFragment)
        // The tag is the fragment's class name, the one commitFragment used.
        loginFragmentTag = mainLoginFragment.tag
        mainViewModel.trackSignUpClicked()
    }

    override fun showConnectScreen() {
        val mainLoginFragment = LoginMainFragment.newConnect(
            supportFragmentManager,
            R.id.frame_live_full_screen,
            true,
            toolbarImageResId = R.drawable.ic_logo_app
        )
        replaceFullScreenFragment(mainLoginFragment)
        connectFragmentTag = mainLoginFragment.tag
        mainViewModel.trackSignInClicked()
    }

    /**
     * No tag is stored for the account screen, so hideLoginScreens does not look for it.
     */
    override fun showMyAccountScreen() {
        val mainLoginFragment = LoginMainFragment.newMyAccount(
            supportFragmentManager,
            R.id.frame_live_full_screen,
            true,
            toolbarImageResId = R.drawable.ic_logo_app
        )
        replaceFullScreenFragment(mainLoginFragment)
    }

    /**
     * For each token with a user id, pending live reactions are sent as a batch with that token's
     * access and refresh tokens.
     */
    fun observeLoginToken() {
        if (isLoginTokenObserved) return
        isLoginTokenObserved = true
        loginEventViewModel.observeLiveToken().observe(this) { loginToken ->
            if (loginToken != null && loginToken.userId != null) {
                mainViewModel.batchSendingLiveReactionsIfNeeded(loginToken.access_token, loginToken.refresh_token)
            }
        }
    }

    /**
     * Every login event reinstalls the consent UI on this activity and checks again whether
     * consent is needed.
     */
    fun observeLoginEvents() {
        loginEventViewModel.observeLastEvent().observe(this) {
            mainViewModel.getConsenter().setupUI(this)
            mainViewModel.getConsenter().checkConsentRequired()
        }
    }

    /**
     * A second observer of the same event stream: authenticated states, including the reassurance
     * and keep-logged-in variants, start token observation; the guard makes repeats harmless.
     */
    fun observeLastEvent() {
        loginEventViewModel.observeLastEvent().observe(this) { eventToken ->
            val eventName = eventToken?.currentState
            when (eventName) {
                EventState.AUTHENTICATED, EventState.AUTHENTICATED_AT_REASSUREMENT, EventState.AUTHENTICATED_AT_KEEP_ME_LOOGED -> {
                    observeLoginToken()
                }
                else -> {
                }
            }
        }
    }

    /**
     * The consent result decides the next step: a hidden notice leads to the permission check, a
     * notice not required only sets up push if permission is already granted, and other states do
     * nothing.
     */
    fun observeConsentState() {
        mainViewModel.getConsenter().getConsentRequest().observe(this) { consentState ->
            when (consentState) {
                NoticeState.HIDE -> checkNotificationPermission(RequestType.FIRST_CHECK)
                NoticeState.NOT_REQUIRED -> registerAirshipIfPermitted()
                else -> {}
            }
        }
    }

    /**
     * Three observers: content details are routed, the loading flag toggles the progress overlay,
     * and a non-empty notification tag message shows a generic loading error snackbar rather than
     * the message itself.
     */
    fun observeContentState() {
        mainViewModel.getContentDetailLiveData().observe(this) { contentDetailEntity ->
            createContentDetail(contentDetailEntity)
        }
        mainViewModel.getLoadingLiveData().observe(this) { live ->
            binding?.content?.progressbarViewGroup?.isVisible = live
        }
        // Null or empty messages show nothing; the received text is replaced by the string
        // resource.
        mainViewModel.notificationTagLiveData.observe(this) { message ->
            if (!message.isNullOrEmpty()) {
                val message = getString(R.string.error_loading_data_message)
                val close = getString(R.string.close)
                snackbarPresenter.show(Snackbar.LENGTH_INDEFINITE, message, close)
            }
        }
    }

    /**
     * Deferred through delayOnLifecycle so the fragment committed by a tab switch is the one
     * found; each tab type gets its own refresh call, any other fragment nothing.
     */
    fun refreshContentFragment() {
        binding?.root?.delayOnLifecycle {
            when (val fragment = supportFragmentManager.findFragmentById(R.id.contentContainer)) {
                is HeadlineV2Fragment -> fragment.refreshContent()
                is LiveRadioFragment -> fragment.trackVisibility()
                is ContentsFragment -> fragment.refreshContent()
                is ProgramListFragment -> fragment.refreshContent()
                is LiveV2Fragment -> fragment.refreshContent()
                is TvV2Fragment -> fragment.refreshContent()
                is MySpaceFragment -> fragment.loadInitialData()
                is RadioV2Fragment -> fragment.refreshContent()
                else -> {}
            }
        }
    }

    /**
     * Runs synchronously since a reselected tab's fragment is already in place; each tab type
     * scrolls or resets in its own way.
     */
    fun onReselectedFragment() {
        when (val fragment = supportFragmentManager.findFragmentById(R.id.contentContainer)) {
            is HeadlineV2Fragment -> fragment.onTabReselected()
            is LiveRadioFragment -> fragment.resetScroll()
            is RadioV2Fragment -> fragment.onTabReselected()
            is TvV2Fragment -> fragment.onTabReselected()
            is SectionFragment -> fragment.onTabReselected()
            is LiveV2Fragment -> fragment.onTabReselected()
            is MySpaceFragment -> fragment.scrollToTop()
            else -> {}
        }
    }

    /**
     * Collects the radio V2 flag for as long as the activity is at least CREATED, so every change
     * switches the audio UI between button and sticky player.
     */
    fun observeRadioV2State() {
        lifecycleScope.launch {
            // CREATED keeps collection alive while the activity is stopped; it ends when the
            // activity is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                mainViewModel.getRadioV2EnabledFlow().collect { isRadioV2Enabled ->
                    this@MainActivity.isRadioV2Enabled = isRadioV2Enabled
                    // The flag is stored before observeAudioPlayerData runs because that method
                    // reads it to pick the mode.
                    observeAudioPlayerData()
                }
            }
        }
    }

    fun observeTvV2State() {
        lifecycleScope.launch {
            // The flag's current value picks a new fragment instance.
            if (mainViewModel.getTvV2EnabledFlow().first()) {
                replaceContentFragment(TvV2Fragment())
            } else {
                replaceContentFragment(TvFragment())
            }
        }
    }
}
