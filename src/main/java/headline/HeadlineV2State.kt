/*
 * Holds one snapshot of the headline screen: tablet, loading and error status, publications,
 * taxonomies with their URLs and title, the active filter, a pending deep-link route and the
 * selected sub-content key.
 */
package headline

import app.feed.Taxonomy
import content2.PageItem
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import subcontent.Key

/**
 * Because scrollState is a MutableState reference, copy() shares that holder unless a new one is
 * passed.
 */
data class HeadlineV2State(
    val isTablet: Boolean = false,
    val isLoading: Boolean = false,
    val error: String? = null,
    val publications: List<PageItem> = ArrayList(),
    val taxonomies: List<Taxonomy> = ArrayList(),
    val taxonomyUrl: String? = null,
    val taxonomyBackUrl: String? = null,
    val taxonomyTitle: String? = null,
    val filter: HeadlineFilter? = null,
    val headLineV2DeeplinkRoute: HeadLineV2DeeplinkRoute? = null,
    val selectedSubContent: Key? = null,
    var scrollState: MutableState<LazyListState> = mutableStateOf(LazyListState())
)
