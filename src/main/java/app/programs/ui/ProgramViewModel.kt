/*
 * Loads program lists by category into LiveData and sends page-view tracking for some categories.
 * loadPrograms stores the use case's Result, and findProgramById searches that stored value only
 * when it is a Success. Loading and tracking both run in viewModelScope, so they are cancelled
 * when the ViewModel is cleared.
 */
package app.programs.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.program.GetProgramsUseCase
import app.result.Result as ResultState
import tracking.TrackPageTemplateUseCase
import fr.telrobex.apps.info.data.entity.Program
import category.ProgramCategory
import kotlinx.coroutines.launch
import errors.ErrorModel
import tracking.TrackingPage2 as TrackingPage

class ProgramViewModel(
    private val getProgramsUseCase: GetProgramsUseCase,
    private val trackPageTemplateUseCase: TrackPageTemplateUseCase,
) : ViewModel() {
    private val programsLiveData: MutableLiveData<ResultState<List<Program>>> =
        MutableLiveData()
    val programs: MutableLiveData<ResultState<List<Program>>>
        get() = programsLiveData
    val pendingStates by lazy {
        MutableLiveData<ErrorModel>()
    }

    /**
     * Returns null unless the last stored result is a Success holding a program with this id.
     */
    fun findProgramById(id: Int): Program? {
        val result = programsLiveData.value
        return if (result is ResultState.Success<List<Program>>) {
            result.data.find { it.id == id }
        } else {
            null
        }
    }

    fun loadPrograms(type: ProgramCategory) {
        viewModelScope.launch {
            // Each call launches its own coroutine; when calls overlap, whichever finishes last
            // sets the value.
            programsLiveData.value = getProgramsUseCase(type)
        }
    }

    fun trackVisibility(category: ProgramCategory?) {
        viewModelScope.launch {
            // Only Jt and Magazine are tracked; a null or any other category sends nothing.
            when (category) {
                is ProgramCategory.Jt -> {
                    trackPageTemplateUseCase.execute(TrackingPage.JT)
                }

                is ProgramCategory.Magazine -> {
                    trackPageTemplateUseCase.execute(TrackingPage.Magazine)
                }

                else -> {}
            }
        }
    }
}
