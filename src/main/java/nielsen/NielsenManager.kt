/*
 * Turns player state events into calls on the Nielsen AppSdk, creating the SDK lazily and
 * reporting session start and end, pauses, playhead positions and content metadata. invoke hands
 * each event to onPlayerEvent, which sends it by subtype to a handler. The handlers share the
 * mutable fields below. currentItem must be set, by onItemChanged or a Started event, before start
 * sends anything. start must set started before positions are forwarded, and a preroll request is
 * consumed by the next buildMetadata.
 */
package nielsen

import android.content.Context
import com.nielsen.app.sdk.AppSdk
import com.nielsen.app.sdk.IAppNotifier
import core.content.ContentRequest.FtvVideo
import fr.telrobex.player.webservice.model.gateway.InfoOeuvreVideo
import fr.telrobex.player.webservice.model.gateway.Nielsen
import hashing.sha1
import app.player.logging.Logger
import org.json.JSONException
import org.json.JSONObject
import player.action.ErrorAction
import player.action.EventType
import player.action.PlayerEvent
import player.action.PlayerState
import player.action.PlayerState.CastState
import player.action.PlayerState.ErrorState
import player.action.PlayerState.EventTypeState
import player.action.PlayerState.PlayerEventState
import player.action.PlayerState.TypeState
import player.action.PlayerState.ViewState
import player.action.TechnicalEvent.BroadcastTimeStart
import player.action.TechnicalEvent.TechnicalStatus
import player.action.TypeAction
import player.action.UserAction.LoadItem
import app.player.state.Playable
import player.consent.Consent.ConsentState
import app.player.settings.AdvertisingIds
import core.content.ContentSource2

@SuppressWarnings("detekt:complexity")
class NielsenManager(
    private val context: Context,
    private val consentState: ConsentState
) : IAppNotifier, (PlayerState) -> Unit
{
    // Stays null until initSdk builds an AppSdk, and reset clears it. While it is null, every
    // sdk?. call is skipped and each start tries initSdk again.
    private var sdk: AppSdk? = null
    private var currentItem: FtvVideo? = null
    private var streamType: Playable? = null
    // Set by start and cleared by end. It gates end and the forwarding of playhead positions.
    private var started = false
    // Becomes true only when a new playhead position is sent, and is cleared by stop and end, so
    // sdk.stop is not sent twice in a row.
    private var playing = false
    // Set by a preroll request and cleared by the next buildMetadata that builds its whole object.
    private var prerollRequested = false
    // Starts at -1 so that the first position, even 0, counts as a change. end and reset leave it
    // as it is.
    private var playheadPosition: Long = -1

    // Only ON_ERROR is handled. An error flagged as not to be displayed only stops the report,
    // while a displayed or null error ends the session.
    private fun onPlayerError(event: ErrorState) {
        if (event.errorAction == ErrorAction.ON_ERROR) {
            val error = event.error
            if (error != null && !error.shouldDisplay) {
                stop()
            } else {
                end()
            }
        }
    }

    private fun onFirstEpgSuccess() {
        Logger.d(TAG, "onFirstEpgSuccess")
        start()
    }

    private fun onItemChanged(
        item: FtvVideo,
        retryable: Boolean
    ) {
        updateVideo(item)
        // A non-live item starts on every technical status, but a live one starts only when
        // retryable. Otherwise it waits for onFirstEpgSuccess, so a live, non-retryable item is
        // stored but not yet reported.
        if (currentItem?.isLive() == false || retryable) {
            start()
        }
    }

    private fun start() {
        // With no item, nothing is sent and started stays false.
        currentItem ?: return
        Logger.d(TAG, "start")
        val nielsen = (currentItem?.infoOeuvre as? InfoOeuvreVideo)?.latestMarkers?.nielsen
        // The SDK is created once, and only when the markers carry a non-empty apid. Without one,
        // play and loadMetadata below do nothing.
        if (sdk == null && !nielsen?.apid.isNullOrEmpty()) {
            initSdk(nielsen?.apid!!)
        }
        var appSdkConfig: JSONObject? = null
        try {
            appSdkConfig = JSONObject().put("channelName", nielsen?.channelName ?: "")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // started is set even when sdk is null, so later position events still update
        // playheadPosition.
        started = true
        sdk?.play(appSdkConfig)
        // buildMetadata also consumes prerollRequested, so a preroll seen before this start is
        // reported once.
        sdk?.loadMetadata(buildMetadata(nielsen))
    }

    private fun stop() {
        if (playing) {
            Logger.d(TAG, "stop")
            playing = false
            sdk?.stop()
        }
    }

    // The log reads the title of the item held before the swap, and a null item leaves currentItem
    // unchanged.
    private fun updateVideo(item: FtvVideo?) {
        Logger.d(
            TAG, "updateVideo " +
                    (currentItem?.infoOeuvre as? InfoOeuvreVideo)?.latestMarkers?.nielsen?.title
        )
        if (item != null) {
            currentItem = item
        }
    }

    @SuppressWarnings("ComplexMethod", "TooGenericExceptionCaught")
    fun buildMetadata(nielsen: Nielsen?): JSONObject? {
        var metadata: JSONObject? = null
        try {
            metadata = JSONObject()
                .put("type", nielsen?.type ?: "content")
                .put("assetid", nielsen?.assetId ?: "")
                .put("program", nielsen?.program ?: "")
                .put("title", nielsen?.title ?: "")
                .put("length", nielsen?.length ?: "86400")
                .put("islivestn", nielsen?.isLivesTn ?: "")
                .put(
                    "cli_md",
                    streamType
                        ?.let { if (it == Playable.LIVE) "LIVE" else "TIMESHIFTING" }
                        ?: nielsen?.cliMd ?: ""
                )
                .put("cli_ch", nielsen?.cliCh ?: "")
                .put("cli_cn", nielsen?.cliCn ?: "")
                .put("nol_p0", nielsen?.nolP0 ?: "")
                .put("nol_p1", nielsen?.nolP1 ?: "")
                .put("nol_p2", nielsen?.nolP2 ?: "")
                .put("nol_p3", nielsen?.nolP3 ?: "")
                .put("nol_p4", nielsen?.nolP4 ?: "")
                .put("nol_p5", nielsen?.nolP5 ?: "")
                .put("nol_p6", nielsen?.nolP6 ?: "")
                .put("nol_p7", nielsen?.nolP7 ?: "")
                .put("nol_p8", nielsen?.nolP8 ?: "")
                .put("nol_p9", nielsen?.nolP9 ?: "")
                .put("nol_p10", nielsen?.nolP10 ?: "")
                .put("nol_p11", nielsen?.nolP11 ?: "")
                .put(
                    "nol_p12",
                    (nielsen?.nolP12 ?: "").let { prefix ->
                        if (currentItem?.contentSource == ContentSource2.TUNNEL && (currentItem?.tunnelIndex ?: 0) > 0) {
                            // For example, a nol_p12 prefix "abc" on a TUNNEL item with tunnelId
                            // "t7" and tunnelIndex 2 gives "abc_t7_2". An index of 0 or null gives
                            // "abc_t7", and a non-tunnel item keeps "abc". For cli_md, a
                            // streamType set by onTimeshiftChange overrides the marker value: LIVE
                            // gives "LIVE" and any other Playable gives "TIMESHIFTING".
                            prefix + "_" + currentItem?.tunnelId + "_" + currentItem?.tunnelIndex
                        } else {
                            if (currentItem?.contentSource == ContentSource2.TUNNEL) (prefix + "_" + currentItem?.tunnelId) else prefix
                        }
                    }
                )
                .put("nol_p13", (nielsen?.nolP13 ?: "").plus(if (prerollRequested) "y" else "n"))
                .put("nol_p14", nielsen?.nolP14 ?: "")
                .put("nol_p15", nielsen?.nolP15 ?: "")
                .put("nol_p16", nielsen?.nolP16 ?: "")
                .put("nol_p17", nielsen?.nolP17 ?: "")
                .put("nol_p18", nielsen?.nolP18 ?: "")
                .put("nol_p19", nielsen?.nolP19 ?: "")
            // nol_p13 got "y" or "n" appended from the flag. The flag is cleared only after every
            // put has succeeded.
            prerollRequested = false
        } catch (e: JSONException) {
            Logger.e(TAG, "error when buildMetadata $e")
        }
        return metadata
    }

    // Does nothing unless started, then clears both flags and ends the SDK session.
    fun end() {
        if (started) {
            Logger.d(TAG, "end")
            playing = false
            started = playing
            sdk?.end()
        }
    }

    @SuppressWarnings("TooGenericExceptionCaught")
    fun initSdk(appId: String?) {
        try {
            val appSdkConfig = JSONObject().put(APP_ID_FIELD_NAME, appId)
            if (context.packageName.contains("preprod")) {
                appSdkConfig.put("nol_devDebug", "DEBUG")
            }
            // With consent DISABLED no AppSdk is built, so sdk stays null and all reporting is
            // skipped.
            if (consentState != ConsentState.DISABLED) {
                appSdkConfig.put(
                    "hem_sha1",

                    if (AdvertisingIds.email.isNullOrEmpty()) {
                        ""
                    } else {
                        // The email is sent only as a SHA-1 hash, and a null or empty email
                        // becomes "".
                        AdvertisingIds.email?.sha1()
                    }

                )
                // First-party ID is enabled only for ENABLED. Any other non-DISABLED state sends
                // false.
                appSdkConfig.put("enableFpid", consentState == ConsentState.ENABLED)
                sdk = AppSdk(context, appSdkConfig, this)
            }
        } catch (e: JSONException) {
            Logger.w(TAG, "Could not prepare JSONObject for appSdkConfig", e)
        }
    }

    fun onPlayerEvent(event: PlayerState) {
        // Events whose session is not an FtvVideo are dropped, errors included.
        val item = event.session as? FtvVideo ?: return

        when(event) {
            is ViewState -> {
                when (val viewEvent = event.viewEvent) {
                    is TechnicalStatus -> onItemChanged(item, viewEvent.retryable)
                    is BroadcastTimeStart -> onFirstEpgSuccess()
                    else -> { /* not handled */
                    }
                }
            }

            is CastState -> {
                when (val castAction = event.castAction) {
                    is LoadItem -> onTimeshiftChange(castAction.item)
                    else -> { /* not handled */
                    }
                }
            }

            is PlayerEventState -> onPlayheadEvent(event, item)
            is ErrorState -> onPlayerError(event)
            is TypeState -> onPlaybackStart(event)
            is EventTypeState -> onPrerollRequest(event)
            else -> { /* not handled */
            }
        }
    }

    fun onPrerollRequest(event: EventTypeState) {
        if (event.eventType == EventType.PREROLL_REQUEST) {
            prerollRequested = true
        }
    }

    // Lets the manager be registered as a (PlayerState) -> Unit listener.
    override fun invoke(event: PlayerState) {
        onPlayerEvent(event)
    }

    fun onPlaybackStart(event: TypeState) {
        val playbackAction = event.type
        // A START action sends a stop, which only takes effect if positions had been reported.
        if (playbackAction == TypeAction.START) {
            stop()
        }
    }

    fun onPlayheadEvent(event: PlayerEventState, item: FtvVideo) {
        when (val playerEvent = event.playerEvent) {
            is PlayerEvent.PauseEvent -> stop()
            is PlayerEvent.PositionUpdated -> (event.duration ?: event.position)?.toInt()?.let {
                // Only changed positions after start are sent. The first one sets playing, which
                // lets later pauses send stop.
                if (started && playheadPosition != it.toLong()) {
                    playing = true
                    playheadPosition = it.toLong()
                    Logger.d(TAG, "setPlayheadPosition $playheadPosition")
                    sdk?.setPlayheadPosition(playheadPosition)
                }
            }
            is PlayerEvent.Started -> updateVideo(item)
            is PlayerEvent.Stopped -> end()
            else -> { /* nothing */
            }
        }
    }

    fun onTimeshiftChange(item: Playable?) {
        Logger.d(TAG, "onTimeshiftChange")
        // A null item keeps the previous streamType. The end and start below restart the session
        // so the new metadata carries the updated cli_md, and end acts only if a session was
        // started.
        item?.let { streamType = it }
        end()
        start()
    }

    // SDK callbacks are only logged.
    override fun onAppSdkEvent(timestamp: Long, code: Int, message: String?) {
        Logger.d(TAG, "SDK callback onAppSdkEvent $message")
    }

    // Flags and playheadPosition are kept. The next start after an item arrives builds a new SDK
    // through initSdk.
    fun reset() {
        this.sdk = null
        this.currentItem = null
    }

    companion object {
        private const val APP_ID_FIELD_NAME = "appid"

        private const val TAG = "NielsenManager"
    }
}
