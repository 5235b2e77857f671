/*
 * Player states. Most subclasses wrap one kind of action or event, while the reset, idle, previous
 * and next video states wrap nothing. Every subclass inherits mutable session, position and
 * duration fields that start null, so a producer can build a state and set these fields
 * afterwards.
 */
package player.action

import core.content.ContentRequest
import fr.telrobex.player.core.exception.FtvPlayerException
import app.player.config.PlayOrigin
import ui.fullscreen.DisplayMode
import ui.fullscreen.FullscreenCause

/**
 * session and position override PositionedSource, but duration has no override, so that interface
 * does not declare it.
 */
sealed class PlayerState : PositionedSource{
    override var session: ContentRequest? = null
    override var position: Int? = null
    var duration: Int? = null

    class ViewState(val viewEvent: TechnicalEvent) : PlayerState()

    /**
     * Source, data, payload and content states hold mutable nullable values that default to null,
     * so they can be made empty and filled in later.
     */
    class SourceState(var sourceAction: ZapetteMetadataEvent? = null, var sourceUrl: String? = null) : PlayerState()

    class DataState(var dataPayload: PlayerToggle? = null) : PlayerState()

    class ChapterState(val chapterEvent: ChapterEvent) : PlayerState()

    class SeekState(val seekAction: SeekAction, val seekTime: Int) : PlayerState()

    class TypeState(val type: TypeAction) : PlayerState()

    class LayoutState(val layoutAction: ZoomAction) : PlayerState()

    class PayloadState(var payload: LiveChatAction? = null) : PlayerState()

    class ContentState(var contentAction: OverlayEvent? = null) : PlayerState()

    class UrlState(val urlAction: UrlEvent) : PlayerState()

    class MediaState(val mediaAction: PauserollEvent) : PlayerState()

    class DaiActionState(val daiAction: AdEvent2) : PlayerState()

    class AdState(val adAction: Interaction) : PlayerState()

    class PlayerEventState(val playerEvent: PlayerEvent) : PlayerState()

    class AudioState(val audioAction: AudioAction) : PlayerState()

    /**
     * Label and language default to null when omitted.
     */
    class SubtitleState(val subtitleAction: SettingsAction, val subtitleLabel: String? = null, val subtitleLanguage: String? = null) : PlayerState()

    class ActionState(val action: UiAction) : PlayerState()

    class CastState(val castAction: UserAction) : PlayerState()

    class TrackState(val trackAction: Source) : PlayerState()

    class StartState(val startAction: AdPlacement) : PlayerState()

    class OverlayState(val overlayAction: AdEvent3) : PlayerState()

    class SettingState(val setting: NetworkSetting) : PlayerState()

    class HighlightState(val highlightAction: HighlightAction) : PlayerState()

    class QualityState(val qualityAction: QualityAction) : PlayerState()

    /**
     * seekPosition defaults to -1 when omitted, yet null may still be passed explicitly.
     */
    class PositionState(val seekPosition: Int? = -1) : PlayerState()

    class PlaybackActionState(val playbackAction: PlayOrigin) : PlayerState()

    class FullScreenState(val displayMode: DisplayMode, val fullScreenCause: FullscreenCause, val fullScreen: Boolean) : PlayerState()

    class EventTypeState(val eventType: EventType) : PlayerState()

    /**
     * error has no default, so every caller must pass it, even if only as null.
     */
    class ErrorState(val errorAction: ErrorAction, val error: FtvPlayerException?) : PlayerState()

    /**
     * Reset and idle are plain classes, so under equals each instance is unequal to any other.
     */
    class ResetState : PlayerState()

    class IdleState : PlayerState()

    /** The states that the Piano tracker reads beside the presenter's ones. */
    class ErrorActionState(val seekPosition: Int) : PlayerState()

    /**
     * Uses the same playbackAction name as PlaybackActionState but holds a ComingNextAction.
     */
    class ComingNextState(val playbackAction: ComingNextAction) : PlayerState()

    class AudioSubtitleState(val action: AudioSubtitleAction) : PlayerState()

    class PreviousVideoState : PlayerState()

    class NextVideoState : PlayerState()
}
