/*
 * Hosts a pull-to-refresh color list inside a fragment: the view binding supplies a title and a
 * ComposeView whose content watches two view-model flows. uiState picks between a centered
 * spinner, the refreshable list, or nothing, while listState drives the refresh layout's
 * indicator. A pull calls the view model's refresh, and each new content list scrolls back to the
 * top. The binding is only set between onCreateView and onDestroyView.
 */
package pullrefresh2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.binding.ComposeFragmentDemoBinding
import app.res.StringResources
import app.ui.theme.GalaxyTheme
import pullrefresh.PullToRefreshLayout

class PullToRefreshFragment : Fragment() {

    /**
     * Built directly as a field, so it lasts only as long as this fragment instance and is not
     * obtained through a view-model store.
     */
    private val viewModel = PullToRefreshViewModel()
    private var binding: ComposeFragmentDemoBinding? = null

    /**
     * Throws a NullPointerException if called before onCreateView sets the binding or after
     * onDestroyView clears it.
     */
    private fun getBinding() = binding!!

    @OptIn(ExperimentalFoundationApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = ComposeFragmentDemoBinding.inflate(inflater, container, false)

        val rootView = this.getBinding().root
        this.getBinding().title.text = getString(StringResources.pull_to_refresh)

        this.getBinding().composeView.apply {
            // Dispose of the Composition when the view's LifecycleOwner
            // is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // Collected as Compose state so each new value from the view model recomposes the
                // content; this value feeds the refresh indicator.
                val pullRefreshLayoutState by this@PullToRefreshFragment.viewModel.listState.collectAsState()
                // Remembered above the when, so the scroll position survives recompositions and
                // switches between the loading and content branches.
                val lazyListState = rememberLazyListState()
                val uiState by this@PullToRefreshFragment.viewModel.uiState.collectAsState()
                // Error and any other states draw nothing; only loading and content produce UI.
                when (uiState) {
                    is UiState.ErrorState -> {
                    }
                    UiState.LoadingState -> {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            CircularProgressIndicator(color = Color.Black)
                        }
                    }
                    is UiState.ContentState -> {
                        GalaxyTheme {
                            Surface(
                                modifier = Modifier.fillMaxSize(),
                                color = GalaxyTheme.colors.surface
                            ) {
                                PullToRefreshLayout(
                                    modifier = Modifier.fillMaxSize(),
                                    pullRefreshLayoutState = pullRefreshLayoutState,
                                    onRefresh = {
                                        this@PullToRefreshFragment.viewModel.refresh()
                                    }
                                ) {
                                    // uiState is a delegated property, so the branch's type check
                                    // does not smart-cast it; the safe cast reads the data again,
                                    // and null skips the list.
                                    val dataList: List<Color>? = (uiState as? UiState.ContentState)?.data
                                    if (dataList != null) {
                                        LazyColumn(
                                            modifier = Modifier.fillMaxSize(),
                                            state = lazyListState,
                                            contentPadding = PaddingValues(15.dp),
                                            verticalArrangement = Arrangement.spacedBy(15.dp)
                                        ) {
                                            // Each color becomes an 80 dp full-width bar;
                                            // animateItemPlacement, which needs the experimental
                                            // opt-in on onCreateView, animates bars shifting down
                                            // when a color is inserted at the front.
                                            items(dataList) { color ->
                                                Box(
                                                    modifier = Modifier
                                                        .fillMaxWidth()
                                                        .height(80.dp)
                                                        .background(color)
                                                        .animateItemPlacement()
                                                )
                                            }
                                        }
                                        // Keyed on the list, so the effect reruns whenever a
                                        // different list arrives, for example after a refresh
                                        // prepends a color, and jumps to index 0 so the newest bar
                                        // is visible.
                                        LaunchedEffect(dataList) {
                                            lazyListState.scrollToItem(index = 0)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding once the view is gone so the fragment keeps no view references;
        // getBinding fails after this point.
        this.binding = null
    }
}
