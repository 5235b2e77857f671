/*
 * Holds the state of the my-programs screen: the saved program history and a loading flag, both
 * exposed to the UI as read-only Compose State. Construction starts collecting the use case in
 * viewModelScope and also launches a separate page-tracking call.
 */
package app.myspace.programs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.history.GetMyProgramsUseCase
import tracking.TrackPageTemplateUseCase
import history.ProgramHistory
import kotlinx.coroutines.launch
import tracking.TrackingPage2

class MyProgramsViewModel(
    private val getProgramsUseCase: GetMyProgramsUseCase,
    private val trackPageTemplateUseCase: TrackPageTemplateUseCase
) :
    ViewModel() {

    /**
     * Only this class writes the backing states; the UI reads them through programs and isLoading.
     */
    private val _programs: MutableState<List<ProgramHistory>> = mutableStateOf(emptyList())
    val programs: State<List<ProgramHistory>> = _programs
    // True until the use case's first emission, so an empty list then means no saved programme.
    private val _isLoading: MutableState<Boolean> = mutableStateOf(true)
    val isLoading: State<Boolean> = _isLoading

    init {
        _programs.value = emptyList()
        getMyPrograms()
        trackVisibility()
    }

    private fun getMyPrograms() {
        viewModelScope.launch {
            // Collection lasts as long as viewModelScope. Each emission replaces the whole list
            // and clears the loading flag.
            getProgramsUseCase.getMyPrograms().collect { myPrograms ->
                _programs.value = myPrograms
                _isLoading.value = false
            }
        }
    }

    /**
     * This is public, so every call launches another tracking event; init calls it once.
     */
    fun trackVisibility() =
        viewModelScope.launch { trackPageTemplateUseCase.invoke(TrackingPage2.MyPrograms) }
}
