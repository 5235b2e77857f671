package searchusecase

import app.result.Result
import app.search.SuggestionDataSource

/**
 * The keywords searched before, the latest first.
 */
class GetSearchHistoryUseCase(private val suggestionDataSource: SuggestionDataSource) {
    suspend fun execute(): Result<List<String>> = suggestionDataSource.fetchSuggestions()
}
