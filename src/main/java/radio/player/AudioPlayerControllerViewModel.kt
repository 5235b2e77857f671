/*
 * Turns a stream of playback state wrappers into a radio player UI state and forwards user actions
 * to injected use cases. Construction starts collecting the player state. Each emission stores the
 * raw wrapper in playerData, calls startProgressUpdates and rebuilds PlayerState from mapped
 * metadata, controls and progress. Both seek methods read the latest state from playerStateFlow
 * and act only when progress maps to ProgressAodDto, sending a Drag seek in seconds. Tracking
 * reads playerData, so it has no title or id until a first wrapper arrives.
 */
package radio.player

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import playback.MetadataMapper
import playback.PlaybackStateMapper
import playback.ProgressMapper
import tracking.TrackingPage2 as PageTemplate
import tracking.TrackPageTemplateUseCase
import fr.telrobex.info.radioplayer.model.InfoMedia
import app.util5.toSeconds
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
import app.player.state.PlaybackStateWrapper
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

    /**
     * Latest raw wrapper, null until the first emission. It is assigned from the collector in
     * viewModelScope, which runs on the main dispatcher as setValue requires.
     */
    val playerData = MutableLiveData<PlaybackStateWrapper>()

    private val playerStateFlow = MutableStateFlow(PlayerState())
    /**
     * Eagerly shared copy of playerStateFlow, starting from a default PlayerState so collectors
     * always get a value.
     */
    val uiState: StateFlow<PlayerState> = playerStateFlow.stateIn(viewModelScope, SharingStarted.Eagerly, PlayerState())
    /**
     * Exposed as returned, apart from playerProgress in uiState, which comes from the wrapper's
     * playback state.
     */
    val audioProgress = getAudioProgressUseCase.observeProgress()

    init {
        // Collection starts at construction, so uiState updates without any call from the UI.
        observePlayerData()
    }

    fun resume() {
        resumeUseCase.togglePlayback()
    }

    fun returnToLive() {
        // Runs on the IO dispatcher. The same string is passed as both media id and media type.
        viewModelScope.launch(Dispatchers.IO) {
            playAudioMediaUseCase.execute(InfoMedia(mediaId = "com.talviren.player.media.type.live", mediaType = "com.talviren.player.media.type.live"), true)
        }
    }

    /**
     * A total of zero or below gives 0 instead of a division by zero. Example: current 30 and
     * total 120 give 0.25.
     */
    fun progressRatio(current: Int, total: Int): Float {
        return if (total <= 0) 0f else current.toFloat() / total
    }

    fun seekToFraction(fraction: Float) {
        // Does nothing until a playback state has arrived.
        val playbackState = playerStateFlow.value.playerState ?: return
        val progress = ProgressMapper.toProgress(playbackState, playerStateFlow.value.metadata)

        if (progress is ProgressAodDto) {
            // Truncates to Int. The ratio is then rescaled to the duration in seconds, the unit
            // that a Drag seek takes.
            val positionMs = (progress.durationInMillis * fraction).toInt()
            // Example: duration 200000 ms and fraction 0.5 give positionMs 100000 and a ratio of
            // 0.5, which times a duration of 200 s gives 100.
            val desired = progressRatio(
                positionMs,
                progress.durationInMillis.toInt()
            ) * progress.durationInMillis.toSeconds()

            // toLong drops the fractional seconds.
            val seekEvent = SeekEvent.Drag(desired.toLong())
            seekPositionUseCase.seek(seekEvent)
        }
    }

    fun seekBy(seekType: SeekEvent) {
        val playbackState = playerStateFlow.value.playerState ?: return
        val progress = ProgressMapper.toProgress(playbackState, playerStateFlow.value.metadata)

        if (progress is ProgressAodDto) {
            // value is scaled by 1000, so it is read as seconds. Example: position 60000 ms and
            // value 15 give 75000 ms, turned into a share of the bar and then into seconds.
            val theoreticalPosInMillis = progress.positionInMillis + (seekType.value * 1000)
            val theoreticalPos = progress.copy(positionInMillis = theoreticalPosInMillis)

            // The shifted copy keeps the duration, so only the position width changes. The ratio
            // is then rescaled to seconds as in seekToFraction.
            val desired = progressRatio(
                theoreticalPos.getProgressWidth(),
                progress.getMaxProgressWidth()
            ) * progress.durationInMillis.toSeconds()

            val seekEvent = SeekEvent.Drag(desired.toLong())
            seekPositionUseCase.seek(seekEvent)
        }
    }

    fun stop() {
        stopRadioUseCase.stopOrPause()
    }

    fun trackVisibility() {
        // Null before the first emission, in which case both title and id are tracked as null.
        val metadata = playerData.value?.let { MetadataMapper.toDataModel(it.metadata) }

        // Launched in viewModelScope, so a pending track call is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            trackPageTemplateUseCase.track(
                PageTemplate.RadioPlayer(
                    title = metadata?.title,
                    id = metadata?.mediaId
                )
            )
        }
    }

    private fun observePlayerData() {
        viewModelScope.launch {
            getPlayerDataUseCase.observePlayerState().collect { wrapper ->
                playerData.value = wrapper

                val metadata = MetadataMapper.toDataModel(wrapper.metadata)
                // Null when the wrapper has no playback state, which hides both skip buttons and
                // clears playerControl.
                val controls = wrapper.playbackState?.run { PlaybackStateMapper.buildControls(this) }

                // Called on every emission, before the UI state is rebuilt.
                startAudioProgressUpdatesUseCase.startProgressUpdates()

                playerStateFlow.update { state ->
                    val mainActionButton = controls?.mainActionButton
                    // Null without a playback state. Then the bar is 0, both labels are empty,
                    // progress is hidden and the content is not marked live.
                    val progress = wrapper.playbackState?.run { ProgressMapper.toProgress(this, wrapper.metadata) }

                    // playerProgress is a width ratio guarded against a zero maximum. Example:
                    // width 30 of max 120 gives 0.25. The title is taken through toString without
                    // a null check, while a null subtitle becomes empty.
                    state.copy(
                        title = metadata.title.toString(),
                        subTitle = metadata.subtitle?.toString().orEmpty(),
                        image = metadata.artUri,
                        playerState = wrapper.playbackState,
                        playerControl = mainActionButton,
                        playerProgress = if (progress != null && progress.getMaxProgressWidth() > 0) progress.getProgressWidth().toFloat() / progress.getMaxProgressWidth() else 0f,
                        startLabel = progress?.getPositionText() ?: "",
                        endLabel = progress?.getDurationText() ?: "",
                        showPlayerProgress = progress?.isVisible() == true,
                        showBackwardButton = controls?.optionalActions?.contains(ControlAction.Rewind) == true,
                        showForwardButton = controls?.optionalActions?.contains(ControlAction.FastForward) == true,
                        isLiveContent = progress?.isLiveContent() == true,
                        metadata = wrapper.metadata
                    )
                }
            }
        }
    }
}
