/*
 * Shows the app's push notification settings and sends each change to the view model. The screen
 * has three view switches, a RecyclerView of taxonomy topics, and a Compose block with an optional
 * election topic and a sport section with sub-topics. onViewCreated asks the view model for
 * topics, wires the views and observes uiState. Each Success redraws the Compose block, resubmits
 * the adapter list and, if an argument asks for it, scrolls to the elections block once. The
 * fragment holds only the view binding and the two lazy members, while the topic and switch state
 * lives in the view model and uiState.
 */
package fr.telrobex.apps.info.presentation.settings.notifications

import android.app.Activity
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import base.BaseFragment
import host.BottomBarState
import app.ui.binding.SettingsNotificationsFragmentBinding
import app.snackbar.ScreenUtils
import fr.telrobex.apps.info.R
import app.notification.NotificationTopicDto
import presentation.settings.notifications.NotificationSettingUiState
import presentation.settings.notifications.NotificationsSettingViewModel
import presentation.settings.notifications.TopicClickHandler
import app.result.Result
import obretix.ObreTix
import galaxy.switches.GalaxySwitchButton
import app.ui.theme.GalaxyTheme

import javax.inject.Inject

class NotificationSettingsFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView and onDestroy. Every access goes through ?.
     * so that late callbacks, such as the delayed scroll runnables, do nothing once the view is
     * gone.
     */
    private var binding: SettingsNotificationsFragmentBinding? = null

    /**
     * Must be injected before viewModel is first read, because the lazy delegate below uses it on
     * that first read.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Built on first access, so showSwitches reads isSportTagActive only once. A later change to
     * that value does not reach this adapter. Switch clicks in the list go to updateTaxonomyTag.
     */
    private val topicsAdapter by lazy {
        TopicsAdapter(
            itemSwitchClickListener = TopicClickHandler { topic, isChecked -> updateTaxonomyTag(topic, isChecked) },
            showSwitches = viewModel.isSportTagActive(),
        )
    }

    /**
     * Scoped to this fragment, so the same view model instance is kept while the fragment lives
     * and survives view recreation.
     */
    private val viewModel: NotificationsSettingViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[NotificationsSettingViewModel::class.java]
    }

    private fun stopRefreshing() = setRefreshing(false)

    private fun startRefreshing() = setRefreshing(true)

    /**
     * A null binding makes this a no-op, so refresh calls made after the view is destroyed cannot
     * crash.
     */
    private fun setRefreshing(isRefreshing: Boolean) {
        binding?.pullToRefreshLayout?.isRefreshing = isRefreshing
    }

    private fun setupPullToRefresh() {
        // Refreshing reloads the topics. The existing uiState observer receives the result.
        binding?.pullToRefreshLayout?.setOnRefreshListener { viewModel.loadTopics() }
    }

    private fun setupRecyclerView() {
        binding?.pushAlertTopicsRecycler?.run {
            layoutManager = LinearLayoutManager(activity)
            adapter = topicsAdapter
        }
    }

    private fun setupToolbar() {
        binding?.toolbar?.toolbar?.run {
            title = getString(R.string.notifications_settings)
            // The toolbar is shown only on phones and is hidden on tablets, where ScreenUtils
            // reports a tablet.
            visibility = if (!ScreenUtils.isTablet()) View.VISIBLE else View.GONE
            setNavigationOnClickListener { goBack() }
        }
    }

    private fun setupViews() {
        setupToolbar()
        binding?.run {
            // The checked states are seeded before the listeners are attached further down.
            // Seeding therefore triggers no view model writes.
            receiveNotificationSwitch.isChecked = viewModel.isSportTagActive()
            enableSoundSwitch.isChecked = viewModel.isUserOptedIn()
            enableVibrationSwitch.isChecked = viewModel.isPushPermissionGranted()
            // The click is tracked first, and then the system notification settings for this app
            // are opened.
            activateNotification.headerCellActivateOptin.setOnClickListener {
                viewModel.trackNotificationActivation()
                openNotificationSettings()
            }
            enableVibrationSwitch.setOnCheckedChangeListener { _, isChecked -> viewModel.setPushBadgeEnabled(isChecked) }
            // The receive switch also enables or disables the switches in the topic list; see
            // onReceiveNotificationChanged.
            receiveNotificationSwitch.setOnCheckedChangeListener { _, isChecked -> onReceiveNotificationChanged(isChecked) }
            enableSoundSwitch.setOnCheckedChangeListener { _, isChecked -> onEnableSoundChanged(isChecked) }
            setupRecyclerView()
            setupPullToRefresh()
            // The customisation container is always made visible here. The scroll helpers use its
            // top as their offset.
            customizeNotifContainer.visibility = View.VISIBLE
        }
    }

    private fun observeUiState() {
        // Any other Resource state stops the refresh indicator.
        viewModel.uiState.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> displayTopics(result.data)
                is Result.Loading -> startRefreshing()
                else -> stopRefreshing()
            }
        }
    }

    /**
     * One flag drives three things: the adapter's switch enabled state, the view model's
     * notification-enabled value and the push opt-in.
     */
    private fun onReceiveNotificationChanged(isChecked: Boolean) {
        topicsAdapter.setSwitchesEnabled(isChecked)
        viewModel.updateNotificationEnabled(isChecked)
        viewModel.setPushOptedIn(isChecked)
    }

    private fun onEnableSoundChanged(isChecked: Boolean) {
        viewModel.setPushAlertEnabled(isChecked)
    }

    private fun updateTaxonomyTag(
        topic: NotificationTopicDto,
        isChecked: Boolean,
    ) {
        // Taxonomy topics from the list are tagged under "taxonomy-list". The election topic in
        // displayTopics uses "evenements" instead.
        viewModel.updateTag("taxonomy-list", topic, isChecked)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = SettingsNotificationsFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * Runs on every resume, so returning from the system settings screen is tracked again.
     */
    override fun onResume() {
        super.onResume()
        viewModel.trackPageVisibility()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadTopics()
        setupViews()
        observeUiState()
        // This argument is never removed. It is read here for a one-time scroll per created view
        // and again in displayTopics, where it sets expanded on every redraw.
        if (arguments?.getBoolean("ARG_SHOULD_EXPAND_SPORT_NOTIFICATION", false) == true) {
            scrollToSportTopics()
        }
    }

    /**
     * Hides the host's bottom bar. The result is null when there is no hostListener.
     */
    override fun setupView(): Unit? = hostListener?.setBottomBarState(BottomBarState.HIDE)

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Only request code 5 is handled, and it reads a ringtone picker result. The settings
        // screen opened in openNotificationSettings uses code 2, so its result falls through and
        // is ignored.
        if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK && data != null && data.extras != null) {
                // The picked ringtone URI is written as the device's default notification
                // ringtone.
                val ringtoneUri = data.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
                RingtoneManager.setActualDefaultRingtoneUri(
                    activity?.applicationContext,
                    RingtoneManager.TYPE_NOTIFICATION,
                    ringtoneUri,
                )
            }
        }
    }

    private fun openNotificationSettings() {
        // Nothing is launched when the fragment has no activity. The package name tells the system
        // settings screen which app's notifications to show.
        activity?.applicationContext?.packageName?.let { packageName ->
            val intent =
                Intent().apply {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                }
            startActivityForResult(intent, 2)
        }
    }

    private fun scrollToElections() {
        // The 300 ms delay and the extra post let the Compose content and list lay out first, so
        // the container top is final when it is read. If the binding is gone by then, nothing
        // runs.
        view?.postDelayed({
            binding?.notificationScroll?.let { scrollView ->
                scrollView.post {
                    val top = binding?.customizeNotifContainer?.top ?: 0
                    // The scroll goes to the container's top within the scroll content. For
                    // example, a container top of 1200 gives smoothScrollTo(0, 1200), and a
                    // missing container gives 0.
                    scrollView.smoothScrollTo(0, top)
                }
            }
        }, 300L)
    }

    private fun scrollToSportTopics() {
        view?.postDelayed({
            binding?.notificationScroll?.let { scrollView ->
                scrollView.post {
                    val top =
                        binding?.pushTopicCompose?.let { composeView ->
                            val spacing = composeView.height / 3
                            // The target is the Compose view's top in the scrolled content (its
                            // container's top plus its own) plus a third of its height. For
                            // example, 1150 + 50 + 900 / 3 = 1500. Without the Compose view it
                            // falls back to 0, the top.
                            (binding?.customizeNotifContainer?.top ?: 0) + composeView.top + spacing
                        } ?: 0
                    scrollView.smoothScrollTo(0, top)
                }
            }
        }, 300L)
    }

    private fun scrollToElectionsIfRequested() {
        arguments?.let {
            // The argument is removed after use, so later Success states do not scroll again or
            // re-enable the election topic. A view recreated from the same arguments also does not
            // repeat this.
            if (it.getBoolean("ARG_SHOULD_SCROLL_TO_ELECTIONS_US_NOTIFICATION", false)) {
                scrollToElections()
                viewModel.setElectionTopicEnabled(true)
                it.remove("ARG_SHOULD_SCROLL_TO_ELECTIONS_US_NOTIFICATION")
            }
        }
    }

    private fun setSectionVisible(isVisible: Boolean) {
        // The consent text is shown only when there is at least one taxonomy topic, and it is
        // hidden for an empty list.
        binding?.consentmentText?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun displayTopics(uiState: NotificationSettingUiState) {
        stopRefreshing()
        // setContent replaces the whole Compose block on each Success, so every redraw uses the
        // newest uiState.
        binding?.pushTopicCompose?.setContent {
            GalaxyTheme {
                Column(modifier = Modifier.fillMaxWidth()) {
                    Spacer(modifier = Modifier.height(16.dp))
                    // The election switch appears only when uiState carries that topic. When it is
                    // absent, the two spacers sit directly one after the other.
                    uiState.notificationElectionUSTopic?.let { topic ->
                        ElectionUsTopicNotificationSettings(
                            checked = topic.isActivated,
                            title = topic.label,
                            subtitle = topic.description.orEmpty(),
                            onCheckedChange = { isChecked ->
                                viewModel.updateTag("evenements", topic, isChecked)
                            },
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    SportTopicNotificationSettings(
                        topics = uiState.notificationSportTopics,
                        enabled = uiState.isNotificationEnabled,
                        sectionEnabled = uiState.isSportMainTopicActive,
                        expanded = arguments?.getBoolean("ARG_SHOULD_EXPAND_SPORT_NOTIFICATION", false) ?: false,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
        // The taxonomy list goes through TopicItemMapper before it reaches the adapter.
        topicsAdapter.submitList(TopicItemMapper.toTopicItems(uiState.notificationTopics))
        setSectionVisible(uiState.notificationTopics.isNotEmpty())
        // This runs on every Success. The argument is removed once handled, so the scroll and the
        // election topic enabling happen only once.
        scrollToElectionsIfRequested()
    }

    @Composable
    private fun ElectionUsTopicNotificationSettings(
        modifier: Modifier = Modifier,
        checked: Boolean,
        title: String,
        subtitle: String,
        onCheckedChange: (Boolean) -> Unit,
    ) = GalaxySwitchButton(
        modifier = modifier.fillMaxWidth(),
        topicName = title,
        subtitle = subtitle,
        checked = checked,
        onCheckedChanged = onCheckedChange,
    )

    @Composable
    private fun SportSubTopics(
        modifier: Modifier = Modifier,
        topics: List<NotificationTopicDto>,
        enabled: Boolean,
        onTopicChanged: (Pair<NotificationTopicDto, Boolean>) -> Unit,
    ) = Column(modifier = modifier.fillMaxWidth()) {
        // Each row keeps its own isChecked state keyed on the stored isActivated value. When the
        // parent's list changes that value, the row's state is seeded again.
        topics.forEach { topic ->
            var isChecked by remember(topic.isActivated) { mutableStateOf(topic.isActivated) }
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 4.dp)
                        .clickable(enabled = enabled) {
                            // A row click toggles from the topic's stored state
                            isChecked = !topic.isActivated
                            // Example: a topic stored as false is switched on with the Switch. The
                            // parent then copies it to true, the row reseeds to true, and a
                            // following row click sends false.
                            onTopicChanged(topic to !topic.isActivated)
                        },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    text = topic.label,
                    color = GalaxyTheme.colors.text,
                    style = GalaxyTheme.typography.captionRegular,
                )
                // enabled gates both the Switch and the row's clickable handler above.
                Switch(
                    checked = isChecked,
                    onCheckedChange = {
                        isChecked = it
                        onTopicChanged(topic to it)
                    },
                    enabled = enabled,
                    colors =
                        SwitchDefaults.colors(
                            checkedTrackColor = if (isSystemInDarkTheme()) MaterialTheme.colors.secondary else GalaxyTheme.colors.switchTrack,
                            checkedThumbColor = if (isSystemInDarkTheme()) MaterialTheme.colors.secondary else Color.White,
                            uncheckedTrackColor = if (isSystemInDarkTheme()) MaterialTheme.colors.onSurface else GalaxyTheme.colors.switchTrack,
                            uncheckedThumbColor = if (isSystemInDarkTheme()) MaterialTheme.colors.surface else GalaxyTheme.colors.switchThumb,
                        ),
                )
            }
        }
    }

    @Composable
    private fun SportTopicNotificationSettings(
        modifier: Modifier = Modifier,
        topics: List<NotificationTopicDto>,
        enabled: Boolean,
        sectionEnabled: Boolean,
        expanded: Boolean,
    ) {
        // The list is remembered with topics as key, so it is seeded again from each new topics and
        // in between kept in step locally after each sub-topic toggle. This lets the rows show a
        // change without waiting for a new uiState.
        var list by remember(topics) { mutableStateOf(topics) }
        // The parameter named enabled becomes the section's checked state and also gates the
        // sub-topic rows. sectionEnabled decides whether the section itself can be used. The main
        // toggle goes only to updateSportMainTopicTag, and the checked state changes when a new
        // uiState arrives.
        ObreTix.Content(
            modifier = modifier.fillMaxWidth(),
            title = stringResource(R.string.notification_sport),
            subtitle = stringResource(R.string.notification_sport_topic),
            description = stringResource(R.string.notification_sport_segments_description),
            checked = enabled,
            enabled = sectionEnabled,
            expanded = expanded,
            onCheckedChange = { viewModel.updateSportMainTopicTag(it) },
        ) {
            SportSubTopics(
                modifier = Modifier.fillMaxWidth(),
                topics = list,
                enabled = enabled,
                onTopicChanged = { topic ->
                    viewModel.updateSportSubTopicTag(topic.first, topic.second)
                    list =
                        list.map {
                            // Topics are matched by tag, so every entry sharing that tag is
                            // updated. For example, toggling tag "foot" on copies each "foot"
                            // entry with isActivated true and leaves the other entries as they
                            // are.
                            if (it.tag == topic.first.tag) {
                                it.copy(isActivated = topic.second)
                            } else {
                                it
                            }
                        }
                },
            )
        }
    }

    companion object
}
