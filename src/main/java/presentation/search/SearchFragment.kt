/*
 * Runs a search screen. Text from the toolbar SearchView goes into queryFlow. The flow is
 * debounced, filtered for repeats and collected on the view's lifecycle. The collector either
 * resets to the empty state, sends a normalized query to SearchViewModel, or loads search history.
 * Results and history come back through observed LiveData. Both are rendered into one shared
 * adapter, whose layout manager switches between a list and, on tablets, a two-column grid.
 * onViewCreated wires the views before attaching the observers, so every observer finds a binding
 * to update.
 */
package presentation.search

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bookmarks.ItemClickDispatcher
import app.content.ContentEntity
import app.core.BaseFragment
import host.BottomBarState
import app.result.Result
import app.snackbar.ScreenUtils
import app.support.RetryAction
import app.ui.binding.FragmentSearchBinding
import app.ui.clicks.ContentClickListener
import app.ui.decoration.EdgeSpacingItemDecoration
import app.utils.removeDiacritics
import app.utils.toUrlSlug
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.navigation.ContentInfoMapper
import fr.telrobex.apps.info.presentation.navigation.ContentRoute
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class SearchFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Every access uses safe calls, so callbacks
     * arriving after the view is gone do nothing.
     */
    private var binding: FragmentSearchBinding? = null
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created on first access, which happens in onViewCreated. viewModelFactory must already be
     * injected by then.
     */
    private val viewModel: SearchViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[SearchViewModel::class.java]
    }
    /**
     * Starts as "". After the debounce, that initial value reaches the collector and shows the
     * empty state.
     */
    private val queryFlow = MutableStateFlow("")
    /**
     * A single adapter instance outlives view recreation. Its listeners route clicks back into
     * this fragment.
     */
    private val adapter: SearchContentAdapter by lazy {
        SearchContentAdapter(
            contentListener = ContentClickListener { _, content ->
                openContent(content = content)
            },
            bookmarkListener = ItemClickDispatcher { position, content ->
                toggleBookmark(position = position, content = content)

            },
            suggestionListener = SuggestionClickHandler { suggestion ->
                binding?.toolbar?.searchEditText?.setQuery(suggestion, true)
            },
            retryClickListener = RetryAction {
                // Retry reruns the current text directly, bypassing the debounce and repeat
                // filter.
                submitQuery()
            }
        )
    }

    private fun applyResults(resultList: List<ContentEntity>) {
        if (resultList.isEmpty()) {
            // An empty result always falls back to the plain list before the no-result row is
            // shown.
            setupLayoutManager(false)
            adapter.showNoResult(entrySearch = binding?.toolbar?.searchEditText?.query.toString())
        } else {

            val contents = SearchContentUiModelMapper.toContentItems(contents = resultList)
            adapter.showItems(contents = contents)
        }
        // The spinner is stopped whether or not anything was found.
        setRefreshing(value = false)
    }

    /**
     * Sets up the swipe-to-refresh listener and executes the request action.
     */
    private fun setupRefresh() {
        // Refresh calls runSearch directly. Resubmitting the same text through queryFlow would be
        // dropped by distinctUntilChanged.
        binding?.pullToRefreshLayout?.setOnRefreshListener { submitQuery() }
    }


    /**
     * Sets up the RecyclerView with the appropriate layout manager and adapter.
     */
    private fun setupRecyclerView() {
        binding?.contentsRecyclerView?.run {
            // With isTablet false, setupLayoutManager always picks LinearLayoutManager.
            setupLayoutManager(isTablet = false)
            adapter = this@SearchFragment.adapter
            this@SearchFragment.adapter.showEmptyState()
        }
    }

    /**
     * Sets up the SearchView with text watchers, filters, and click listeners.
     */
    private fun setupSearchView() {
        binding?.toolbar?.searchEditText?.apply {
            findViewById<AutoCompleteTextView>(R.id.search_src_text)?.apply {
                // Autocomplete suggestions appear from the first typed character. Input is capped
                // at LENGTH_MAX (40) characters.
                threshold = 1
                filters = arrayOf<InputFilter>(InputFilter.LengthFilter(LENGTH_MAX))
            }
            setOnQueryTextListener(createSearchListener()) // Attach search listener.
            setOnClickListener { onActionViewExpanded() } // Expand on click.
        }
    }

    /**
     * Configures the toolbar title and navigation behavior.
     */
    private fun setupToolbar() {
        binding?.toolbar?.toolbar?.apply {
            title = resources.getString(R.string.search) // Set search title.
            setNavigationOnClickListener {
                goBack()
            } // Back navigation.
        }
    }

    /**
     * Result subtypes other than Success, Error and Loading are ignored. A Success carrying null
     * data is rendered as no results.
     */
    private fun observeResults() = viewModel.searchResults.observe(viewLifecycleOwner) { result ->
        when (result) {
            is Result.Success -> applyResults(resultList = result.data ?: emptyList())
            is Result.Error -> showNetworkError()
            is Result.Loading -> setRefreshing(value = true)
            else -> Unit
        }
    }

    /**
     * A null history list is rendered as an empty suggestion list.
     */
    private fun observeSuggestions() =
        viewModel.searchHistoryData.observe(viewLifecycleOwner) { result ->
            showSuggestions(result ?: emptyList())
        }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun observeSearchQuery() {
        // Collection is cancelled when the view is destroyed. flowOn moves only the upstream
        // operators to Default, so collect and its UI calls stay on the main thread.
        viewLifecycleOwner.lifecycleScope.launch {
            // Typing "cat" then "cats" within 300 ms searches only "cats". Submitting "cats" again
            // afterwards emits nothing, because the value is unchanged.
            queryFlow
                .debounce(300L)
                .distinctUntilChanged()
                .flatMapLatest { query ->
                    flowOf(query)
                }
                .flowOn(Dispatchers.Default)
                .collect { query ->
                    if (query.isEmpty()) {
                        setupLayoutManager(isTablet = false)
                        adapter.showEmptyState()
                    } else if (query.length >= MINIMUM_THREE) {
                        runSearch(query = query)
                    } else {
                        // Queries of one or two characters can only arrive here via submit, since
                        // onQueryTextChange drops them. They load history and use the grid on
                        // tablets.
                        viewModel.getSearchHistory()
                        setupLayoutManager(isTablet = true)
                    }
                }

        }
    }

    private fun toggleBookmark(
        position: Int,
        content: ContentEntity?
    ) {
        // A null content is ignored. In the callback, the entity is updated in place and its row
        // is redrawn. A message is shown only when a bookmark is added, not when one is removed.
        content?.let {
            viewModel.onBookmarkClick(
                content = it,
            ) { isFavorite ->
                it.isBookmarked = isFavorite
                adapter.notifyItemChanged(position)
                if (isFavorite) {
                    hostInterface?.showBookmarkAdded()
                }
            }
        }
    }

    /**
     * Opens the selected content details screen.
     *
     * @param content The selected content item.
     */
    private fun openContent(content: ContentEntity) {
        val routingTarget = ContentRoute.ContentItemTarget(entity = content)
        val contentInfo = ContentInfoMapper.fromTarget(routingTarget)
        // The query is stored in history before the details screen opens, while the SearchView
        // text is still available.
        trackQuery()
        val bundle = Bundle().apply {
            // The host reads the mapped content information under this key.
            putParcelable("content_information", contentInfo)
        }
        hostActivity?.onContentSelected(bundle)
    }

    private fun submitQuery() {
        val currentQuery = binding?.toolbar?.searchEditText?.query.toString()
        // An empty field triggers nothing. Any non-empty length is searched, unlike the typed
        // path, which needs three characters.
        if (currentQuery.isNotEmpty()) {
            runSearch(query = currentQuery)
        }
    }


    private fun runSearch(query: String) {
        // Placeholders are shown before the request so the list doesn't keep stale rows while
        // waiting.
        adapter.showPlaceholders()
        // The view model receives the diacritic-free slug form. History, in trackQuery, stores the
        // raw text instead.
        val normalizedQuery = query.removeDiacritics().toUrlSlug()
        viewModel.searchQuery(query = normalizedQuery)
    }

    private fun setRefreshing(value: Boolean) {
        binding?.pullToRefreshLayout?.isRefreshing = value
    }

    private fun showNetworkError() {
        adapter.showNetworkError()
        setRefreshing(value = false)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must run before binding is cleared, because it reads the query from the binding.
        trackQuery()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupSearchView()
        setupRecyclerView()
        setupRefresh()
        // Listens to search history changes and updates the UI.
        observeSuggestions()
        observeSearchQuery()
        // Listens to search result changes and updates the UI with the latest result.
        observeResults()
        viewModel.trackVisibility()
    }

    /**
     * The bottom bar stays hidden while this screen is shown.
     */
    override fun setupView() = hostListener?.setState(state = BottomBarState.HIDE)

    private fun trackQuery() {
        val query = binding?.toolbar?.searchEditText?.query.toString()
        // Only queries of three or more characters are saved. For example, "ab" is not recorded.
        if (query.length >= MINIMUM_THREE)
            viewModel.addSearchHistoryEntry(query)
    }

    private fun showSuggestions(suggestions: List<String>) {
        val contents = SearchContentUiModelMapper.toSuggestionItems(suggestions = suggestions)
        // Suggestions replace whatever the adapter was showing.
        adapter.showItems(contents)
    }

    private fun createSearchListener(): SearchView.OnQueryTextListener =
        object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                queryFlow.value = query
                // Returning false leaves the SearchView's default submit handling in place.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Text shorter than three characters, including a cleared field, leaves queryFlow
                // unchanged, so the last search stays on screen.
                newText?.takeIf { it.length >= MINIMUM_THREE }?.let { queryFlow.value = it }
                return false
            }
        }

    private fun setupLayoutManager(isTablet: Boolean) {
        // The grid is used only when a tablet layout is requested and ScreenUtils reports a
        // tablet.
        val onTablet = isTablet && ScreenUtils.isTablet()
        binding?.contentsRecyclerView?.apply {
            layoutManager = when {
                onTablet -> {
                    // One spacing decoration is enough; each call adding another would widen the gaps.
                    if (itemDecorationCount == 0) addItemDecoration(
                        EdgeSpacingItemDecoration(
                            this@SearchFragment.resources.getDimensionPixelSize(R.dimen.tablet_space)
                        )
                    )
                    GridLayoutManager(activity, SPAN_COUNT)
                }

                else -> LinearLayoutManager(activity)
            }
            // The adapter and scroll listener are set again after every manager swap, since the
            // listener reads the current manager.
            adapter = this@SearchFragment.adapter
            attachScrollListener()
        }
    }

    private fun attachScrollListener() {
        binding?.contentsRecyclerView?.run {
            // This cast also holds for the grid, because GridLayoutManager extends
            // LinearLayoutManager.
            val layoutManager = layoutManager as LinearLayoutManager
            // The previous call's listener, which reads the replaced manager, goes, so one remains.
            clearOnScrollListeners()
            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        binding?.pullToRefreshLayout?.let {
                            // No more results are requested while a refresh is running.
                            if (!it.isRefreshing) {
                                val currentItems = layoutManager.itemCount
                                // Example: with 20 items, 8 attached children and last visible
                                // position 12, the check is 8 + 12 >= 20, so the end counts as
                                // reached.
                                val isLastItemReached =
                                    layoutManager.childCount + layoutManager
                                        .findLastVisibleItemPosition() >= currentItems
                                // Paging needs more than MAX_RESULTS (15) items already in the
                                // adapter. With 20 items, showMoreResults(20) is called.
                                if (isLastItemReached && this@SearchFragment.adapter.itemCount > MAX_RESULTS) {
                                    viewModel.showMoreResults(this@SearchFragment.adapter.itemCount)
                                }
                            }
                        }
                    }
                },
            )
        }
    }

    /**
     * SPAN_COUNT sets the grid columns. MINIMUM_THREE is the length at which typed queries are
     * searched and saved to history.
     */
    companion object {
        private const val SPAN_COUNT = 2
        private const val LENGTH_MAX = 40
        private const val MINIMUM_THREE = 3
        private const val MAX_RESULTS = 15
    }
}
