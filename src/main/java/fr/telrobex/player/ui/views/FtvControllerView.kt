package fr.telrobex.player.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import app.player.attributes.PlayerAttributes
import app.player.eco.SkipType
import app.player.resources.ControlButton
import app.player.resources.PlaybackAction
import app.player.resources.PlayerLayoutIds
import app.player.resources.PlayerViewIds
import app.player.state.Playable
import app.player.track.AudioTrack
import app.player.util.TimeFormatter
import app.player3.Analytics
import core.content.ContentRequest.FtvVideo
import fr.telrobex.player.webservice.model.gateway.BroadcastTime
import fr.telrobex.player.webservice.model.gateway.SkipSection
import fr.telrobex.player.webservice.model.gateway.SpriteSheet
import fr.telrobex.player.webservice.model.gateway.TimeshiftSegmentList
import fr.telrobex.player.webservice.model.highlights.HighlightList
import player.SeekRequest
import ui.fullscreen.DisplayMode
import java.util.Date

/**
 * The player's own control bar, which app/player/resources/FtvUiManager lays over the video: play/pause
 * (or stop on a live that cannot be paused), the seek bar with the position and the remaining time, the
 * live badge, the back arrow, the settings and accessibility buttons, fullscreen and the cast button. It
 * hands every click and seek to its [Listener] (FtvUiManager, which passes them on to the player).
 */
open class FtvControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : BasePlayerControls(context, attrs, defStyle) {

    interface Listener {
        fun onButtonClick(ftvPlayerControllerButton: PlaybackAction)
        fun onSeekTo(position: Long)
        fun onLiveClick()
        fun onSeekBarChanged(progress: Int, max: Int)
        val isFullscreen: Boolean
        val isOverlayEnabled: Boolean
        val isSeekEnabled: Boolean
        fun onStartSeeking()
        fun onStopSeeking()
        val isCasting: Boolean
        fun onNextClick()
        fun onPreviousClick()
        /** An action of the controls' composable buttons (ControlsContent's click-through). */
        fun onAction(action: PlaybackAction) = onButtonClick(action)
    }

    private val overlayView by lazy { findViewById<View>(PlayerViewIds.ftv_player_overlay) }
    private val playButton by lazy { findViewById<ImageButton>(PlayerViewIds.ftv_player_play_button) }
    private val backArrowView by lazy { findViewById<ImageButton>(PlayerViewIds.ftv_player_back_arrow) }
    private val settingsView by lazy { findViewById<View>(PlayerViewIds.ftv_player_settings) }
    private val accessibilityView by lazy { findViewById<View>(PlayerViewIds.ftv_player_accessibility) }
    private val castWrapperView by lazy { findViewById<ViewGroup>(PlayerViewIds.ftv_player_cast_button_wrapper) }
    private val liveView by lazy { findViewById<TextView>(PlayerViewIds.ftv_player_live) }
    private val positionView by lazy { findViewById<TextView>(PlayerViewIds.ftv_player_position) }
    private val seekBar by lazy { findViewById<TimeshiftSeekbar>(PlayerViewIds.ftv_player_seek_bar) }
    private val remainingTimeView by lazy { findViewById<TextView>(PlayerViewIds.ftv_player_remaining_time) }
    private val fullscreenView by lazy { findViewById<ImageButton>(PlayerViewIds.ftv_player_fullscreen) }
    private val toggleView by lazy { findViewById<View>(PlayerViewIds.accessibility_toggle_view) }

    private var controllerListener: Listener? = null

    /** Who the controls report to (FtvUiManager); set before the view is shown. */
    val listener: Listener
        get() = checkNotNull(controllerListener)
    private var playerAttributes: PlayerAttributes? = null

    /** The host's disabled buttons (FtvPlayer.disableItem); the back arrow shows only once enabled. */
    private val disabledButtons = mutableSetOf(ControlButton.BACK_ARROW)
    private var hasTracks = false
    private var restartInsteadOfResume = false
    private var seeking = false

    /** What the player gave for the current media; the skip, sprite and highlight views read them. */
    var skipSections: Map<SkipType, SkipSection?> = emptyMap()
        private set
    var spriteSheet: SpriteSheet? = null
        private set
    var highlights: HighlightList? = null
        private set
    var broadcastTime: BroadcastTime? = null
        private set
    var timeshiftSegments: TimeshiftSegmentList? = null
        private set
    var playableState: Playable? = null
        private set

    override val layoutId: Int
        get() = PlayerLayoutIds.ftv_player_controller_view

    /** The highlights' pins and preview (HighlightView), which report the user's picks to HighlightListenerAdapter. */
    val highlightPresenter: HighlightView by lazy {
        HighlightView(context).apply { listener = HighlightListenerAdapter(eventsManager, this@FtvControllerView) }
    }

    /** The bar's position, in seconds. */
    val currentPosition: Int
        get() = seekBar.progress

    fun setOverlayVisibility(visibility: Int) {
        overlayView.visibility = visibility
    }

    fun showControls(animated: Boolean) = updateState(true, animated)

    /**
     * Seeks to the highlight of [highlightedAt] from the bar's [position]: its place on the bar is
     * counted back from now, as HighlightView places the highlight's pin.
     */
    fun showHighlightAt(highlightedAt: Date?, position: Int, source: SeekRequest.Source) {
        val target = TimeFormatter.computeRemainingSeconds(highlightedAt?.time, seekBar.max, highlights?.timeDelay) ?: return
        if (target != position) controllerListener?.onSeekTo(target.toLong())
    }

    fun setListener(listener: Listener) {
        controllerListener = listener
    }

    fun setPlayerAttrs(attributes: PlayerAttributes?) {
        playerAttributes = attributes
    }

    override fun initView(eventsManager: Analytics) {
        super.initView(eventsManager)
        // The cast button, given before the view is built, goes into its wrapper.
        mediaRouteButton?.let { castWrapperView.addView(it) }
        // A tap on the video shows or hides the controls, as the ads controls' own tap does (CastControlView).
        setOnClickListener { toggleControls() }
        fullscreenView.setOnClickListener {
            controllerListener?.onButtonClick(PlaybackAction.Fullscreen(displayMode != DisplayMode.Fullscreen))
            updateFullscreenDescription()
        }
        settingsView.setOnClickListener { controllerListener?.onButtonClick(PlaybackAction.Settings) }
        accessibilityView.setOnClickListener { controllerListener?.onButtonClick(PlaybackAction.AccessibilitySettings) }
        liveView.setOnClickListener { controllerListener?.onLiveClick() }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    controllerListener?.onSeekBarChanged(progress, bar.max)
                    showTimes(progress, bar.max)
                }
            }

            override fun onStartTrackingTouch(bar: SeekBar) {
                seeking = true
                cancelAutoHide()
                controllerListener?.onStartSeeking()
            }

            override fun onStopTrackingTouch(bar: SeekBar) {
                seeking = false
                controllerListener?.onStopSeeking()
                if (controllerListener?.isSeekEnabled == true) {
                    controllerListener?.onSeekTo(bar.progress.toLong())
                }
                scheduleAutoHide()
            }
        })
        refreshButtons()
    }

    override fun onSecondaryAction() {
        controllerListener?.onButtonClick(PlaybackAction.BackArrow)
    }

    override fun onPlay() {
        controllerListener?.onButtonClick(if (restartInsteadOfResume) PlaybackAction.PlayAgain else PlaybackAction.Play)
    }

    override fun onPause() {
        controllerListener?.onButtonClick(PlaybackAction.Pause)
    }

    override fun onStop() {
        controllerListener?.onButtonClick(PlaybackAction.Stop)
    }

    override fun findPlayButton(): ImageButton = playButton

    override fun findSecondaryButton(): View = backArrowView

    override fun findFullscreenButton(): ImageButton = fullscreenView

    override fun findFullscreenView(): View = toggleView

    /** The play button's visibility is taken as the visibility of the whole control set, as in AdsControllerView. */
    override fun isVisible(): Boolean = playButton.visibility == View.VISIBLE

    override val viewsToAnimate: Array<View>
        get() = listOfNotNull(
            overlayView, playButton, seekBar, castWrapperView,
            backArrowView.takeIf { ControlButton.BACK_ARROW !in disabledButtons },
            settingsView.takeIf { ControlButton.SETTINGS !in disabledButtons },
            fullscreenView.takeIf { ControlButton.FULLSCREEN !in disabledButtons },
            accessibilityView.takeIf { hasTracks },
            liveView.takeIf { currentFtvVideo?.isLive() == true },
            positionView, remainingTimeView.takeIf { !seekBar.timeshiftActivated },
        ).toTypedArray()

    /** Shows the controls' views that the current media and the host allow, hides the others. */
    private fun refreshButtons() {
        val shown = viewsToAnimate.toSet()
        listOf(backArrowView, settingsView, fullscreenView, accessibilityView, liveView, positionView, remainingTimeView)
            .forEach { view ->
                if (view !in shown) view.visibility = View.GONE
                else if (!hiding && isVisible()) view.visibility = View.VISIBLE
            }
        seekBar.isEnabled = currentFtvVideo?.let { !it.isLive() || it.isTimeshiftable() } ?: true
    }

    private fun viewOf(item: ControlButton): View = when (item) {
        ControlButton.FULLSCREEN -> fullscreenView
        ControlButton.BACK_ARROW -> backArrowView
        ControlButton.SETTINGS -> settingsView
    }

    fun enableButton(item: ControlButton) {
        disabledButtons.remove(item)
        refreshButtons()
    }

    fun disableButton(item: ControlButton) {
        disabledButtons.add(item)
        refreshButtons()
    }

    /** True while the host lets [item]'s button show. */
    fun isReplayShown(item: ControlButton): Boolean =
        item !in disabledButtons && viewOf(item).visibility != View.GONE

    fun setPlayable(video: FtvVideo) {
        currentFtvVideo = video
        seekBar.timeshiftActivated = video.isTimeshiftable()
        refreshButtons()
        updatePlayButtonIcon()
    }

    /** The media is ready: the controls show its state. */
    fun show(video: FtvVideo) {
        setPlayable(video)
        updateState(true, false)
    }

    /** A new media: the controls show, as playing only once the player reports it plays (onPlaybackReady), not before. */
    override fun onVideoChanged(video: FtvVideo) {
        hasTracks = false
        setPlayable(video)
        updatePlaying(playing, true)
    }

    fun onDisplayModeChanged(displayMode: DisplayMode?) {
        applyDisplayMode(displayMode)
    }

    fun onClosedMedia() {
        hasTracks = false
        resetState()
        seekBar.progress = 0
        refreshButtons()
    }

    fun onPaused() {
        showControls()
    }

    fun hideControls(immediately: Boolean) {
        if (immediately) hideImmediately() else hide(200L)
    }

    fun setRestartInsteadOfResume(restart: Boolean) {
        restartInsteadOfResume = restart
    }

    fun setFrameIntroduction(skipIntro: SkipSection?, skipRecap: SkipSection?, comingNext: SkipSection?) {
        skipSections = mapOf(SkipType.INTRO to skipIntro, SkipType.RECAP to skipRecap, SkipType.COMING_NEXT to comingNext)
    }

    fun setWatermarkBitmap(sheet: SpriteSheet?) {
        spriteSheet = sheet
    }

    fun setHighlights(list: HighlightList?) {
        highlights = list
    }

    fun setAudioTracks(tracks: List<AudioTrack>?) {
        hasTracks = hasTracks || !tracks.isNullOrEmpty()
        refreshButtons()
    }

    fun setSubtitles(tracks: List<AudioTrack>?) {
        setAudioTracks(tracks)
    }

    fun setBroadcastTime(time: BroadcastTime?) {
        broadcastTime = time
    }

    fun setTimeshiftRange(segmentList: TimeshiftSegmentList, time: BroadcastTime?) {
        timeshiftSegments = segmentList
        broadcastTime = time
        seekBar.setSegments(segmentList, time)
    }

    fun showPlayableState(state: Playable) {
        playableState = state
        seekBar.timeshiftState = state
    }

    fun resetTimeshift() {
        timeshiftSegments = null
        playableState = null
        seekBar.resetState()
    }

    /**
     * Positions in seconds; the bar does not move while the user drags it. The player hands the media's
     * start offset as [duration] and the buffered share in percent: the bar spans the media's duration.
     */
    fun updateProgress(position: Int, duration: Int, bufferedPosition: Int?) {
        if (seeking) return
        seekBar.max = (currentFtvVideo?.media?.duration ?: duration).coerceAtLeast(0)
        seekBar.progress = position
        seekBar.secondaryProgress = ((bufferedPosition ?: 0).toLong() * seekBar.max / 100).toInt()
        showTimes(position, seekBar.max)
    }

    private fun showTimes(position: Int, duration: Int) {
        positionView.text = formatSeconds(position)
        remainingTimeView.text = "-" + formatSeconds((duration - position).coerceAtLeast(0))
    }

    private fun formatSeconds(seconds: Int): String {
        val hours = seconds / 3600
        val minutes = seconds / 60 % 60
        return if (hours > 0) "%d:%02d:%02d".format(hours, minutes, seconds % 60)
        else "%02d:%02d".format(minutes, seconds % 60)
    }
}
