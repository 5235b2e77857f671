/*
 * Holds the immutable UI state of the radio screen; the defaults describe an empty screen that is
 * not loading and not playing. Being a data class, it gets copy, so a change is made by copying
 * with new field values.
 */
package radio2

import content2.PageItem
import selection.Category
import subcontent.Key

data class RadioV2State(
    val isTablet : Boolean = false,
    val isLoading: Boolean = false,
    val isLoadMoreLoading: Boolean = false,
    val error: String? = null,
    val publications: List<PageItem> = arrayListOf(),

    /* Program Publication */
    val selectedSubContent: Key? = null,
    val selectedProgram: Category? = null,
    val programPublications: List<PageItem> = arrayListOf(),
    val programPublicationsTitle: String? = null,
    val programPublicationsUrlComplete: String? = null,
    val programPublicationsPage: Int = 1,
    /* Program Publication - End */

    val isPlaying: Boolean = false,
    val currentPlayingId: String? = null,
)
