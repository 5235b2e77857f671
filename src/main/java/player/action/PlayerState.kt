package player.action

import core.content.ContentRequest
import fr.telrobex.player.core.exception.FtvPlayerException
import display.DisplayMode
import display.FullscreenCause

/**
 * Every state carries mutable session, position and duration, all starting null; they are set
 * after construction, not passed in.
 */
sealed class PlayerState : PositionedSource{
    override var session: ContentRequest? = null
    override var position: Int? = null
    var duration: Int? = null

    class ViewState(val eventType: TechnicalEvent) : PlayerState()

    /**
     * Like DataState, PayloadState and ContentState, these fields are var with null defaults, so
     * they can be filled after creation.
     */
    class SourceState(var sourceAction: SourceAction? = null, var sourceUrl: String? = null) : PlayerState()

    class DataState(var dataPayload: CommentViewHolder? = null) : PlayerState()

    class ChapterState(val eventType: ChapterEvent) : PlayerState()

    class SeekState(val action: CommentTitleFormatter, val seekTime: Int) : PlayerState()

    class TypeState(val type: BadgeSize) : PlayerState()

    class LayoutState(val action: LayoutAction) : PlayerState()

    class PayloadState(var payload: PlayerPayload? = null) : PlayerState()

    class ContentState(var contentAction: OverlayEvent? = null) : PlayerState()

    class UrlState(val action: UrlEvent) : PlayerState()

    class MediaState(val action: PauserollEvent) : PlayerState()

    class DaiActionState(val action: AdEvent2) : PlayerState()

    class AdState(val action: Interaction) : PlayerState()

    class PlayerEventState(val action: PlayerEvent) : PlayerState()

    class AudioState(val action: AudioAction) : PlayerState()

    /**
     * Label and language are optional and default to null.
     */
    class SubtitleState(val action: SubtitleAction, val subtitleLabel: String? = null, val subtitleLanguage: String? = null) : PlayerState()

    class ActionState(val action: UiAction) : PlayerState()

    class CastState(val action: UserAction) : PlayerState()

    class TrackState(val action: Source) : PlayerState()

    class StartState(val startPlayerAction: AdPlacement) : PlayerState()

    class OverlayState(val action: AdEvent3) : PlayerState()

    class SettingState(val evenType: NetworkSetting) : PlayerState()

    class HighlightState(val action: HighlightAction) : PlayerState()

    class QualityState(val action: QualityAction) : PlayerState()

    /**
     * Defaults to -1 rather than null; null is still accepted when passed explicitly.
     */
    class PositionState(val seekPosition: Int? = -1) : PlayerState()

    class PlaybackActionState(val action: BadgeType) : PlayerState()

    class FullScreenState(val displayMode: DisplayMode, val fullScreenCauseBy: FullscreenCause, val fullScreen: Boolean) : PlayerState()

    class EventTypeState(val eventType: BorderStrokes) : PlayerState()

    class ErrorState(val action: HeadlineViewModel, val error: FtvPlayerException?) : PlayerState()

    /**
     * These are plain classes, not objects: each instance is distinct and compares unequal to any
     * other.
     */
    class ResetState : PlayerState()

    class IdleState : PlayerState()
}
