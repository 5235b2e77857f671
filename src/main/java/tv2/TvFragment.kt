/*
 * Shows a TV screen with a live video player above three carousel rows, which TvViewModel fills
 * through LiveData and which are kept in TvSectionStore. onViewCreated sets up the recycler,
 * toolbar title, pull-to-refresh and player, then observes the three carousels and bookmark
 * errors. Each successful carousel result overwrites its slot in TvSectionStore and resubmits the
 * whole section list. Opening content, following a row message, an EventBus player event and
 * onPause all stop the player, and onDestroyView detaches and releases it.
 */
package tv2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.main.MainActivity
import fr.telrobex.apps.info.presentation.navigation.ContentInfoMapper
import fr.telrobex.apps.info.presentation.navigation.ContentRoute.ContentItemTarget
import app.notification2.AnalyticsEventTracker
import base.BaseFragment
import bookmark.BookmarkListener
import category.ProgramCategory
import app.content.ContentEntity
import app.ui.binding.TvFragmentBinding
import events.PlayerController
import host.BottomBarState
import app.ui.clicks.ContentClickListener
import app.navigation.model.NavigationItem
import playback.NetworkAutoplayListener
import core.content.FtvPianoTrackingData as PlayerTracking
import app.player8.applyAutoPlayPolicy
import app.player6.FtvPlayer
import player.PlayerOptions
import app.player2.AdsConfigProvider
import app.programs.ui.ProgramListFragment
import app.result.Result
import core.content.FtvPlayerSession
import core.content.ContentRequest as VideoSource
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Passes itself as two of the adapter's constructor arguments, so row messages and bookmark clicks
 * from the list come back to onMessage and onBookmarkClick.
 */
class TvFragment : BaseFragment(), NetworkAutoplayListener, MessageCallback, BookmarkListener {
    /**
     * Non-null only between onCreateView and onDestroyView; every access uses safe calls, so
     * callbacks that arrive outside that window do nothing.
     */
    private var binding: TvFragmentBinding? = null
    /**
     * Set in setupPlayer, released and cleared in onDestroyView; while null, the lifecycle and
     * back-press calls skip it.
     */
    private var player: FtvPlayer? = null

    /**
     * Lazy, so viewModelFactory must be injected before first use; reading the lateinit factory
     * earlier throws UninitializedPropertyAccessException.
     */
    private val viewModel: TvViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(TvViewModel::class.java)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * On a content click the player is stopped and detached from its view before the info screen
     * opens, so playback does not continue behind it.
     */
    private val adapter: TvSectionAdapter by lazy {
        TvSectionAdapter(
            ContentClickListener { _, content ->
                player?.onStop()
                binding?.tvVideoPlayer?.videoPlayerView?.detachPlayer()
                openContentInfo(content)
            },
            this,
            this
        )
    }

    /**
     * Returns default PlayerOptions on every call.
     */
    private class PlayerConfig : AdsConfigProvider {
        override fun customConfig(): PlayerOptions = PlayerOptions()
    }

    /**
     * The instance is stored in player before playback starts, so onPause and onDestroyView can
     * reach it; the view is attached before the autoplay policy and playback. The analytics event
     * is sent each time the view is created.
     */
    private fun setupPlayer() {
        val ftvPlayer = FtvPlayer(requireContext(), PlayerConfig())
        player = ftvPlayer
        ftvPlayer.attachView(binding?.tvVideoPlayer?.videoPlayerView)
        ftvPlayer.applyAutoPlayPolicy(requireContext())
        startPlayback(ftvPlayer)
        AnalyticsEventTracker.sendEvent("play_directTV")
    }

    private fun setupRefresh() {
        binding?.pullToRefreshLayout?.setOnRefreshListener {
            refreshOnSwipe()
        }
    }

    /**
     * Shows the spinner itself; it is hidden again by hideRefresh when any carousel delivers a
     * success or an error.
     */
    private fun refreshOnSwipe() {
        binding?.pullToRefreshLayout?.isRefreshing = true
        viewModel.sendPageView()
        viewModel.loadCarousels()
    }

    private fun setupTitle() {
        binding?.toolbar?.title?.text = resources.getString(R.string.tv_title)
    }

    private fun setupRecycler() {
        binding?.carouselsRecyclerView?.adapter = adapter
    }

    /**
     * Reloads carousels without a page view; used by the retry snackbar.
     */
    private fun refresh() {
        viewModel.loadCarousels()
    }

    private fun observeBookmark() {
        viewModel.bookmarkError.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Error -> {
                    result.error?.let {
                        // Only an error with exactly this message shows the snackbar; other errors
                        // and non-error results are ignored.
                        if (it.message == "cannot perform bookmark operation because limit exceeded") {
                            hostInterface?.showSnackbar(
                                Snackbar.LENGTH_INDEFINITE,
                                getString(R.string.snack_bar_bookmark_text_fail),
                                getString(R.string.close)
                            )
                        }
                    }
                }
                else -> {}
            }

        }
    }

    /**
     * The content is wrapped in a ContentItemTarget, mapped to an info parcel and stored under
     * "content_information"; nothing happens if hostActivity is null.
     */
    private fun openContentInfo(content: ContentEntity) {
        val info = ContentInfoMapper.fromTarget(ContentItemTarget(content))
        val arg = Bundle().apply {
            putParcelable("content_information", info)
        }
        hostActivity?.onContentSelected(arg)
    }

    /**
     * Each failed carousel calls this, so up to three failures can each request a snackbar; retry
     * reloads all carousels.
     */
    private fun showRetryError() {
        hideRefresh()
        hostInterface?.showSnackbar(
            Snackbar.LENGTH_INDEFINITE,
            getString(R.string.error_unknown_retry),
            getString(R.string.retry_message)
        ) {
            refresh()
        }
    }

    private fun hideRefresh() {
        binding?.pullToRefreshLayout?.isRefreshing = false
    }

    /**
     * Observers use viewLifecycleOwner, so this must run after the view exists, as it does from
     * onViewCreated.
     */
    private fun observeAll() {
        observeHeroRow()
        observeFirstRow()
        observeLastRow()
    }

    private fun observeFirstRow() {
        viewModel.jtCarousel.observe(viewLifecycleOwner) {
            when (it) {
                is Result.Success -> {
                    setFirstRow(it.data)
                }
                is Result.Error -> {
                    showRetryError()
                }
                else -> {}
            }
        }
    }

    private fun observeHeroRow() {
        viewModel.magazineCarousel.observe(viewLifecycleOwner) {
            when (it) {
                is Result.Success -> {
                    setHeroRow(it.data)
                }
                is Result.Error -> {
                    showRetryError()
                }
                else -> {}
            }
        }
    }

    private fun observeLastRow() {
        viewModel.latestVideosCarousel.observe(viewLifecycleOwner) {
            when (it) {
                is Result.Success -> {
                    setLastRow(it.data)
                }
                is Result.Error -> {
                    showRetryError()
                }
                else -> {}
            }
        }
    }

    private fun bookmarkWithCallback(
        content: ContentEntity,
        callback: ((Boolean) -> Unit)?
    ) {
        // The caller's callback runs first; the bottom sheet is hidden only on success.
        viewModel.onBookmarkClick(content) { isSuccess ->
            callback?.invoke(isSuccess)
            if (isSuccess)
                hostInterface?.hideBottomSheet()
        }
    }

    /**
     * Matches against titles of newly built items; a null or unmatched message opens nothing but
     * still stops the player, and on a match onStop runs twice.
     */
    override fun onMessage(message: String?) {
        when (message) {
            NavigationItem.LatestVideos().title -> openLatestVideos()
            ProgramCategory.Jt().title -> openJtPage()
            ProgramCategory.Magazine().title -> openMagazinePage()
            NavigationItem.Modules().title -> openModulesPage()
        }
        player?.onStop()
    }

    override fun onBookmarkClick(
        content: ContentEntity,
        callback: ((Boolean) -> Unit)?
    ) {
        bookmarkWithCallback(content, callback)
    }

    /**
     * Adapter positions mirror store slots: hero 0, first row 1, last row 2; notifyItemChanged
     * rebinds just the slot that changed.
     */
    private fun setFirstRow(items: List<ContentEntity>) {
        hideRefresh()
        TvSectionStore.updateSection1(items)
        adapter.submitList(TvSectionStore.sections)
        adapter.notifyItemChanged(1)
    }

    private fun setHeroRow(items: List<ContentEntity>) {
        hideRefresh()
        TvSectionStore.updateSection0(items)
        adapter.submitList(TvSectionStore.sections)
        adapter.notifyItemChanged(0)
    }

    private fun setLastRow(items: List<ContentEntity>) {
        hideRefresh()
        TvSectionStore.updateSection2(items)
        adapter.submitList(TvSectionStore.sections)
        adapter.notifyItemChanged(2)
    }

    private fun openJtPage() {
        openScreen(ProgramCategory.Jt())
        player?.onStop()
    }

    private fun openMagazinePage() {
        openScreen(ProgramCategory.Magazine())
        player?.onStop()
    }

    private fun openModulesPage() {
        hostActivity?.navigateTo(NavigationItem.Modules())
        player?.onStop()
    }

    private fun openLatestVideos() {
        hostActivity?.navigateTo(NavigationItem.LatestVideos())
        player?.onStop()
    }

    /**
     * True only when the player reports it handled back; with no player this returns false.
     */
    override fun handleBackPress(): Boolean {
        return player?.handleBackPress() == true
    }

    /**
     * Casts the hosting activity to MainActivity; any other host throws ClassCastException.
     */
    private fun openScreen(item: ProgramCategory) {
        (activity as MainActivity).replaceFragment(
            ProgramListFragment.newInstance(item),
            true
        )
    }

    /**
     * Public so the host can scroll to the top and expand the toolbar.
     */
    fun resetScroll() {
        binding?.scrollViewTv?.smoothScrollTo(0, 0)
        binding?.toolbarLayout?.setExpanded(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return TvFragmentBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    /**
     * Detaches the view before releasing the player, then clears both references before super.
     */
    override fun onDestroyView() {
        binding?.tvVideoPlayer?.videoPlayerView?.detachPlayer()
        player?.release()
        player = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread, and only between onResume and onPause while registered; any
     * PlayerController.Event stops playback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PlayerController.Event) {
        player?.onStop()
    }

    /**
     * Stops playback and unregisters before super.onPause, so no events reach a paused fragment.
     */
    override fun onPause() {
        player?.onStop()
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        player?.onResume()
        EventBus.getDefault().register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        setupTitle()
        setupRefresh()
        setupPlayer()
        viewModel.sendPageView()
        observeAll()
        observeBookmark()
    }

    // Starts the live video once the consent state is available, while the fragment is resumed
    private fun startPlayback(ftvPlayer: FtvPlayer) {
        // Tied to the view's lifecycle scope, so it ends with the view; collection restarts on
        // each resume and stops below RESUMED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // collectLatest cancels work for an older state when a new one arrives; null
                // states are skipped.
                viewModel.uiState.collectLatest {
                    // Each non-null consent builds a new request for the fixed video id with
                    // default tracking data and sets a new session listener on the player.
                    it?.let { consent ->
                        VideoSource.FtvVideo.fromId("35be22fb-1569-43ff-857c-99bf81defa2e")
                            .also { video ->
                                video.integratorInfo = PlayerTracking()
                            }.also { video ->
                                ftvPlayer.setListener(FtvPlayerSession(video, consent))
                            }
                    }
                }
            }
        }
    }

    /**
     * Shows the bottom bar; returns null when there is no hostListener.
     */
    override fun setupView(): Unit? = hostListener?.setState(BottomBarState.SHOW)

    companion object
}
