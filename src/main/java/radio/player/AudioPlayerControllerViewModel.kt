package radio.player

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import playback.MetadataMapper
import playback.PlaybackStateMapper
import playback.ProgressMapper
import tracking.PageTemplate
import d20.TrackPageTemplateUseCase
import fr.telrobex.info.radioplayer.model.InfoMedia
import app.utils.toMillis
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.playback3.ControlAction
import app.playback3.PlayerState
import app.playback3.ProgressAodDto
import app.player.model.SeekEvent
import s10.PlaybackStateWrapper
import app.player.control.AudioStateFlowProxy
import app.player.control.PlayAudioMediaUseCase
import app.player.control.PlayerCloseAction
import app.player.control.PlayerNextAction
import app.player.control.PlayerRewindAction
import app.player.control.PlayerStateFlowProxy
import app.player.control.SeekAudioAction

class AudioPlayerControllerViewModel(
    private val getPlayerDataUseCase: PlayerStateFlowProxy,
    private val playAudioMediaUseCase: PlayAudioMediaUseCase,
    private val resumeUseCase: PlayerCloseAction,
    private val stopRadioUseCase: PlayerRewindAction,
    private val seekPositionUseCase: SeekAudioAction,
    private val trackPageTemplateUseCase: TrackPageTemplateUseCase,
    getAudioProgressUseCase: AudioStateFlowProxy,
    private val startAudioProgressUpdatesUseCase: PlayerNextAction,
) : ViewModel() {

    val playerData = MutableLiveData<PlaybackStateWrapper>()

    private val playerStateFlow = MutableStateFlow(PlayerState())
    /**
     * Eagerly started, so uiState mirrors playerStateFlow from construction, whether or not
     * anything collects it.
     */
    val uiState: StateFlow<PlayerState> = playerStateFlow.stateIn(viewModelScope, SharingStarted.Eagerly, PlayerState())
    val audioProgress = getAudioProgressUseCase.observeAudioState()

    init {
        observePlayerData()
    }

    fun resume() {
        resumeUseCase.close()
    }

    fun returnToLive() {
        // The play call runs on the IO dispatcher, off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            playAudioMediaUseCase.execute(InfoMedia(id = "com.talviren.player.media.type.live"), true)
        }
    }

    fun progressRatio(current: Int, total: Int): Float {
        // Returns 0 when total is zero or negative, so callers never divide by zero. Example:
        // current 30000, total 120000 gives 0.25.
        return if (total <= 0) 0f else current.toFloat() / total
    }

    fun seekToFraction(fraction: Float) {
        // No seek happens until a playback state has arrived. Only ProgressAodDto progress is
        // seekable; any other progress type is ignored.
        val playbackState = playerStateFlow.value.playerState ?: return
        val progress = ProgressMapper.instance.toProgress(playbackState, playerStateFlow.value.metadata)

        if (progress is ProgressAodDto) {
            // Truncates to Int. The ratio is then rescaled against toMillis(getDuration()) rather
            // than used directly as a position.
            val positionMs = (progress.getDurationInMillis() * fraction).toInt()
            val desired = progressRatio(
                positionMs,
                progress.getDurationInMillis()
            ) * toMillis(progress.getDuration())

            val seekEvent = SeekEvent.Drag(desired.toLong())
            seekPositionUseCase.seek(seekEvent)
        }
    }

    fun seekBy(seekType: SeekEvent) {
        val playbackState = playerStateFlow.value.playerState ?: return
        val progress = ProgressMapper.instance.toProgress(playbackState, playerStateFlow.value.metadata)

        if (progress is ProgressAodDto) {
            // getValue() is scaled by 1000, so it is read as seconds. Example: position 60000 ms
            // and value 15 give 75000 ms before calculateWidth adjusts it.
            val theoreticalPosInMillis = progress.getPositionInMillis() + (seekType.getValue() * 1000)
            val theoreticalPos = progress.calculateWidth(positionInMillis = theoreticalPosInMillis)

            val desired = progressRatio(
                theoreticalPos.getProgressWidth(),
                progress.getDurationInMillis()
            ) * toMillis(progress.getDuration())

            val seekEvent = SeekEvent.Drag(desired.toLong())
            seekPositionUseCase.seek(seekEvent)
        }
    }

    fun stop() {
        stopRadioUseCase.rewind()
    }

    fun trackVisibility() {
        // Read before launching. Before the first emission it is null, so the page is tracked with
        // a null title and id.
        val metadata = playerData.value?.let { MetadataMapper.instance.toDataModel(it.metadata) }

        viewModelScope.launch {
            trackPageTemplateUseCase.track(
                PageTemplate.RadioPlayer(
                    title = metadata?.getTitle(),
                    id = metadata?.getMediaId()
                )
            )
        }
    }

    private fun observePlayerData() {
        viewModelScope.launch {
            // Runs on viewModelScope's main dispatcher, which assigning LiveData.value requires.
            getPlayerDataUseCase.observePlayerState().collect { wrapper ->
                playerData.value = wrapper

                val metadata = MetadataMapper.instance.toDataModel(wrapper.metadata)
                val controls = wrapper.playerState?.run { PlaybackStateMapper.instance.buildControls(this) }

                // Invoked once per emitted wrapper, before uiState is updated.
                startAudioProgressUpdatesUseCase.playNext()

                playerStateFlow.update { state ->
                    val mainActionButton = controls?.getMainActionButton()
                    val progress = wrapper.playerState?.run { ProgressMapper.instance.toProgress(this, wrapper.metadata) }

                    // Fields not listed keep their previous values. With no playerState, progress
                    // is null, so the slider shows 0 with empty labels.
                    state.copy(
                        title = metadata.getTitle().toString(),
                        subtitle = metadata.getSubtitle().toString(),
                        logo = metadata.getArtUri().toString(),
                        playerState = wrapper.playerState,
                        mainActionButton = mainActionButton,
                        currentProgress = if (progress != null) progress.getProgressWidth().toFloat() / progress.getDurationInMillis() else 0f,
                        startText = progress?.getStartLabel() ?: "",
                        endText = progress?.getEndLabel() ?: "",
                        isForwardVisibleState = controls?.getOptionalActions()?.contains(ControlAction.ControlActionThird) == false,
                        showIncrementCounterButton = controls?.getOptionalActions()?.contains(ControlAction.ControlActionFirst) == true,
                        showDecrementCounterButton = controls?.getOptionalActions()?.contains(ControlAction.ControlActionSecond) == true,
                        shouldSliderBeDisabled = progress?.isLiveContent() == true,
                        playerMetadata = wrapper.metadata
                    )
                }
            }
        }
    }
}
