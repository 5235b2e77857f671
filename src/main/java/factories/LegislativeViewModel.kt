/*
 * Runs town searches by keyword and exposes each outcome through LiveData, keeping the last
 * successful query and town list. A new search cancels the job of the previous one.
 */
package factories

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fr.telrobex.apps.info.data.entity.legislative.LegislativeTown
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import legislative.LegislativeTownFetcher
import app.result.Result

class LegislativeViewModel(private val searchTownByKeywordUseCase: LegislativeTownFetcher) : ViewModel() {

    var searchResults = MutableLiveData<Result<List<LegislativeTown>>>()
    val towns = mutableListOf<LegislativeTown>()
    lateinit var query: String
    private var searchJob: Job? = null

    fun searchQuery(query: String) {
        // Loading is set synchronously before the launch, so observers see it even if this search
        // is later cancelled.
        searchResults.setValue(Result.Loading)
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            when (val result = searchTownByKeywordUseCase.fetchTowns(query)) {
                is Result.Success -> {
                    // The query and towns are replaced only on success; an error keeps the
                    // previous values, and other result kinds are ignored.
                    this@LegislativeViewModel.query = query
                    searchResults.postValue(result)

                    towns.run {
                        clear()
                        addAll(result.data)
                    }
                }

                is Result.Error -> searchResults.setValue(Result.Error(message = result.message, exception = result.throwable))

                else -> {}
            }
        }
    }
}
