/*
 * Keeps a short list of recent search queries as a JSON string array in one preference entry and
 * runs content searches through the API service, returning both as Result values. fetchSuggestions
 * and saveSuggestion both go through getSearchHistory, so the "search_history_list" entry is the
 * only state they share. saveSuggestion reads, reorders, trims and rewrites the whole list on each
 * call. searchItems sends the query with two fixed file-level values and maps the response into
 * content entities.
 */
package app.search2

import android.util.Log
import app.content.ContentEntity
import app.prefs2.PreferenceStore
import app.result.Result
import app.result.Result.Failure
import app.result.Result.Success
import app.search.SuggestionDataSource
import app.snackbar.DeviceUtils
import com.google.gson.JsonSyntaxException
import fr.telrobex.apps.info.data.api.ApiService
import fr.telrobex.apps.info.data.entity.SearchContentResponse
import java.io.IOException
import java.util.concurrent.CancellationException
import json.JsonConverter

/**
 * Sent as mask on every search; no caller can change it.
 */
private const val DEFAULT_MASK = 80
/**
 * Top-level value, computed once when this file's values are first initialized, then passed as
 * baseUrl on every search for the life of the process.
 */
private val BASE_URL = DeviceUtils.getScreenSizeBucket()

class SearchContentRepository constructor(
    private val apiService: ApiService,
    private val sharedPreferencesManager: PreferenceStore
) : SuggestionDataSource {

    companion object {
        val TAG: String = SearchContentRepository::class.java.simpleName
    }

    // A missing or empty entry gives Success with an empty list; a malformed stored string becomes
    // a Failure instead of throwing.
    override suspend fun fetchSuggestions(): Result<List<String>> {
        return try {
            Success(getSearchHistory())
        } catch (e: JsonSyntaxException) {
            Log.e(TAG, e.toString())
            Failure("", null, e)
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
            Failure("", null, e)
        }
    }

    // Moves the query to the front and caps the list at ten. For example, with ten entries, saving
    // an existing "c" removes it and reinserts it first, keeping ten; saving a new "k" makes
    // eleven, so the oldest (last) entry is dropped.
    override fun saveSuggestion(searchedQuery: String) {
        val searchHistoryList = getSearchHistory().toMutableList()
        searchHistoryList.apply {
            remove(searchedQuery)
            add(0, searchedQuery)
            // With at most ten stored entries, the list can be at most one over the cap here, so
            // removing a single item is enough.
            if (searchHistoryList.size > 10) {
                removeAt(searchHistoryList.size - 1)
            }
        }
        // Overwrites the previous value with the full reordered list.
        sharedPreferencesManager.storeString(
            "search_history_list",
            JsonConverter.toJson(searchHistoryList)
        )
    }

    // Both network errors and mapping errors become a Failure, so callers never see an exception
    // from this method other than cancellation.
    override suspend fun searchItems(search: String): Result<List<ContentEntity>> {
        return try {
            val searchContentResponse: SearchContentResponse = apiService.searchContentsWithDefaults(
                baseUrl = BASE_URL,
                mask = DEFAULT_MASK,
                search = search
            )
            Success(SearchContentMapper.map(searchContentResponse))
        } catch (e: IOException) {
            Log.e(TAG, e.toString())
            Failure("", null, e)
        } catch (e: CancellationException) {
            // This branch must stay before the Exception branch; otherwise cancellation would be
            // caught there and turned into a Failure.
            throw e
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
            Failure("", null, e)
        }
    }

    fun getSearchHistory(): List<String> {
        val searchHistoryJson =
            sharedPreferencesManager.readString("search_history_list", "")
        // Returns a new mutable list either way, so callers may modify it without touching stored
        // data.
        return if (searchHistoryJson.isNullOrEmpty()) ArrayList()
        else JsonConverter.fromJson<Array<String>>(searchHistoryJson, Array<String>::class.java).toMutableList()
    }
}
