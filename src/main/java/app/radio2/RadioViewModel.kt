/*
 * Backs the radio screen. It mirrors the player-state and metadata flows into LiveData from
 * construction onward, loads program and replay lists only when the UI asks, and passes play,
 * stop, bookmark and page-tracking actions to the injected use cases. Collectors run on
 * viewModelScope's main dispatcher and use value; loads run on IO and use postValue.
 */
package app.radio2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content.ContentEntity
import app.player.control.PlayAudioMediaUseCase
import app.player.control.PlayerEventFlowProxy
import app.player.control.PlayerRewindAction
import app.player.control.PlayerStateFlowProxy
import app.player.model.NordeNorDto
import app.player.state.PlaybackStateWrapper
import app.program.GetProgramsUseCase
import category.ProgramCategory
import app.result.Result
import bookmark.SetBookmarkUseCase
import bookmark.toBookmarkFromContent
import fr.telrobex.apps.info.data.entity.Program
import fr.telrobex.info.radioplayer.model.InfoMedia
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import radio.RadioContentUseCase
import tracking.TrackPageTemplateUseCase
import tracking.TrackingPage2 as TrackingPage

class RadioViewModel @Inject constructor(
    private val playAudioMediaUseCase: PlayAudioMediaUseCase,
    private val getPlayerDataUseCase: PlayerStateFlowProxy,
    private val stopRadioUseCase: PlayerRewindAction,
    private val getNordeNorDataUseCase: PlayerEventFlowProxy,
    private val getLatestAudiosUseCase: RadioContentUseCase,
    private val getProgramsUseCase: GetProgramsUseCase,
    private val addToBookmarkUseCase: SetBookmarkUseCase,
    private val trackPageTemplateUseCase: TrackPageTemplateUseCase,
) : ViewModel() {

    /**
     * Taken once at construction and truncated to whole seconds, so 12_345 ms becomes 12.
     */
    val startTimeSeconds: Long = System.currentTimeMillis() / 1000
    val playerData = MutableLiveData<PlaybackStateWrapper>()
    val nordeNorData = MutableLiveData<NordeNorDto>()
    val replays = MutableLiveData<Result<List<ContentEntity>>>()
    val programs = MutableLiveData<Result<List<Program>>>()
    val bookmarkResult = MutableLiveData<Result<Boolean>>()

    /**
     * Both collectors live in viewModelScope, so they stop when the ViewModel is cleared.
     */
    init {
        observePlayerData()
        observeNordeNorData()
    }

    private fun observePlayerData() {
        viewModelScope.launch {
            getPlayerDataUseCase.observePlayerState().collect {
                playerData.value = it
            }
        }
    }

    /**
     * postValue is required here because this coroutine runs on IO, where setting value directly
     * would throw.
     */
    fun loadPrograms() {
        viewModelScope.launch(Dispatchers.IO) {
            val programsResult = getProgramsUseCase(ProgramCategory.DefaultTitle())
            programs.postValue(programsResult)
        }
    }

    fun loadReplays() {
        viewModelScope.launch(Dispatchers.IO) {
            val replaysResult = getLatestAudiosUseCase.fetchRadioContent()
            replays.postValue(replaysResult)
        }
    }

    /**
     * Public and also called from init, so each extra call launches another collector that writes
     * the same LiveData.
     */
    fun observeNordeNorData() {
        viewModelScope.launch {
            getNordeNorDataUseCase.observeMetadata().collect {
                nordeNorData.value = it
            }
        }
    }

    /**
     * On Success it stores the returned flag on the content and calls the callback. On Error it
     * publishes to bookmarkResult. Any other Result is ignored. The returned Job lets the caller
     * cancel or await it.
     */
    fun onBookmarkClick(
        content: ContentEntity,
        onBookmarkSuccess: (Boolean) -> Unit
    ): Job {
        return viewModelScope.launch {
            val response = addToBookmarkUseCase(content.toBookmarkFromContent())

            if (response is Result.Success) {
                content.isBookmarked = response.data
                onBookmarkSuccess(response.data)
            } else if (response is Result.Error) {
                bookmarkResult.value = Result.Error(response.message, null, response.throwable)
            }
        }
    }

    /**
     * Nothing is reported back, and failures stay inside the use case or the scope.
     */
    fun playRadio(media: InfoMedia, autoPlay: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            playAudioMediaUseCase.execute(media, autoPlay)
        }
    }

    /**
     * Runs synchronously on the caller's thread, with no coroutine.
     */
    fun stopRadio() {
        stopRadioUseCase.stopOrPause()
    }

    fun trackVisibility(): Job {
        return viewModelScope.launch {
            trackPageTemplateUseCase(TrackingPage.Radio)
        }
    }
}
