/*
 * Models every row the search list can show: singletons for fixed states, and data classes whose
 * equality compares the query, suggestion or content they carry.
 */
package presentation.search

import app.content.ContentEntity

sealed class SearchContentUiModel {

    object PlaceholderItem : SearchContentUiModel()

    object EmptyStateItem : SearchContentUiModel()

    object ErrorNetworkItem : SearchContentUiModel()

    data class SuggestionSearchItem(val suggestion: String) : SearchContentUiModel()

    data class NoResultForEntry(val entrySearch: String) : SearchContentUiModel()

    data class ContentSearchItem(val content: ContentEntity) : SearchContentUiModel()
}
