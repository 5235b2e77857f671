/*
 * Wraps each content entity or suggestion string into its row model, keeping the input order, and
 * an empty input gives an empty list. The result has the element type that
 * SearchContentAdapter.showItems accepts.
 */
package presentation.search

import app.content.ContentEntity
import presentation.search.SearchContentUiModel.ContentSearchItem
import presentation.search.SearchContentUiModel.SuggestionSearchItem

object SearchContentUiModelMapper {

    fun toContentItems(contents: List<ContentEntity>): List<SearchContentUiModel> {
        val items = mutableListOf<SearchContentUiModel>()

        contents.forEach { content ->
            items.add(ContentSearchItem(content))
        }
        return items
    }

    fun toSuggestionItems(suggestions: List<String>): List<SearchContentUiModel> {
        val items = mutableListOf<SearchContentUiModel>()

        suggestions.forEach { suggestion ->
            items.add(SuggestionSearchItem(suggestion))
        }
        return items
    }
}
