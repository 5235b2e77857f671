/*
 * Shows the user's bookmarks as a one-column list on phones or a grid on tablets, with loading,
 * empty and swipe-to-refresh states and a snackbar to undo a removal. onCreate reads the toolbar
 * visibility and column count from the arguments. onViewCreated then sets up the views, asks the
 * view model to load, and observes its bookmark list and its event flow. Tapping a row marks it
 * read, records the event and opens the content. The remove button goes through the view model,
 * which emits the undo event. The binding is only valid between onCreateView and onDestroyView.
 */
package fr.telrobex.apps.info.presentation.myspace.bookmark

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import bookmark.Bookmark2
import bookmarks.BookmarkAdapter
import bookmarks.BookmarkClickHandler
import bookmarks.BookmarkViewModel
import app.ui.clicks.ContentClickListener
import app.content.ContentEntity
import core.BaseFragment
import app.ui.binding.BookmarkFragmentBinding
import app.ui.decoration.EdgeSpacingItemDecoration
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.navigation.ContentInfoMapper
import fr.telrobex.apps.info.presentation.navigation.ContentRoute
import host.BottomBarState
import javax.inject.Inject
import app.bookmarks.BookmarkMessage
import app.snackbar.ScreenUtils

class BookmarkFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily, so the factory is read on first use only; that use must come after injection
     * has set the lateinit field.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory).get(BookmarkViewModel::class.java) }
    private var toolbarVisible = true
    /**
     * Used only for the tablet grid, and replaced only when onCreate finds both argument keys.
     */
    private var spanCount = 2
    /**
     * One adapter per fragment instance, reused if the view is recreated; onDestroyView detaches
     * it from the old RecyclerView.
     */
    private val adapter by lazy {
        BookmarkAdapter(
            ContentClickListener { position, content ->
                viewModel.trackEvent(position, content.title)
                // Runs before navigating so the row rebinds in its read state.
                markItemChanged(position, content)
                navigateToContent(content)
            },
            BookmarkClickHandler { bookmark ->
                removeBookmark(bookmark)
            }
        )
    }

    private var bindingValue: BookmarkFragmentBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because bindingValue is null
     * outside that window.
     */
    private val binding
        get() = bindingValue!!

    private val handler = Handler()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingValue = BookmarkFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackVisibility()
    }

    override fun onDestroyView() {
        // Drops any pending delayed refresh from a swipe, which would otherwise reach the binding
        // after it has been nulled below and crash.
        handler.removeCallbacksAndMessages(null)
        binding.bookmarkRecyclerView.adapter = null
        bindingValue = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupRecyclerView()
        setupSwipeRefresh()
        // Loading starts before the observers are attached; LiveData still delivers the latest
        // value to the observer once it is added.
        refreshBookmarks()
        observeBookmarks()
        observeUndoRemoveBookmarkEvent()

        // The empty-state button hides this toolbar, asks the host for the home screen and leaves
        // this fragment.
        binding.emptyView.backToTitle.setOnClickListener {
            hostActivity?.showHomeFragment(null)
            binding.toolbarBackContent.toolbar.visibility = View.GONE
            goBack()
        }
    }

    private fun refreshBookmarks() {
        showLoading()
        viewModel.loadBookmarks()
    }

    private fun setupSwipeRefresh() {
        binding.swipeToRefreshContainer.setOnRefreshListener {
            // The refresh runs one second after the swipe; onDestroyView removes it if the view
            // goes away first.
            handler.postDelayed({ refreshBookmarks() }, 1000L)
        }
    }

    private fun setupRecyclerView() =
        with(binding.bookmarkRecyclerView) {
            // On a tablet the grid gets spanCount columns plus edge spacing from
            // R.dimen.tablet_space; on a phone a plain vertical list is used.
            if (ScreenUtils.isTablet()) {
                resources.getDimensionPixelSize(R.dimen.tablet_space).let {
                    addItemDecoration(EdgeSpacingItemDecoration(it))
                }

                layoutManager = GridLayoutManager(activity, spanCount)
            } else {
                layoutManager = LinearLayoutManager(activity)
            }

            adapter = this@BookmarkFragment.adapter
        }

    private fun setupToolbar() {
        binding.toolbarBackContent.toolbar.apply {
            title = resources.getString(R.string.menu_bookmarks)
            // Controlled by the "toolbar_visibility" argument and shown by default.
            visibility = if (toolbarVisible) View.VISIBLE else View.GONE
            setNavigationOnClickListener { goBack() }
        }
    }

    private fun markItemChanged(
        position: Int,
        content: ContentEntity
    ) {
        content.setRead(true)
        adapter.notifyItemChanged(position)
    }

    private fun observeBookmarks() =
        viewModel.bookmarks.observe(viewLifecycleOwner) { bookmarks ->
            when {
                // Both branches call hideLoading, so any result ends the spinner and the
                // placeholder.
                bookmarks.isEmpty() -> showEmptyState()
                else -> showBookmarks(bookmarks)
            }
        }

    private fun observeUndoRemoveBookmarkEvent() =
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The snackbar's cancel action restores exactly the bookmark carried by the event.
            viewModel.eventFlow.collect { event ->
                when (event) {
                    is BookmarkMessage.ShowUndoRemoveBookmarkMessage ->
                        hostInterface?.showSnackbar(
                            Snackbar.LENGTH_LONG,
                            getString(R.string.bookmark_removed),
                            getString(R.string.cancel)
                        ) { viewModel.undoRemoveBookmark(event.bookmark) }
                }
            }
        }

    private fun navigateToContent(content: ContentEntity) {
        val target = ContentRoute.ContentItemTarget(content)

        val info = ContentInfoMapper.fromTarget(target)

        // The receiver has to read the info under this same "content_information" key.
        val bundle = Bundle().apply { putParcelable("content_information", info) }

        hostActivity?.onContentSelected(bundle)
    }

    private fun showBookmarks(bookmarks: List<Bookmark2>) {
        hideLoading()
        with(binding.bookmarkRecyclerView) { visibility = View.VISIBLE }
        binding.emptyView.root.visibility = View.GONE
        adapter.submitList(bookmarks)
    }

    private fun hideLoading() {
        binding.swipeToRefreshContainer.isRefreshing = false
        binding.placeholderContent.container.visibility = View.GONE
    }

    private fun showLoading() {
        binding.swipeToRefreshContainer.isRefreshing = true
        binding.placeholderContent.container.visibility = View.VISIBLE
    }

    private fun showEmptyState() {
        hideLoading()
        binding.bookmarkRecyclerView.visibility = View.GONE
        binding.emptyView.root.visibility = View.VISIBLE
    }

    private fun removeBookmark(bookmark: Bookmark2) {
        viewModel.onRemoveBookmarkClicked(bookmark = bookmark)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Both keys are required. With only "span_count" = 3 present, neither is applied, so
            // the toolbar stays visible and the grid keeps 2 columns.
            if (it.containsKey("toolbar_visibility") && it.containsKey("span_count")) {
                toolbarVisible = it.getBoolean("toolbar_visibility")
                spanCount = it.getInt("span_count")
            }
        }
    }

    /**
     * Hides the host's bottom bar while this screen is shown.
     */
    override fun setupView() = hostListener?.setState(BottomBarState.HIDE)

    companion object {

        // Passes no arguments, so the defaults apply: a visible toolbar and 2 columns.
        fun create(): BookmarkFragment = BookmarkFragment()
    }
}
