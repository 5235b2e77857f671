/*
 * Runs a town search screen in which SearchView text is written to searchQuery, debounced and
 * routed by length either to a remote search in LegislativeViewModel or to a local filter of its
 * towns. Both paths end in viewModel.searchResults, which observeTowns turns into adapter states
 * or title-grouped town rows. Retry and pull-to-refresh re-send the current three-character text,
 * and a town tap opens its URL. binding lives only between onCreateView and onDestroyView, so
 * every view access is null-safe.
 */
package factories

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import host.BottomBarState
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.data.entity.legislative.LegislativeTown
import app.core.BaseFragment
import app.support.RetryAction
import app.ui.binding.LegislativeHubBinding
import app.result.Result
import app.utils2.NetworkChecker
import contentdetail3.BrowserLauncher
import java.text.Normalizer
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

internal class LegislativeFragment : BaseFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private var binding: LegislativeHubBinding? = null
    private val viewModel: LegislativeViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[LegislativeViewModel::class.java]
    }
    /**
     * Only submits and three-character edits write here, so the collector never sees most
     * keystrokes.
     */
    val searchQuery = MutableStateFlow("")
    private val townAdapter: LegislativeAdapter by lazy {
        LegislativeAdapter(
            RetryAction {
                refreshSearch()
            },
            TownClickHandler {
                openTownUrl(it)
            }
        )
    }

    private fun setupRefresh() {
        binding?.pullToRefreshLayout?.setOnRefreshListener {
            refreshSearch()
        }
    }

    private fun setupRecyclerView() {
        binding?.townRecyclerView?.apply {
            this.layoutManager = LinearLayoutManager(activity)
            this.adapter = townAdapter
            // The list starts in the empty state until a query of three or more characters
            // arrives.
            townAdapter.showEmptyState()
        }
    }

    private fun setupToolbar() {
        binding?.toolbar?.apply {
            this.title.text = resources.getString(R.string.legislative)
            this.toolbar.setNavigationOnClickListener {
                goBack()
            }
        }
    }

    private fun setRefreshing(state: Boolean) {
        binding?.pullToRefreshLayout?.isRefreshing = state
    }

    fun showTowns(towns: List<LegislativeTown>?) {
        // A null or empty result shows one no-result row echoing the search text, and the spinner
        // stops in both cases.
        if (!towns.isNullOrEmpty()) {
            townAdapter.submitList(TownUiMapper.toUiModels(towns))
        } else {
            townAdapter.showNoResult(binding?.searchView?.query.toString())
        }

        setRefreshing(false)
    }

    fun normalizeQuery(query: String): String {
        // Accents are dropped, each listed punctuation mark or space becomes '+', and the text is
        // lowercased: "L'É" becomes "L'E", then "L+E", then "l+e".
        val normalizedQuery = stripAccents(query)
            .replace(Regex("[!@#\$%^&*()_+\\-=\\[\\]{};':\"\\\\|,.<>/? ]"), "+")
        return normalizedQuery.lowercase(Locale.FRANCE)
    }

    private fun stripAccents(sequence: CharSequence): String {
        // NFD splits a letter such as é into e plus a combining accent, and the regex then deletes
        // the combining marks.
        val nfdNormalizedString = Normalizer.normalize(sequence, Normalizer.Form.NFD)
        val pattern = Regex("\\p{InCombiningDiacriticalMarks}+")
        return pattern.replace(nfdNormalizedString, "")
    }

    private fun setupSearchView() {
        binding?.searchView?.apply {
            findViewById<AutoCompleteTextView>(R.id.search_src_text)?.apply {
                threshold = 1
                filters = arrayOf(InputFilter.LengthFilter(40))
            }
            this.setOnQueryTextListener(createSearchListener())
            setOnClickListener {
                isIconified = false
            }
        }
    }

    private fun createSearchListener(): SearchView.OnQueryTextListener {
        return object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                searchQuery.value = query
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                newText?.let {
                    // Only the moment the text reaches exactly three characters emits. Typing past
                    // three or deleting below it leaves searchQuery unchanged, so the local filter
                    // runs only after a submit.
                    if (it.length == 3) {
                        searchQuery.value = it
                    }
                }
                return false
            }
        }
    }

    // Three characters trigger a remote search, longer queries filter the loaded towns
    private fun observeSearchQuery() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Debounce and distinctUntilChanged pass only the settled value, so submitting the
            // same text again runs nothing; refreshSearch re-sends a three-character search
            // directly.
            searchQuery
                .debounce(150)
                .distinctUntilChanged()
                .flatMapLatest { query -> flowOf(query) }
                .flowOn(Dispatchers.Default)
                .collect { query ->
                    if (query.isNullOrEmpty() || query.length < 3) {
                        setRefreshing(false)
                        townAdapter.showEmptyState()
                        return@collect
                    }
                    // For example, "par" asks the view model for a remote search, and a later
                    // submitted "pari" filters the towns it already holds.
                    if (query.length == 3) {
                        searchTowns(query)
                    } else {
                        filterTowns(query)
                    }
                }
        }
    }

    private fun observeTowns() {
        // Both remote results and local filter output arrive here, and Loading turns the spinner
        // on.
        viewModel.searchResults.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> showTowns(result.data)
                is Result.Error -> {
                    setRefreshing(false)
                    // On error the list shows the retry row when offline or detached from its
                    // activity, and otherwise a no-result row.
                    loadTowns()
                }
                is Result.Loading -> setRefreshing(true)
                else -> Unit
            }
        }
    }

    override fun setupView(): Unit? = hostListener?.setBottomBarState(BottomBarState.HIDE)

    private fun refreshSearch() {
        val query = binding?.searchView?.query.toString()
        // Any length other than three only stops the spinner, because longer texts are filtered
        // locally and shorter ones show the empty state.
        if (query.isNotEmpty() && query.length == 3) {
            searchTowns(query)
        } else {
            setRefreshing(false)
        }
    }

    fun openTownUrl(town: LegislativeTown) {
        town.url?.let { url ->
            BrowserLauncher.openUrl(requireContext(), url)
        }
    }

    fun searchTowns(query: String) {
        // Placeholders replace the list at once, and observeTowns later replaces them with the
        // results.
        townAdapter.showPlaceholders()
        val normalizedQuery = normalizeQuery(query)
        viewModel.searchQuery(normalizedQuery)
    }

    fun filterTowns(query: String) {
        // This is a case-insensitive substring match on town name, and towns with a null name
        // never match.
        val filtered = viewModel.towns.filter {
            it.name?.lowercase(Locale.ROOT)?.contains(query.lowercase(Locale.ROOT)) == true
        }
        // Writing into searchResults reuses the observeTowns path, so an empty match shows the
        // no-result row.
        viewModel.searchResults.value = Result.Success(filtered)
    }

    fun loadTowns() {
        if (activity == null || !NetworkChecker.isNetworkConnected(context)) {
            townAdapter.showError()
        } else {
            townAdapter.showNoResult(binding?.searchView?.query.toString())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LegislativeHubBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, callbacks that reach the view find a null binding and do nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupSearchView()
        setupRecyclerView()
        setupRefresh()
        // Both observers start after the views and the adapter are set up, and both are bound to
        // the view lifecycle.
        observeSearchQuery()
        observeTowns()
    }

    companion object
}
