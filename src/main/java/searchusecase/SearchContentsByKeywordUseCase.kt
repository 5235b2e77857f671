package searchusecase

import app.content.ContentEntity
import app.result.Result
import app.search.SuggestionDataSource

/**
 * The contents that match a keyword, as the search API returns them.
 */
class SearchContentsByKeywordUseCase(private val suggestionDataSource: SuggestionDataSource) {
    suspend fun execute(query: String): Result<List<ContentEntity>> = suggestionDataSource.searchItems(query)
}
