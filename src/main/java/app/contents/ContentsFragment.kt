/*
 * Shows a paged list of content items for the navigation item passed in the arguments.
 * onViewCreated sets up the toolbar, list and pull-to-refresh, asks the view model for contents,
 * then observes its contents and bookmark results. Each successful result becomes list items that
 * either replace or extend the adapter's list, depending on whether the view model is on its first
 * page. Scrolling to the end asks for more unless a refresh is pending. Item clicks mark the item
 * read and hand its details to the host activity, while the second click handler toggles a
 * bookmark.
 */
package app.contents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import app.bookmarks.ItemClickDispatcher
import app.ui.clicks.ContentClickListener
import com.google.android.material.snackbar.Snackbar
import app.result.Result
import app.content.ContentEntity
import contentitem.ContentListItem
import app.ui.binding.MediaContentsFragmentBinding
import app.ui.decoration.EdgeSpacingItemDecoration
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.navigation.ContentInfoMapper
import fr.telrobex.apps.info.presentation.navigation.ContentRoute
import host.BottomBarState
import navigation.BorderStrokes
import app.navigation.model.NavigationItem
import app.snackbar.ScreenUtils
import javax.inject.Inject

class ContentsFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through a null-safe call
     * and does nothing while no view exists.
     */
    private var binding: MediaContentsFragmentBinding? = null
    /**
     * True from a pull-to-refresh until a contents result, success or error, arrives; while true,
     * loadMoreIfAtEnd requests no further pages.
     */
    private var refreshing: Boolean = false
    /**
     * Kept so the scroll check can read positions; setupRecyclerView only ever assigns a
     * GridLayoutManager or a LinearLayoutManager.
     */
    private var layoutManager: RecyclerView.LayoutManager? = null
    /**
     * Stays null if the arguments lack it, and then no loading or visibility tracking happens.
     */
    private var contentsType: NavigationItem? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy so the provider is built only after injection has filled viewModelFactory; touching it
     * earlier would throw for the uninitialized lateinit property.
     */
    private val viewModel: MediaContentsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(MediaContentsViewModel::class.java)
    }

    /**
     * The first handler marks the item read before opening it; the second toggles its bookmark,
     * and both use the position to redraw that one row.
     */
    private val adapter: ContentsAdapter by lazy {
        ContentsAdapter(ContentClickListener { position, contentItem ->
            markItemRead(position, contentItem)
            openContentInfo(contentItem)
        }, ItemClickDispatcher { position, contentItem ->
            toggleBookmark(position, contentItem)
        })
    }

    private fun setupRefresh() {
        binding?.refreshLayout?.apply {
            // On a tablet whose navigation item has a border, pull-to-refresh is switched off and
            // no listener is set; otherwise a pull sets the refreshing flag and reloads.
            if (ScreenUtils.isTablet() && BorderStrokes.hasBorder(contentsType)) {
                isRefreshing = false
                isEnabled = false
            } else {
                setOnRefreshListener {
                    this@ContentsFragment.setRefreshing(true)
                    contentsType?.let {
                        viewModel.loadContents(contentsType!!)
                    }
                }
            }
        }
    }

    private fun setupRecyclerView() {
        // A tablet without a border gets a two-column grid with edge spacing; a tablet with a
        // border or a phone gets a single column.
        layoutManager = if (ScreenUtils.isTablet()) {
            if (BorderStrokes.hasBorder(contentsType)) {
                LinearLayoutManager(activity)
            } else {
                val spacingInPixels = resources.getDimensionPixelSize(R.dimen.tablet_space)
                GridLayoutManager(activity, 2).also {
                    binding?.recyclerView?.addItemDecoration(EdgeSpacingItemDecoration(spacingInPixels))
                }
            }
        } else {
            LinearLayoutManager(activity)
        }

        binding?.recyclerView?.apply {
            layoutManager = this@ContentsFragment.layoutManager
            setHasFixedSize(true)
            adapter = this@ContentsFragment.adapter
            addOnScrollListener(createScrollListener())
        }
    }

    private fun setupToolbar() {
        binding?.toolbar?.apply {
            toolbar.setNavigationOnClickListener {
                activity?.onBackPressed()
            }
            contentsType?.let {
                title.setText(contentsType!!.title)
            }
        }
    }

    private fun setRefreshing(isRefreshing: Boolean) {
        refreshing = isRefreshing
        binding?.refreshLayout?.isRefreshing = isRefreshing
    }

    private fun createScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Runs on every scroll event, however small; the refreshing guard and the end
                // check decide whether anything is requested.
                loadMoreIfAtEnd()
            }
        }
    }

    private fun submitContents(contents: List<ContentEntity>) {
        updateAdapter(buildItems(contents))
        setRefreshing(false)
    }

    /**
     * Does not set the refreshing flag, so paging stays possible during this load.
     */
    fun refreshContent() {
        contentsType?.let {
            viewModel.loadContents(contentsType!!)
        }
    }

    private fun buildItems(contents: List<ContentEntity>): List<ContentListItem> {
        // On phones, the first item of the first page is shown highlighted
        return contents.mapIndexed { index, content ->
            when {
                // On a phone on the first page, index 0 becomes a highlighted item with an empty
                // list and index 1 a plain item; on a tablet every item is plain.
                index == 0 &&
                        !ScreenUtils.isTablet() &&
                        viewModel.currentPage == viewModel.firstPage ->
                    ContentListItem.HighlightContentItem(content, ArrayList())
                else -> ContentListItem.ContentItem(content)
            }
        }
    }

    private fun markItemRead(position: Int, item: ContentEntity) {
        // Changes the entity itself instead of submitting a new list, then redraws only the row at
        // position.
        item.setRead(true)
        adapter.notifyItemChanged(position)
    }

    private fun observeBookmarkResult() {
        viewModel.bookmarkResult.observe(viewLifecycleOwner, Observer { result ->
            when (result) {
                is Result.Error -> {
                    val errorMessage = result.exception?.message
                    // Only an error with exactly this message shows the indefinite snackbar; every
                    // other error and every success is ignored here.
                    if ("cannot perform bookmark operation because limit exceeded" == errorMessage) {
                        val dismissBtnText = getString(R.string.close)
                        val bookmarkFailText = getString(R.string.snack_bar_bookmark_text_fail)
                        hostInterface?.showSnackbar(Snackbar.LENGTH_INDEFINITE, bookmarkFailText, dismissBtnText)
                    }
                }
                else -> Unit
            }
        })
    }

    private fun observeContents() {
        viewModel.contents.observe(viewLifecycleOwner, Observer { result ->
            when (result) {
                is Result.Success -> submitContents(result.data)
                is Result.Error -> setRefreshing(false)
                else -> Unit
            }
        })
    }

    private fun toggleBookmark(position: Int, contentItem: ContentEntity) {
        // The callback gets the new bookmark state; a confirmation is shown only when the item was
        // saved, not when it was removed.
        viewModel.onBookmarkClick(contentItem) { savedToReadingList ->
            contentItem.isBookmarked = savedToReadingList
            adapter.notifyItemChanged(position)

            if (savedToReadingList) {
                hostInterface?.showBookmarkAdded()
            }
        }
    }

    private fun openContentInfo(content: ContentEntity) {
        // The mapped content info travels under the key content_information in the bundle given to
        // the host activity.
        Bundle().apply {
            val target = ContentRoute.ContentItemTarget(content)
            val contentInfo = ContentInfoMapper.fromTarget(target)
            putParcelable("content_information", contentInfo)
        }.also {
            hostActivity?.onContentSelected(it)
        }
    }

    // Requests the next page once the end of the list is visible
    private fun loadMoreIfAtEnd() {
        layoutManager?.let { layoutManager ->

            if (refreshing) {
                return@let
            }

            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            // A GridLayoutManager is also a LinearLayoutManager, so the cast in the else branch
            // holds for either manager set up above.
            val pastVisibleItems = if (layoutManager is GridLayoutManager) {
                layoutManager.findFirstVisibleItemPosition()
            } else {
                (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            }

            // With 10 items, 4 attached children and the first visible at position 6, 4 + 6 >= 10,
            // so the next page is requested.
            if (visibleItemCount + pastVisibleItems >= totalItemCount) {

                contentsType?.let {
                    viewModel.loadMoreContents(contentsType!!)
                }
            }
        }
    }

    // The first page replaces the list, later pages are appended to it
    private fun updateAdapter(newItems: List<ContentListItem>) {
        // currentList is read-only, so it is copied before appending.
        val oldList = adapter.currentList
        val newList = oldList.toMutableList()
        var items = newItems

        // On a later page with 20 items shown and 10 new, 30 are submitted; on the first page only
        // the 10 new items are submitted, replacing the old ones.
        if (viewModel.currentPage != viewModel.firstPage) {
            newList.addAll(newItems)
            items = newList
        }

        adapter.submitList(items)
    }

    private fun trackVisibility() {
        contentsType?.let {
            viewModel.trackVisibility(contentsType!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.apply {
            // Read before super.onCreate; a missing argument leaves contentsType null.
            contentsType = getParcelable(CONTENTS_TYPE)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MediaContentsFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from referring to the destroyed view hierarchy.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Visibility is tracked on every resume, not only the first one.
        trackVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
        setupRefresh()
        // Loading starts before the observers attach; LiveData hands an observer the latest value
        // when it starts, so an early result is still delivered.
        refreshContent()
        observeContents()
        observeBookmarkResult()
    }

    override fun setupView(): Unit? {
        // Hides the bottom bar and returns null when there is no host listener.
        return hostListener?.setBottomBarState(BottomBarState.HIDE)
    }

    companion object {
        private const val CONTENTS_TYPE = "contents_type"

        /**
         * The navigation item goes into the arguments, so it is restored when the system recreates
         * the fragment.
         */
        fun newInstance(contentsType: NavigationItem): ContentsFragment {
            val args = Bundle()
            args.putParcelable(CONTENTS_TYPE, contentsType)

            return ContentsFragment().apply {
                arguments = args
            }
        }
    }
}
