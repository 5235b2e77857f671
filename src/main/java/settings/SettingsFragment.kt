/*
 * Shows the settings menu and routes each row to its screen in one of two ways. On tablets, rows
 * navigate the NavController of a nested NavHostFragment in settings_details_container and
 * highlight the chosen row through selectSection. On phones, rows ask the host activity to open
 * each settings screen on its own. The starting section comes from the "selected_item_index"
 * argument and is applied on tablets only after the click listeners are bound. The view binding
 * exists only between onCreateView and onDestroyView, so every view access goes through binding?.
 */
package settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.core.BaseFragment
import host.BottomBarState
import app.snackbar.ApplicationUtils
import app.snackbar.ScreenUtils
import app.ui.binding.FragmentSettingsBinding
import contentdetail3.BrowserLauncher
import fr.telrobex.apps.info.R
import javax.inject.Inject

class SettingsFragment : BaseFragment() {

    /**
     * The lazy block reads viewModelFactory, so the first access must come after injection has set
     * that field.
     */
    val viewModel: SettingsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(SettingsViewModel::class.java)
    }
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private var binding: FragmentSettingsBinding? = null
    /**
     * Starts at ACCOUNT, is replaced in onCreate from the arguments, and is updated by every
     * selectSection call.
     */
    private var selectedSection: SettingsSection = SettingsSection.ACCOUNT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, which maps to ACCOUNT; a code with no match
        // also falls back to ACCOUNT through fromCode, while 1 gives NOTIFICATIONS.
        arguments?.getInt("selected_item_index")?.apply {
            selectedSection = SettingsSection.fromCode(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These calls touch the binding, so they must run after onCreateView has inflated it.
        this.setupToolbar()
        this.showAppVersion()
        this.selectInitialSection()
        this.startTrackingVisibility()
        // Only tablets apply the initial highlight; on phones selectedSection is read nowhere else
        // in this class.
        if (ScreenUtils.isTablet()) {
            selectSection(selectedSection)
        }
    }

    override fun getActionBarTitle(): String = getString(R.string.title_settings)

    /**
     * The bottom bar is hidden while settings are shown; with no host listener, nothing happens.
     */
    override fun setupView() = hostListener?.setBottomBarState(BottomBarState.HIDE)

    fun selectInitialSection() {
        if (ScreenUtils.isTablet()) {
            bindNavigationClickListeners()
        } else {
            bindClickListeners()
        }
    }

    fun bindNavigationClickListeners() {
        // If the container holds no NavHostFragment, this returns early and no row gets a click
        // listener.
        val navFragment = childFragmentManager
            .findFragmentById(R.id.settings_details_container) as? NavHostFragment ?: return
        val navController = navFragment.navController ?: return
        binding?.apply {
            notificationsSettings.setOnClickListener { onNotificationsNavClickListener(navController, it) }
            myAccount.setOnClickListener { onAccountNavClickListener(navController, it) }
            defaultHome.setOnClickListener { onHomePageNavClickListener(navController, it) }
            theme.setOnClickListener { onThemeNavClickListener(navController, it) }
            autoPlay.setOnClickListener { onAutoPlayNavClickListener(navController, it) }
            confidentiality.setOnClickListener { onConfidentialityNavClickListener(navController, it) }
            // Contact opens a browser instead of the detail pane, so the row highlight stays
            // unchanged.
            contact.setOnClickListener { onContactClickListener(it) }
            // The version row goes through the click-count gate in openDebugSettings.
            appVersion.setOnClickListener { onDebugClickListener(navController, it) }
        }
    }

    /**
     * Sets isSelected on exactly one row by comparing each row with the section; CONTACT only
     * highlights its row.
     */
    fun selectSection(section: SettingsSection) {
        selectedSection = section
        binding?.apply {
            myAccount.isSelected = section == SettingsSection.ACCOUNT
            notificationsSettings.isSelected = section == SettingsSection.NOTIFICATIONS
            defaultHome.isSelected = section == SettingsSection.HOME_PAGE
            theme.isSelected = section == SettingsSection.THEME
            autoPlay.isSelected = section == SettingsSection.AUTO_PLAY
            confidentiality.isSelected = section == SettingsSection.CONFIDENTIALITY
            contact.isSelected = section == SettingsSection.CONTACT
            appVersion.isSelected = section == SettingsSection.APP_VERSION
        }
        val navFragment = childFragmentManager
            .findFragmentById(R.id.settings_details_container) as? NavHostFragment
        val navController = navFragment?.navController
        when (section) {
            // Only NOTIFICATIONS navigates from here, and it passes this fragment's arguments on;
            // for other sections the callers navigate before calling this.
            SettingsSection.NOTIFICATIONS -> navController?.navigate(R.id.notificationSettingsFragment, arguments)
            else -> {}
        }
    }

    fun bindClickListeners() {
        binding?.apply {
            myAccount.setOnClickListener { onAccountClickListener(it) }
            notificationsSettings.setOnClickListener { onNotificationsClickListener(it) }
            defaultHome.setOnClickListener { onHomePageClickListener(it) }
            theme.setOnClickListener { onThemeClickListener(it) }
            autoPlay.setOnClickListener { onAutoPlayClickListener(it) }
            confidentiality.setOnClickListener { onConfidentialityClickListener(it) }
            contact.setOnClickListener { onContactPageClickListener(it) }
            appVersion.setOnClickListener { onAppVersionClickListener(it) }
        }
    }

    /**
     * Phone listeners ignore the clicked view and hand the request to the host activity; a null
     * host turns the click into a no-op.
     */
    private fun onAutoPlayClickListener(view: View) {
        (hostActivity)?.openAutoPlaySettings()
    }

    private fun onHomePageClickListener(view: View) {
        (hostActivity)?.openSettingsHome()
    }

    private fun onAccountClickListener(view: View) {
        (hostActivity)?.openAccountSettings()
    }

    private fun onNotificationsClickListener(view: View) {
        (hostActivity)?.openNotificationSettings(false)
    }

    private fun onConfidentialityClickListener(view: View) {
        (hostActivity)?.openConfidentialitySettings()
    }

    private fun onThemeClickListener(view: View) {
        (hostActivity)?.openThemeSettings()
    }

    /**
     * Both layouts share the same contact action, because it leaves the app instead of using the
     * detail pane.
     */
    private fun onContactPageClickListener(view: View) {
        openContactPage()
    }

    private fun onAccountNavClickListener(navController: NavController, view: View) {
        openAccountSettings(navController)
    }

    private fun onHomePageNavClickListener(navController: NavController, view: View) {
        openHomePageSettings(navController)
    }

    private fun onNotificationsNavClickListener(navController: NavController, view: View) {
        openNotificationSettings(navController)
    }

    private fun onThemeNavClickListener(navController: NavController, view: View) {
        openThemeSettings(navController)
    }

    private fun onAutoPlayNavClickListener(navController: NavController, view: View) {
        openAutoPlaySettings(navController)
    }

    private fun onConfidentialityNavClickListener(navController: NavController, view: View) {
        openConfidentialitySettings(navController)
    }

    private fun onContactClickListener(view: View) {
        openContactPage()
    }

    private fun onDebugClickListener(navController: NavController, view: View) {
        openDebugSettings(navController)
    }

    fun openContactPage() {
        BrowserLauncher.openUrl(
            requireContext(),
            "https://www.tvnetwork.example/help/contact-us?didomiConfig.notice.enable=false"
        )
    }

    private fun onAppVersionClickListener(view: View) {
        showDebugMenu()
    }

    /**
     * Every call adds to the ViewModel's click count, even when the menu does not open, so only
     * every tenth call gets through.
     */
    fun showDebugMenu() {
        if (viewModel.shouldShowDebugMenu()) {
            hostActivity?.openDebugSettings()
        }
    }

    /**
     * Each open method navigates the detail pane first and then updates the highlight and
     * selectedSection to match.
     */
    fun openAccountSettings(navController: NavController) {
        navController.navigate(R.id.accountSettingsFragment)
        selectSection(SettingsSection.ACCOUNT)
    }

    fun openHomePageSettings(navController: NavController) {
        navController.navigate(R.id.defaultHomePageSettingsFragment)
        selectSection(SettingsSection.HOME_PAGE)
    }

    fun openNotificationSettings(navController: NavController) {
        navController.navigate(R.id.notificationSettingsFragment)
        selectSection(SettingsSection.NOTIFICATIONS)
    }

    fun openThemeSettings(navController: NavController) {
        navController.navigate(R.id.themeSettingsFragment)
        selectSection(SettingsSection.THEME)
    }

    fun openAutoPlaySettings(navController: NavController) {
        navController.navigate(R.id.autoPlaySettingsFragment)
        selectSection(SettingsSection.AUTO_PLAY)
    }

    fun openConfidentialitySettings(navController: NavController) {
        navController.navigate(R.id.confidentialitySettingsFragment)
        selectSection(SettingsSection.CONFIDENTIALITY)
    }

    fun openDebugSettings(navController: NavController) {
        // The same counter as showDebugMenu controls this, so the first nine clicks change nothing
        // and the tenth navigates and highlights APP_VERSION.
        if (viewModel.shouldShowDebugMenu()) {
            navController.navigate(R.id.debugSettingsFragment)
            selectSection(SettingsSection.APP_VERSION)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference here lets the binding?. calls in listeners or later code do
        // nothing once the view is gone.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also cleared in onDestroyView, so the binding?. calls are no-ops once the view is gone.
        binding = null
    }

    fun showAppVersion() {
        val context = requireContext()
        // Inserts the version name from ApplicationUtils into the settings_app_version format
        // string.
        binding?.appVersion?.text = String.format(getString(R.string.settings_app_version), ApplicationUtils.getVersionName(context))
    }

    private fun setupToolbar() {
        // The toolbar sits inside the included toolbarRootView; its title uses the same text as
        // getActionBarTitle.
        binding?.toolbarRootView?.toolbar?.apply {
            title = getActionBarTitle()
            // The navigation icon leaves settings through the base class's goBack.
            setNavigationOnClickListener {
                onBackClickListener(it)
            }
        }
    }

    private fun onBackClickListener(view: View) {
        goBack()
    }

    /**
     * Called from onViewCreated, so tracking fires each time the view is created again, not only
     * once per fragment.
     */
    fun startTrackingVisibility() = viewModel.trackVisibility()

    companion object

}
