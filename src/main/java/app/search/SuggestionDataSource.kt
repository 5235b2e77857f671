/*
 * Loads saved search suggestions, searches content by query and saves a query; saving is the one
 * call that does not suspend.
 */
package app.search

import app.content.ContentEntity
import app.result.Result

interface SuggestionDataSource {
  suspend fun fetchSuggestions(): Result<List<String>>
  suspend fun searchItems(search: String): Result<List<ContentEntity>>
  fun saveSuggestion(searchedQuery: String)
}
