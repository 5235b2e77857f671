/*
 * Builds a personal space screen that combines saved bookmarks, viewing history, program cards,
 * games and settings shortcuts, all fed by a MySpaceViewModel built from an injected factory.
 * onViewCreated wires the click handlers and Compose sections, attaches the two RecyclerView
 * adapters, subscribes to the bookmark and history LiveData and to an event flow, and then asks
 * the view model to load everything. The observers cut each list to six entries, switch between
 * the list and the empty-state view, and show a see-all button when there are more than six.
 * Navigation goes through hostActivity, and the binding is valid only between onCreateView and
 * onDestroyView.
 */
package myspace

import javax.inject.Inject
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import app.ui.clicks.ContentClickListener
import app.ui.binding.MySpaceBinding
import app.content.ContentEntity
import app.core.BaseFragment
import app.bookmarks.BookmarkMessage
import app.myspace.games.GamesScreen
import app.myspace.programs.MyProgramsCards
import settings.SettingCards
import app.navigation.model.NavigationItem
import app.resources.delayOnLifecycle
import app.utils2.UrlOpener as ExternalLinkOpener
import bookmark.Bookmark2
import bookmarks.BookmarkClickHandler
import fr.telrobex.apps.info.R
import fr.telrobex.login.app.di.LoginEventViewModelFactory
import fr.telrobex.login.app.view.ui.event.LoginEventViewModel
import fr.telrobex.apps.info.presentation.navigation.ContentInfoMapper
import fr.telrobex.apps.info.presentation.navigation.ContentRoute
import navigation.ContentCallback
import listener.ComposeNavigationListener
import history.ProgramHistory
import history2.HistoryAdapter
import history2.HistoryUiMapper
import history2.toBookmark
import history3.HistoryUi
import myspace.articles.BookmarkMySpaceAdapter
import myspace.articles.BookmarkMySpaceMapper
import host.BottomBarState

class MySpaceFragment
    : BaseFragment() {
    // Cleared in onDestroyView, and every access uses safe calls, so callbacks that arrive after
    // the view is gone do nothing.
    private var binding: MySpaceBinding? = null
    private val loginEventViewModel: LoginEventViewModel by viewModels { LoginEventViewModelFactory(this, requireContext().applicationContext) }
    // Set in onViewCreated by casting the context, so the host must implement
    // ComposeNavigationListener or that cast throws.
    private lateinit var composeNavigationListener: ComposeNavigationListener

    // Because this is lateinit, it must be injected before myProgramViewModel is first read, or
    // the lazy getter throws UninitializedPropertyAccessException.
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // Lazy and scoped to the fragment rather than the view, so the same instance and its data
    // survive view recreation.
    private val myProgramViewModel: MySpaceViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[MySpaceViewModel::class.java]
    }

    // A tap marks the item read and redraws its row before opening it. The remove handler hands
    // the bookmark to the view model, which can later emit the undo event collected in
    // observeUndoRemoveBookmarkEvent.
    private val bookmarkAdapter by lazy {
        BookmarkMySpaceAdapter(
            ContentClickListener { position, content ->
                markItemChanged(position, content)
                openContent(content)
            },
            BookmarkClickHandler { bookmark ->
                myProgramViewModel.onRemoveBookmarkClicked(bookmark) }
        )
    }

    // Kept so onDestroyView can unregister it. The lazy adapter outlives each view, so without
    // this, observers would pile up on every recreation.
    private var bookmarkInsertObserver: RecyclerView.AdapterDataObserver? = null

    // The second argument of the toggle callback is ignored; every bookmark toggle from history
    // goes through updateHistoryItem.
    private val historyAdapter by lazy {
        HistoryAdapter(
            ContentClickListener { _, content -> openContent(content) },
            { history, _ -> updateHistoryItem(history) }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MySpaceBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The observer reads binding only through safe calls, so clearing binding first is
        // harmless.
        bookmarkInsertObserver?.let { bookmarkAdapter.unregisterAdapterDataObserver(it) }
        bookmarkInsertObserver = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before the load calls so results reach the views; LiveData
        // would also deliver the latest value to a late observer.
        composeNavigationListener = context as ComposeNavigationListener
        initView()
        setupRecyclerViews()
        observeBookmarks()
        observeHistory()
        observeUndoRemoveBookmarkEvent()
        loadInitialData()
        loadMoreData()
    }

    override
    // Shows the bottom bar, and returns null when there is no host listener.
    fun setupView(): Unit? {
        return hostListener?.setState(BottomBarState.SHOW)
    }

    private
    fun setupRecyclerViews() {
        with(binding) {
            this?.bookmarkMySpace?.listViewArticleLater?.apply {
                // Nested scrolling is off on both lists so the surrounding scroll view does the
                // scrolling.
                isNestedScrollingEnabled = false
                adapter = bookmarkAdapter
            }
            this?.historyMySpace?.listViewHistory?.apply {
                isNestedScrollingEnabled = false
                adapter = historyAdapter
            }
            // When rows are inserted, the list scrolls so that positionStart is at the top with
            // zero offset. For example, a bookmark restored at position 0 becomes visible. A new
            // observer is registered on each view setup, which is why onDestroyView removes it.
            bookmarkInsertObserver = object : RecyclerView.AdapterDataObserver() {
                override
                fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    (binding?.bookmarkMySpace?.listViewArticleLater?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(positionStart, 0)
                }
            }.also { bookmarkAdapter.registerAdapterDataObserver(it) }
        }
    }

    private
    fun initView() {
        with(binding) {
            this?.bookmarkMySpace?.articleLater?.backToHome?.setOnClickListener { openSearch() }
            this?.historyMySpace?.historyEmpty?.profileButton?.setOnClickListener { openProfile() }
            this?.toolbar?.settingsButton?.setOnClickListener { hostActivity?.openNotificationCenter() }
            this?.bookmarkMySpace?.seeAllBtn?.setOnClickListener { openSettingsScreen() }
            this?.historyMySpace?.seeAllButton?.setOnClickListener { openDownloadsScreen() }
            this?.composeViewSetting?.let { composeView ->
                composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                composeView.setContent {
                    // showInformation is read once, when the content is composed. The information
                    // and newsletter actions open external pages using the ComposeView's context.
                    SettingCards(
                        showInformation = myProgramViewModel.shouldShowInfoTransparency(),
                        openNotificationSettings = { hostActivity?.openNotificationSettings(false) },
                        openWeather = { (activity as? ContentCallback)?.openWeather() },
                        openInformation = {
                            ExternalLinkOpener.open("https://www.broadcaster.example/transparency/", composeView.context)
                        },
                        openNewsletter = { ExternalLinkOpener.open("https://www.broadcaster.example/subscriptions", composeView.context) },
                    )
                }
            }

            this?.composeViewProgram?.let { composeView ->
                composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                composeView.setContent {
                    observeMyProgramContent()
                }
            }
        }
        initGames()
    }

    private fun markItemChanged(position: Int, content: ContentEntity) {
        // The entity is changed in place, so an explicit notifyItemChanged is needed to rebind
        // that row.
        content.setRead(true)
        bookmarkAdapter.notifyItemChanged(position)
    }

    private
    fun openContent(content: ContentEntity) {
        hostActivity?.onContentSelected(Bundle().apply {
            // The route is wrapped in a Parcelable stored under "content_information" for the host
            // to read.
            putParcelable("content_information", ContentInfoMapper.fromTarget(ContentRoute.ContentItemTarget(content)))
        })
    }

    fun scrollToTop() {
        binding?.scrollViewMySpace?.let { scrollView ->
            scrollView.post {
                this.scrollToTopAfterCollapse(scrollView)
            }
        }
    }

    // Collapses the toolbar and scrolls to the games section.
    private fun scrollToTopAfterCollapse(scrollView: NestedScrollView) {
        binding?.toolbarLayout?.setExpanded(false)
        // Falls back to 0, the top, if the binding or games view is missing.
        val scroll = binding?.composeViewGames?.top ?: 0
        scrollView.smoothScrollTo(0, scroll)
    }

    fun setBookmarkSectionVisible(visible: Boolean) {
        with(binding) {
            // visible=true shows the list group and hides the empty placeholder; false does the
            // opposite.
            this?.bookmarkMySpace?.articleLater?.root?.visibility = if (visible) View.GONE else View.VISIBLE
            this?.bookmarkMySpace?.articleViewGroup?.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    fun setHistorySectionVisible(visible: Boolean) {
        with(binding) {
            this?.historyMySpace?.historyEmpty?.root?.visibility = if (visible) View.GONE else View.VISIBLE
            this?.historyMySpace?.historyViewGroup?.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    fun updateHistoryItem(history: HistoryUi) {
        // isBookmarked already holds the new state, so true adds the bookmark and false removes
        // it. The history entry is then updated so both sections agree.
        if (history.isBookmarked) {
            myProgramViewModel.setBookmark(history.toBookmark())
        } else {
            myProgramViewModel.onRemoveBookmarkClicked(history.toBookmark())
        }
        myProgramViewModel.updateHistoryContent(history.contentId, history.isBookmarked)
    }

    fun openAllPrograms() {
        hostActivity?.showAllPrograms()
    }

    companion object {
        fun newInstance(displayGames: Boolean?): MySpaceFragment {
            val fragment = MySpaceFragment()
            val args = Bundle()
            // A null argument is stored as false.
            args.putBoolean("display_games", displayGames ?: false)
            fragment.arguments = args
            return fragment
        }
    }

    fun setBookmarks(list: List<Bookmark2>) {
        // Callers pass at most six entries, already cut by observeBookmarks.
        bookmarkAdapter.submitList(BookmarkMySpaceMapper.toUiModels(list))
    }

    @Composable
    fun observeMyProgramContent() {
        // Reads the programs' current value when composed. Tapping a card plays it, and the second
        // callback argument is ignored.
        MyProgramsCards(myProgramViewModel.getPrograms().value, { program, _ -> playContent(program) }, { openAllPrograms() })
    }

    fun openGameUrl(url: String) {
        val bundle = bundleOf("url_game_navigation_arg" to url)
        hostActivity?.openGame(bundle)
    }

    fun setHistory(list: List<HistoryUi>) {
        historyAdapter.submitList(HistoryUiMapper.mapToItems(list))
    }

    fun showUndoRemoveBookmark(message: BookmarkMessage.ShowUndoRemoveBookmarkMessage) {
        hostInterface?.showSnackbar(Snackbar.LENGTH_LONG, getString(R.string.bookmark_removed), getString(R.string.cancel)) {
            // The undo action re-adds the removed bookmark, whose insertion fires
            // bookmarkInsertObserver and scrolls to it.
            myProgramViewModel.setBookmark(message.bookmark)
        }
    }

    fun refreshMyProgram() {
        myProgramViewModel.trackVisibility()
    }

    private
    fun initGames() {
        binding?.composeViewGames?.let { composeView ->
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            composeView.setContent {
                GamesScreen(myProgramViewModel.gameCards.value
                ) { gameUrl, _, _ -> openGameUrl(gameUrl) }
            }
        }
        // Reached from onViewCreated, so the view exists. After a 100 ms delay tied to the view,
        // the screen scrolls to the games section when the fragment was created with
        // display_games=true.
        if (arguments?.getBoolean("display_games", false) == true) {
            view?.let { view ->
                view.delayOnLifecycle(100L) {
                    scrollToTop()
                }
            }
        }
    }

    fun loadInitialData() {
        bookmarkAdapter.submitItems()
        myProgramViewModel.loadBookmarkedContents()
    }

    fun loadMoreData() {
        myProgramViewModel.loadHistoryContents()
        myProgramViewModel.loadMyPrograms()
        myProgramViewModel.loadGameCards()
    }

    private fun observeBookmarks() {
        myProgramViewModel.getBookmarks().observe(viewLifecycleOwner) { bookmarks ->
            binding?.bookmarkMySpace?.seeAllBtn?.visibility = if (bookmarks.size > 6) View.VISIBLE else View.GONE
            if (bookmarks.isEmpty()) {
                setBookmarkSectionVisible(false)
            } else {
                setBookmarkSectionVisible(true)
                setBookmarks(bookmarks.take(6))
            }
        }
    }

    private fun observeHistory() {
        myProgramViewModel.getHistoryContents().observe(viewLifecycleOwner) { histories ->
            binding?.historyMySpace?.seeAllButton?.visibility = if (histories.size > 6) View.VISIBLE else View.GONE
            if (histories.isEmpty()) {
                setHistorySectionVisible(false)
            } else {
                setHistorySectionVisible(true)
                setHistory(histories.take(6))
            }
        }
    }

    private fun observeUndoRemoveBookmarkEvent() {
        // Collection is suspended while the view is below STARTED, so no snackbar appears for a
        // stopped screen, and the scope is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            myProgramViewModel.eventsFlow.collect { event ->
                if (event is BookmarkMessage.ShowUndoRemoveBookmarkMessage) {
                    showUndoRemoveBookmark(event)
                }
            }
        }
    }

    fun openSearch() {
        hostActivity?.openSearch()
    }

    fun openProfile() {
        hostActivity?.openAccountSettings()
    }

    fun openSettingsScreen() {
        hostActivity?.openSettings()
    }

    fun openDownloadsScreen() {
        hostActivity?.openDownloads()
    }

    fun playContent(program: ProgramHistory) {
        // Programs without a type are ignored and nothing is opened; the last NavigationItem field
        // is always an empty string.
        program.type?.let {
            val navigationItem = NavigationItem.Program(program.name, program.streamUri, it, "")
            hostActivity?.navigateTo(navigationItem)
        }
    }

    fun resetScroll() {
        // The opposite of scrollToTop: scrolls to offset 0 and expands the toolbar again.
        binding?.scrollViewMySpace?.smoothScrollTo(0, 0)
        binding?.toolbarLayout?.setExpanded(true)
    }
}
