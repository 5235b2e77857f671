/*
 * Holds the TV screens' UI state as one data class. Its defaults describe an empty screen that is
 * not loading and has no error. Main feed fields and program feed fields sit side by side.
 */
package tv

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import content2.PageItem
import player.consent.Consent
import selection.SelectedProgram
import subcontent.Key

/**
 * scrollState is the only var and holds a MutableState, so copy() shares the same holder between
 * copies. programPublicationsPage starts at 1.
 */
data class TvV2State(
    val isTablet: Boolean = false,
    val isLoading: Boolean = false,
    val isLoadMoreLoading: Boolean = false,
    val error: String? = null,
    val publications: List<PageItem> = mutableListOf(),
    var scrollState: MutableState<LazyListState> = mutableStateOf(LazyListState()),
    val selectedSubContent: Key? = null,

    val selectedProgram: SelectedProgram? = null,
    val programPublications: List<PageItem> = mutableListOf(),
    val programPublicationsTitle: String? = null,
    val programPublicationsUrlComplete: String? = null,
    val programPublicationsPage: Int = 1,

    val videoConsent: Consent? = null,
)
