/*
 * Shows the saved bookmarks in a swipe-to-refresh list, or a grid on tablets, with a shimmer
 * placeholder while loading and an empty view when nothing is saved. onViewCreated sets up the
 * toolbar, recycler view and refresh gesture, starts a load through the view model, then observes
 * its bookmark list and switches between list and empty view on each emission. Clicks and removals
 * go back to the view model. Removals come back as events that show a snackbar offering undo. The
 * arguments read in onCreate decide the toolbar visibility and grid span count before the view is
 * built.
 */
package fr.telrobex.apps.info.presentation.bookmark

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import base.BaseFragment
import com.facebook.shimmer.ShimmerFrameLayout
import navigation.NavigationVisibility
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.data.entity.Bookmark
import decoration.SpaceItemDecoration
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import utils.DeviceUtils
import content.BookmarkItem
import bookmarklist.BookmarkAdapter
import bookmarklist.BookmarkViewModel
import bookmarklist.OnBookmarkRemovedListener
import listener.OnItemClickListener

class BookmarkFragment : BaseFragment() {

    /**
     * Must be assigned before anything reads viewModel, because viewModel is created lazily from
     * it; onResume, onViewCreated and the adapter's click listener all reach it.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Defaults stay in place unless the arguments carry both keys checked in onCreate.
     */
    private var toolbarVisible = true
    private var spanCount = 2

    /**
     * Built on first access, in setupRecyclerView, and the same instance later receives data from
     * showBookmarks.
     */
    private val adapter: BookmarkAdapter by lazy {
        // Click order: the view model is told first, then the row is marked viewed and redrawn,
        // then onItemClicked runs.
        BookmarkAdapter(OnItemClickListener { pos, item ->
            viewModel.onContentClicked(item)
            updateItem(pos, item)
            onItemClicked(item)
        }, OnBookmarkRemovedListener {
            removeBookmark(it)
        })
    }

    /**
     * Holds the delayed refresh posted by scheduleRefresh; onDestroyView clears it so no reload
     * runs after the view is gone.
     */
    private val handler = Handler()

    /**
     * Scoped to this fragment, so every access after the first returns the same view model
     * instance.
     */
    private val viewModel: BookmarkViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(BookmarkViewModel::class.java)
    }

    private fun onBookmarksChanged(list: List<Bookmark>) {
        if (list.isEmpty()) {
            showEmpty()
        } else {
            showBookmarks(list)
        }
    }

    private fun onBackToTitleClicked(view: View) {
        navigationListener.navigateToTitle()
        // Hides the toolbar before leaving through onBackClick.
        this.view?.findViewById<Toolbar>(R.id.toolbar)?.visibility = View.GONE
        onBackClick()
    }

    /**
     * Both showBookmarks and showEmpty call this, so any emission, empty or not, ends the loading
     * state.
     */
    private fun hideLoading() {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeToRefreshContainer)?.isRefreshing = false
        view?.findViewById<ShimmerFrameLayout>(R.id.contentsPlaceholder)?.visibility = View.GONE
    }

    private fun setupRecyclerView() {
        view?.findViewById<RecyclerView>(R.id.recyclerViewBookmark)?.apply {
            // Tablets show the bookmarks as a spaced grid, phones as a plain list
            val layoutManager: LinearLayoutManager = if (DeviceUtils.isTablet()) {
                addItemDecoration(SpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.tablet_space)))
                GridLayoutManager(activity, spanCount)
            } else {
                LinearLayoutManager(activity)
            }
            // Typed as LinearLayoutManager because GridLayoutManager extends it, so one variable
            // holds either choice.
            this.layoutManager = layoutManager
            this.adapter = this@BookmarkFragment.adapter
        }
    }

    private fun setupToolbar() {
        view?.findViewById<Toolbar>(R.id.toolbar)?.apply {
            title = resources.getString(R.string.menu_bookmarks)
            visibility = if (toolbarVisible) View.VISIBLE else View.GONE
            setNavigationOnClickListener{ onBackNavigation(it)}
        }
    }

    override fun setNavigationVisibility() {
        navigationViewsVisibilityListener.setVisibility(NavigationVisibility.HIDE)
    }

    private fun refreshBookmarks() {
        showLoading()
        viewModel.loadBookmarks()
    }

    /**
     * Changes the item in place, then rebinds only the row at pos; pos must still match that
     * item's adapter position.
     */
    private fun updateItem(pos: Int, item: BookmarkItem) {
        item.setViewed(true)
        adapter.notifyItemChanged(pos)
    }

    private fun showBookmarks(bookmarks: List<Bookmark>) {
        hideLoading()
        view?.findViewById<RecyclerView>(R.id.recyclerViewBookmark)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.emptyView)?.visibility = View.GONE
        adapter.setBookmarks(bookmarks)
    }

    private fun showLoading() {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeToRefreshContainer)?.isRefreshing = true
        view?.findViewById<ShimmerFrameLayout>(R.id.contentsPlaceholder)?.visibility = View.VISIBLE
    }

    private fun showEmpty() {
        hideLoading()
        view?.findViewById<RecyclerView>(R.id.recyclerViewBookmark)?.visibility = View.GONE
        view?.findViewById<View>(R.id.emptyView)?.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Both keys are required. With only span_count=3 present, spanCount stays 2 and
            // toolbarVisible stays true.
            if (it.containsKey("toolbar_visibility") && it.containsKey("span_count")) {
                toolbarVisible = it.getBoolean("toolbar_visibility")
                spanCount = it.getInt("span_count")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onViewResumed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_bookmark, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
        setupSwipeRefresh()
        // Loading starts before the observer is attached; LiveData still delivers its latest value
        // once the observer becomes active.
        refreshBookmarks()
        observeBookmarks()
        observeUndoRemoveBookmarkEvent()
        view.findViewById<LinearLayout>(R.id.backToTitle)?.setOnClickListener{ onBackToTitleClicked(it)}
    }

    // The pull-to-refresh reload is delayed by one second
    private fun scheduleRefresh() {
        // Each swipe posts its own callback, so two swipes within a second queue two reloads.
        handler.postDelayed({ refreshNow() }, 1000L)
    }

    private fun refreshNow() {
        refreshBookmarks()
    }

    private fun onBackNavigation(view: View) {
        onBackClick()
    }

    private fun setupSwipeRefresh() {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeToRefreshContainer)?.setOnRefreshListener {
            scheduleRefresh()
        }
    }

    override fun onDestroyView() {
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    private fun observeBookmarks() {
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // added again for a new view.
        viewModel.getBookmarks().observe(
            viewLifecycleOwner,
            {
                onBookmarksChanged(it)
            })
    }

    // A removed bookmark can be restored through the snackbar action
    private fun observeUndoRemoveBookmarkEvent() {
        // The collection runs in the view's lifecycle scope and is cancelled along with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getUndoRemoveBookmarkEvent().collect { event ->
                when (event) {
                    is BookmarkViewModel.Event.BookmarkRemoved -> {
                        val message: String = getString(R.string.bookmark_removed)
                        val actionLabel: String = getString(R.string.cancel)
                        snackbarListener.showSnackbar(
                            0,
                            message,
                            actionLabel
                        ) { viewModel.undoRemoveBookmark(event.bookmark) }
                    }
                }
            }
        }
    }

    private fun removeBookmark(bookmark: Bookmark) {
        viewModel.removeBookmark(bookmark)
    }

    companion object {
        /**
         * Sets no arguments, so the toolbar is shown and spanCount stays 2.
         */
        fun newInstance(): BookmarkFragment = BookmarkFragment()
    }
}
