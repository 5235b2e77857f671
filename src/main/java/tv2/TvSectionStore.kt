/*
 * Holds the shared list of TV sections, indexed 0 to 2, each starting empty with a fixed title. An
 * update replaces a whole entry and rebuilds its title from the index, so titles cannot drift from
 * their slots.
 */
package tv2

import app.content.ContentEntity
import app.navigation.model.NavigationItem
import category.ProgramCategory

internal object TvSectionStore {

    val sections = defaultSections()

    /**
     * Replaces the entry rather than editing it, and an index outside 0..2 throws; for example,
     * updateSection1(list) stores TvUiModel(list, Jt title) at index 1.
     */
    fun setSectionContents(index: Int, contents: List<ContentEntity>) {
        sections[index] = TvUiModel(contents, getSectionTitle(index))
    }

    fun updateSection1(contents: List<ContentEntity>) {
        setSectionContents(1, contents)
    }

    fun updateSection0(contents: List<ContentEntity>) {
        setSectionContents(0, contents)
    }

    fun updateSection2(contents: List<ContentEntity>) {
        setSectionContents(2, contents)
    }

    /**
     * An index with no section gets an empty title.
     */
    fun getSectionTitle(index: Int): String {
        return when(index) {
            0 -> ProgramCategory.Magazine().title
            1 -> ProgramCategory.Jt().title
            2 -> NavigationItem.LatestVideos().title
            else -> ""
        }
    }

    private fun defaultSections(): MutableList<TvUiModel> {
        return mutableListOf(
            TvUiModel(emptyList(), getSectionTitle(0)),
            TvUiModel(emptyList(), getSectionTitle(1)),
            TvUiModel(emptyList(), getSectionTitle(2))
        )
    }
}
