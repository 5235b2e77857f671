package searchusecase

import app.search.SuggestionDataSource

/**
 * Keeps a searched keyword at the head of the search history.
 */
class AddSearchHistoryEntryUseCase(private val suggestionDataSource: SuggestionDataSource) {
    fun execute(query: String) = suggestionDataSource.saveSuggestion(query)
}
