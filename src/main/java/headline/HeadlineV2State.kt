package headline

import app.feed.Taxonomy
import content2.PageItem
import app.state.n3_2
import app.state.p1_2
import i0.a0_2
import subcontent.Key

/**
 * The defaults give an empty screen that is not loading and has no error. scrollState is the only
 * var, and copy() shares its reference unless one is passed.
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
    val headLineV2DeeplinkRoute: HeadlineV2DeeplinkRoute? = null,
    val selectedSubContent: Key? = null,
    var scrollState: p1_2<a0_2> = n3_2.h(a0_2())
)
