/*
 * Runs the live radio screen: a header with a play/stop button and now-playing metadata with
 * elapsed time, a carousel of recent audio content and a grid of programs. onViewCreated sets up
 * the views, registers observers on the view model's LiveData, requests replays and programs, and
 * prepares the live stream without playing it. Results come back through the observers, which fill
 * the two adapters or show a retry snackbar. Shared state is the view binding, the main-thread
 * handler that drives the elapsed-time refresh, and the isPlayEventSent flag that limits the play
 * analytics event to one per play.
 */
package app.radio2

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import androidx.recyclerview.widget.GridLayoutManager
import app.bookmarks.ItemClickDispatcher
import category.ProgramCategory
import app.content.ContentEntity
import app.core.BaseFragment
import host.BottomBarState
import app.navigation.model.NavigationItem
import app.notification2.AnalyticsEventTracker
import app.player.model.NordeNorDto
import app.programs.ui.ProgramAdapter
import app.programs.ui.ProgramUiMapper
import app.result.Result
import app.snackbar.ScreenUtils
import app.ui.binding.RadioFragmentBinding
import app.ui.clicks.ContentClickListener
import app.ui.clicks.ProgramClickListener
import app.ui.decoration.GridItemDecoration
import app.ui.extensions.RelativeTimeFormatter
import app.utils.setTextOrInvisible
import carousel.CarouselAdapter
import carousel.CarouselUiModel
import carousel.CarouselUiModelMapper
import com.google.android.material.snackbar.Snackbar
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.data.entity.Program
import fr.telrobex.apps.info.presentation.navigation.ContentInfoMapper
import fr.telrobex.apps.info.presentation.navigation.ContentRoute
import fr.telrobex.info.radioplayer.model.InfoMedia
import playback.session.isAudioType
import java.util.concurrent.TimeUnit

class LiveRadioFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every access uses safe calls and
     * callbacks arriving after the view is gone do nothing.
     */
    private var binding: RadioFragmentBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy because viewModelFactory is injected after construction, so the factory must be
     * injected before the first view model access.
     */
    private val viewModel: RadioViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(RadioViewModel::class.java)
    }

    /**
     * Bound to the main looper so posted timer updates touch views on the UI thread; onDestroyView
     * clears it.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val carouselAdapter: CarouselAdapter by lazy {
        // A carousel click first marks the item read and refreshes the carousel, then navigates,
        // so the read state is already updated when the user comes back.
        CarouselAdapter(
            ContentClickListener { _, content ->
                onBookmarkUpdated(content)
                openContent(content)
            },
            ItemClickDispatcher { _, content -> toggleBookmark(content) }
        )
    }

    private val programAdapter: ProgramAdapter by lazy {
        val listener = ProgramClickListener { _, program -> openProgram(program) }

        ProgramAdapter(
            clickItemListener = listener,
            autoSelect = false
        )
    }

    // UI Setup

    private fun setupTitle() {
        binding?.toolbar?.title?.apply {
            text = resources.getString(R.string.live_radio_title)
        }
    }

    private fun setupRefresh() {
        binding?.pullToRefreshLayout?.apply {
            setOnRefreshListener {
                // Only the first result to arrive clears the spinner, success or error, even if
                // the other load is still pending.
                isRefreshing = true
                loadData()
            }
        }
    }

    private fun setupLastAudio() {
        binding?.audiosBlock?.apply {
            blockTitle.text = getString(R.string.last_audio)
            displayAll.setOnClickListener { showAllPrograms() }

            carouselRecyclerView.apply {
                isNestedScrollingEnabled = false
                adapter = carouselAdapter
            }
        }
    }

    private fun setupCarousel() {
        binding?.programsBlock?.apply {
            // The same span count feeds both the layout manager and the tablet decoration so
            // spacing matches the column count.
            val spanCount = resources.getInteger(R.integer.default_span_count)

            blockTitle.text = ProgramCategory.DefaultTitle().title

            programRecyclerView.apply {
                layoutManager = GridLayoutManager(requireContext(), spanCount)
                isNestedScrollingEnabled = false

                if (ScreenUtils.isTablet()) {
                    addItemDecoration(
                        GridItemDecoration(
                            spanCount,
                            resources.getDimensionPixelSize(
                                R.dimen.media_block_title_padding_top
                            ),
                            true,
                            false,
                            0
                        )
                    )
                }

                adapter = programAdapter
            }
        }
    }

    // Data Loading

    private fun loadData() {
        // The two loads are independent and each reports through its own observer.
        viewModel.loadReplays()
        viewModel.loadPrograms()
    }

    // Observers

    private fun observePlaybackState() {
        // An audio-type state updates the button and feeds logPlayEvent. A null or non-audio state
        // resets the play flag and shows stopped, so the next audio play counts as a new one.
        viewModel.playerData.observe(viewLifecycleOwner) { data ->
            data.playbackState?.takeIf { it.isAudioType() }?.let { state ->
                val playingState = state.state
                binding?.radioHeader?.playStopButton?.updateState(playingState)
                // Runs on every emission. The event is sent only once per play.
                logPlayEvent(playingState)
            } ?: run {
                isPlayEventSent = false
                binding?.radioHeader?.playStopButton?.updateState(PlaybackStateCompat.STATE_STOPPED)
            }
        }
    }

    private fun observeMetadata() {
        viewModel.nordeNorData.observe(viewLifecycleOwner, ::updateMetadata)
    }

    private fun observeContents() {
        // Only Success and Error are handled; any other state leaves the spinner and the current
        // list as they are.
        viewModel.replays.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> showContentList(result)
                is Result.Error -> showErrorMessage()
                else -> Unit
            }
        }
    }

    private fun observePrograms() {
        viewModel.programs.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> showProgramList(result)
                is Result.Error -> showErrorMessage()
                else -> Unit
            }
        }
    }

    private fun observeBookmarkErrors() {
        viewModel.bookmarkResult.observe(viewLifecycleOwner) { result ->
            if (result is Result.Error) {
                // The limit case is detected by an exact match on the exception message; any other
                // bookmark error shows nothing.
                val isLimitExceeded =
                    result.exception?.message == "cannot perform bookmark operation because limit exceeded"
                if (isLimitExceeded) {
                    val textClosed = getString(R.string.close)
                    val textLimitExceed = getString(R.string.snack_bar_bookmark_text_fail)
                    hostInterface?.showSnackbar(
                        Snackbar.LENGTH_INDEFINITE,
                        textLimitExceed,
                        textClosed
                    )
                }
            }
        }
    }

    // Views and Navigation

    private fun showErrorMessage() {
        hideRefresh()

        val message = getString(R.string.error_unknown_retry)
        val retryMessage = getString(R.string.retry_message)

        // The retry action reruns loadData, which reloads both lists even if only one of them
        // failed.
        hostInterface?.showSnackbar(
            Snackbar.LENGTH_INDEFINITE,
            message,
            retryMessage,
            ::loadData
        )
    }

    private fun showContentList(result: Result.Success<List<ContentEntity>>) {
        hideRefresh()
        val uiModels = CarouselUiModelMapper.toUiModels(result.data)
        carouselAdapter.submitList(uiModels)
    }

    private fun showProgramList(result: Result.Success<List<Program>>) {
        hideRefresh()
        programAdapter.submitList(ProgramUiMapper.toUiModels(result.data))
    }

    private fun hideRefresh() = binding?.pullToRefreshLayout?.apply {
        isRefreshing = false
    }

    private fun openProgram(program: Program) {
        val label = program.label
        val url = program.url
        // A program missing either label or url is not navigable, so the click does nothing.
        if (label != null && url != null) {
            val item = NavigationItem.Program(
                title = label,
                url = url,
                programType = ProgramCategory.DefaultTitle(),
                channel = program.channel
            )

            hostActivity?.navigateTo(item)
        }
    }

    private fun showAllPrograms() {
        val item = NavigationItem.LatestAudios()
        hostActivity?.openContents(item)
    }

    private fun openContent(content: ContentEntity) {
        val target = ContentRoute.ContentItemTarget(content)
        val info = ContentInfoMapper.fromTarget(target)

        val arguments = Bundle().apply {
            putParcelable("content_information", info)
        }

        hostActivity?.onContentSelected(arguments)
    }

    // Playback and Media Control

    private fun loadLiveMedia(autoPlay: Boolean) {
        // The title is a placeholder until metadata arrives through observeMetadata.
        val media = InfoMedia(
            mediaId = InfoMedia.LIVE,
            mediaType = "com.talviren.player.media.type.live",
            mediaDisplayedTitle = resources.getString(R.string.no_meta_available)
        )
        // onViewCreated passes false to prepare the stream without playing; the play button passes
        // true.
        viewModel.playRadio(media, autoPlay)
    }

    private fun onPlayPauseClick() {
        // True for every state other than STATE_PLAYING, including no state at all. For example, a
        // press during STATE_BUFFERING calls loadLiveMedia(true) instead of stopping.
        if (isNotPlaying) {
            loadLiveMedia(true)
            return
        }

        // This line runs only when the state is STATE_PLAYING, so isAudioSession is non-null here. A
        // non-audio session reloads the live stream, and an audio one goes to stopRadio.
        if (isAudioSession == false) {
            loadLiveMedia(true)
        } else {
            stopRadio()
        }
    }

    private fun stopRadio() = viewModel.stopRadio()

    fun trackVisibility() = viewModel.trackVisibility()

    /**
     * Null when there is no player data or no playback state.
     */
    private val isAudioSession: Boolean?
        get() = viewModel.playerData.value?.playbackState?.isAudioType()

    private val isNotPlaying: Boolean
        get() = viewModel.playerData.value?.playbackState?.state != PlaybackStateCompat.STATE_PLAYING

    private var isPlayEventSent = false

    /**
     * Example: PLAYING sends the event and sets the flag; a later BUFFERING sends nothing; PAUSED
     * clears the flag; PLAYING again sends a second event.
     */
    private fun logPlayEvent(state: Int) {
        if (state == PlaybackStateCompat.STATE_PLAYING ||
            state == PlaybackStateCompat.STATE_BUFFERING
        ) {
            if (!isPlayEventSent) {
                isPlayEventSent = true
                AnalyticsEventTracker.sendEvent("play_radio")
            }
        } else {
            isPlayEventSent = false
        }
    }

    // Live Updates and Metadata

    private fun scheduleTimer(startTime: Long?) {
        // Fires once, a minute later; updateElapsedTime does not reschedule, so each metadata
        // emission gives one immediate update and one delayed update.
        Runnable {
            updateElapsedTime(startTime)
        }.let { runnable ->
            // The handler only runs this timer, so drop any pending update for older metadata
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(runnable, TimeUnit.MINUTES.toMillis(1))
        }
    }

    private fun updateMetadata(metaData: NordeNorDto) {
        binding?.radioHeader?.apply {
            nordeNorTitle.setTextOrInvisible(metaData.title)
            nordeNorDescription.setTextOrInvisible(metaData.subtitle)
        }

        // The immediate call shows the time at once; the timer refreshes it a minute later.
        updateElapsedTime(metaData.startTime)
        scheduleTimer(metaData.startTime)
    }

    private fun updateElapsedTime(startTimeMillis: Long?) {
        // A null or zero start time returns early and leaves the previous duration text unchanged.
        val hasNoStartTime = startTimeMillis == null || startTimeMillis == 0L
        if (hasNoStartTime) return

        // Returns silently when the fragment is not attached to an activity.
        val lessThanMinutes = activity?.getString(R.string.less_than_minutes) ?: return
        val timeDuration = RelativeTimeFormatter.formatTimeAgo(
            startTimeMillis,
            lessThanMinutes
        )

        binding?.radioHeader?.nordeNorDuration?.apply {
            val pattern = getString(R.string.live_meta_data_passed_time)
            // The pattern receives the formatted duration, built with the less-than-minutes text
            // for short durations.
            val updatedText = String.format(pattern, timeDuration)

            setTextOrInvisible(updatedText)
        }
    }

    // Bookmark Management

    private fun onBookmarkUpdated(content: ContentEntity) {
        // Already read content needs no refresh.
        if (content.isRead()) return

        val currentList = carouselAdapter.currentList
        // Only ContentItem entries are kept, so the resubmitted list contains only content items.
        val updatedList = currentList.filterIsInstance<CarouselUiModel.ContentItem>()

        // Content that is not in the carousel is not marked read.
        val hasContent = updatedList.firstOrNull { item ->
            item.content.id == content.id
        } ?: return

        // The entity is changed in place and the list holds the same objects, so
        // notifyDataSetChanged forces a rebind to show the new state.
        content.setRead(true)
        carouselAdapter.apply {
            submitList(updatedList)
            notifyDataSetChanged()
        }
    }

    private fun toggleBookmark(content: ContentEntity) {
        // The callback gets the new bookmark state. The flag is set only if the content is in the
        // carousel, but the list is resubmitted and refreshed either way, and a confirmation is
        // shown only when a bookmark is added.
        viewModel.onBookmarkClick(content) { isBookmarked ->
            val currentList = carouselAdapter.currentList
            val updatedList = currentList.filterIsInstance<CarouselUiModel.ContentItem>()

            val matchedContent = updatedList.find { item ->
                item.content.id == content.id
            }

            if (matchedContent != null) {
                content.isBookmarked = isBookmarked
            }
            carouselAdapter.apply {
                submitList(updatedList)
                notifyDataSetChanged()
            }

            if (isBookmarked) {
                hostInterface?.showBookmarkAdded()
            }
        }
    }

    // Lifecycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = RadioFragmentBinding.inflate(inflater, container, false).let {
        // Stored for the lifetime of the view; onDestroyView clears it.
        binding = it
        it.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Cancels any pending elapsed-time update so it cannot run against a destroyed view.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupTitle()
        setupRefresh()

        setupLastAudio()
        setupCarousel()

        observePlaybackState()
        observeMetadata()
        observeContents()
        observePrograms()
        observeBookmarkErrors()

        // Called after the observers are registered so the results are observed.
        loadData()

        binding?.radioHeader?.playStopButton?.setOnClickListener { onPlayPauseClick() }
        loadLiveMedia(autoPlay = false)
    }

    /**
     * Shows the host's bottom bar when this screen is set up.
     */
    override fun setupView() = hostListener?.setState(BottomBarState.SHOW)

    // Utilities

    fun resetScroll() {
        binding?.apply {
            // Scrolls back to the top and expands the toolbar so the header is fully visible.
            scrollViewRadio.smoothScrollTo(0, 0)
            toolbarLayout.setExpanded(true)
        }
    }
}
