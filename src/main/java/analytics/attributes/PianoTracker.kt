/*
 * Turns a stream of player state objects into Piano analytics events. invoke dispatches each state
 * by type to a track method, which picks a feature name and a parameter builder and hands both to
 * sendTrackedEvent. A PlayerReady state must come first, because initPiano creates the client,
 * settings and bootstrap parameters that every send uses; until then, or when tracking or consent
 * is off, the client is null and the send call is skipped. sendTrackedEvent filters once-per-media
 * events through sentKeys, which MediaSet clears, merges the shared parameters, and re-arms a
 * coroutine keep-alive that fires after 25 minutes without another send. Several boolean flags
 * limit other events to one send for the tracker's lifetime.
 */
package analytics.attributes

import android.content.Context
import app.player.util.AppVersionInfo
import app.player.util.PianoFormatter
import app.player.util.VisitorIdProvider
import app.player.attributes.PlayerAttributes
import app.player.settings.AdvertisingIds as PlayerSettings
import player.consent.Consent
import app.tracks.SelectionSource as ControlSource
import core.content.ContentRequest as FtvMedia
import core.content.FtvPianoTrackingData as IntegratorInfo
import ui.fullscreen.DisplayMode
import ui.fullscreen.FullscreenCause
import app.player.display.HighlightLocation
import fr.telrobex.player.webservice.model.gateway.InfoOeuvreVideo
import fr.telrobex.player.webservice.model.gateway.Piano
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.player.logging.Logger
import navigation.ExitOrigin
import piano.PianoClient
import piano.PianoEvent
import piano.PianoSettings
import player.model.PlaybackCause
import player.action.*
import player.action.PlayerState.*
import app.player.state.Playable
import player.action.AudioAction as SkipPreviousEvent
import player.action.QualityAction as SkipIntroEvent
import player.action.ChapterEvent as ReloadAction
import player.action.ErrorAction as RetryAction
import player.action.SettingsAction as SettingsEvent
import player.action.AdEvent3 as MidrollAction
import player.action.PauserollEvent as PauserollAction
import player.action.AdEvent2 as DaiAction
import player.action.PlayerState.ErrorState as RetryActionState

/**
 * Sends player interaction events to Piano Analytics.
 */
class PianoTracker(
    private val context: Context,
    private val attributes: PlayerAttributes,
    private val ftvConsentState: Consent.ConsentState,
    private val skipUserTracking: Boolean?,
    override val coroutineContext: CoroutineContext
) : (PlayerState) -> Unit, CoroutineScope {

    /**
     * Wall-clock millis of the latest send. It is 0 before any send and after stopKeepAlive, which
     * makes rescheduleKeepAlive see an elapsed time far beyond the 25-minute window and schedule
     * nothing.
     */
    private var lastSendTime: Long = 0
    /**
     * Copied from the debug setting in initPiano; it only gates the debug log line in
     * sendTrackedEvent.
     */
    private var logEnabled: Boolean = false
    /**
     * Null until initPiano succeeds, and null again whenever a ready media has tracking or consent
     * off. Every send goes through a safe call on it, so a null client means no event is sent,
     * while the rest of sendTrackedEvent still runs.
     */
    private var pianoClient: PianoClient? = null
    /**
     * Set in initPiano right after the client and passed with every send. It is not cleared when
     * tracking turns off, so it keeps the last enabled media's site and server.
     */
    private var pianoSettings: PianoSettings? = null
    /**
     * Shared parameters for every non keep-alive event of the current media. They are merged after
     * the feature parameters, so their keys win on collisions.
     */
    private var bootstrapParams: Map<String, String> = emptyMap()
    /**
     * The one pending keep-alive coroutine. Each call to scheduleKeepAlive cancels the previous
     * job before storing the new one.
     */
    private var delayedJob: Job? = null

    // Keys already sent for the once-per-media events (cleared on MediaSet)
    private val sentKeys = mutableSetOf<String>()

    /**
     * These flags limit the program-switch and recommendation events to one send each. Unlike
     * sentKeys, nothing in this class resets them on MediaSet, so they hold for the tracker's
     * whole lifetime.
     */
    private var castLiveTracked = false
    private var castBeforeProgramTracked = false
    private var recoAvailableTracked = false
    private var recoUnavailableTracked = false

    /**
     * Both start true, so the first pin click and the first highlight change carry the status
     * "premier". Each flips to false after its first event, whether or not that event was actually
     * sent.
     */
    private var firstClicMarqueur = true
    private var firstTempsForts = true

    // Events sent only once per media
    private val oncePerEvent = listOf(
        "affichage_metadonnees_zapette_1", "affichage_metadonnees_zapette_2",
        "scroll_metadonnees_zapette_1", "scroll_metadonnees_zapette_2",
        "affichage_tempsforts_panel", "affichage_tempsforts_timeline",
        "affichage_livechat_chat", "interaction_livechat_chat",
        "affichage_livechat_timeline", "interaction_livechat_timeline",
        "affichage_amorce_tunnel", "affichage_interface_tunnel", "scroll_interface_tunnel",
        "affichage_zapette_tunnel_tv", "scroll_zapette_tunnel_tv",
        "affichage_tempsforts"
    )

    /**
     * Dispatches on the runtime type of the state, and types not listed fall to the empty branch.
     * PreviousVideoState and NextVideoState share one handler that differs only by the direction
     * string.
     */
    override fun invoke(event: PlayerState) {
        when (event) {
            is ViewState -> onTechnicalEvent(event)
            is ComingNextState -> trackComingNext(event)
            is AudioState -> trackSkipPreviously(event)
            is QualityState -> trackSkipIntro(event)
            is RetryActionState -> trackRetry(event)
            is ErrorActionState -> trackDownloadError(event)
            is ChapterState -> trackReload(event)
            is SettingState -> trackNetworkSetting(event)
            is PlayerEventState -> trackBack(event)
            is AudioSubtitleState -> trackAudioSubtitles(event)
            is SourceState -> trackZapetteMetadata(event)
            is PayloadState -> trackLiveChat(event)
            is AdState -> trackTunnel(event)
            is ContentState -> trackTunnelTv(event)
            is PreviousVideoState -> trackTunnelNavigation(event, "previous")
            is NextVideoState -> trackTunnelNavigation(event, "next")
            is DataState -> trackPlayerToggle(event)
            is StartState -> trackStart(event)
            is LayoutState -> trackZoom(event)
            is SubtitleState -> trackSettings(event)
            is FullScreenState -> trackFullscreen(event)
            is OverlayState -> trackMidroll(event)
            is MediaState -> trackPauseroll(event)
            is DaiActionState -> trackDai(event)
            is SeekState -> trackSeek(event)
            is CastState -> trackTimeshifting(event)
            is HighlightState -> trackHighlights(event)
            is TrackState -> trackReco(event)
            else -> {}
        }
    }

    /**
     * MediaSet and PlayerReady are the only technical events used. MediaSet empties the
     * once-per-media record so those events can fire again for the new media, and PlayerReady
     * initializes the client from the ready media.
     */
    private fun onTechnicalEvent(event: ViewState) {
        when (event.viewEvent) {
            TechnicalEvent.MediaSet -> sentKeys.clear()
            TechnicalEvent.PlayerReady -> {
                val media = event.content
                // A PlayerReady without content leaves the previous client, settings and bootstrap
                // parameters untouched.
                if (media != null) {
                    initPiano(media)
                }
            }
            else -> {}
        }
    }

    /**
     * All five conditions must hold: a piano marker, its own tracking switch, a site id, a server,
     * and a consent state other than DISABLED. Any consent value except DISABLED passes here,
     * while buildBootstrapParams adds the user id only for ENABLED.
     */
    private fun isTrackingEnabled(piano: Piano?): Boolean {
        return piano != null &&
            piano.isTrackingEnabled() &&
            piano.getIdSite() != null &&
            piano.getServer() != null &&
            ftvConsentState != Consent.ConsentState.DISABLED
    }

    /**
     * Initializes the Piano client and the bootstrap params from the media's piano marker.
     */
    fun initPiano(ftvMedia: FtvMedia) {
        // A missing link anywhere in this chain yields null, which isTrackingEnabled rejects.
        val piano = ftvMedia.infoOeuvre?.markers?.piano
        if (isTrackingEnabled(piano)) {
            logEnabled = PlayerSettings.isDebugEnabled
            pianoClient = PianoClient.getInstance(context)
            // The `!!` calls below rely on isTrackingEnabled having just checked the marker, the
            // site id and the server for null.
            pianoSettings = PianoSettings.Builder()
                .setSiteId(piano!!.getIdSite()!!)
                .setServer(piano.getServer()!!)
                .setVisitorId(VisitorIdProvider.visitorId(context))
                .build()
            // Recomputed for each ready media, so consent and the user id are read at this moment,
            // not at each send.
            bootstrapParams = buildBootstrapParams(piano.getIdSite()!!.toString(), ftvMedia.integratorInfo)
        } else {
            // Only the client is cleared here. Settings and bootstrap parameters keep their old
            // values, but they are not sent because the send call needs the client.
            pianoClient = null
        }
    }

    /**
     * Builds the per-media parameters shared by all events. Most values pass through slugify,
     * while app_version and content_id are inserted as given.
     */
    fun buildBootstrapParams(idSite: String, integratorInfo: IntegratorInfo): Map<String, String> {
        val params = mutableMapOf(
            "site_id" to PianoFormatter.slugify(idSite),
            "page" to PianoFormatter.slugify(integratorInfo.page),
            "page_type" to PianoFormatter.slugify(integratorInfo.pageType),
            "visitor_login_status" to PianoFormatter.slugify(integratorInfo.visitorLoginStatus?.toString()),
            "app_version" to AppVersionInfo.getVersionName(context),
            "player_version" to PianoFormatter.slugify("7.8.0"),
            "content_id" to integratorInfo.contentId
        )
        // The user id is attached only when consent is ENABLED and a user id is set. Any other
        // consent state, or a null id, leaves user_id out of the map.
        if (ftvConsentState == Consent.ConsentState.ENABLED) {
            if (PlayerSettings.userId != null) {
                params["user_id"] = PlayerSettings.userId!!
            }
        }
        return params
    }

    /**
     * Sends an event when tracking is enabled for the media, then re-arms the keep-alive.
     * Once-per-media events are only sent for their first occurrence.
     */
    private fun sendTrackedEvent(
        feature: String,
        onceKey: String = feature,
        event: PositionedSource,
        eventName: String = "player.interaction",
        paramBuilder: () -> Map<String, Any>
    ) {
        // This check runs before the parameter lambda, so builders of suppressed or disabled
        // events are never evaluated. For a once-per-media key, passing the check also records the
        // key, even when the client is null and nothing is sent.
        if (isEventEnabled(onceKey, event)) {
            if (logEnabled) {
                Logger.d("Piano", "$eventName$feature for visitorID : ${VisitorIdProvider.visitorId(context)}")
            }
            // Keep-alive events carry no parameters at all: no feature, bootstrap or highlight
            // keys.
            val params: Map<String, Any> = if (feature != "keep_alive") {
                val highlightParams = buildHighlightParams(event)
                // Map plus keeps the right-hand value on duplicate keys, so highlight overrides
                // bootstrap and bootstrap overrides the feature parameters. For example, a feature
                // map holding "page" would be replaced by the bootstrap "page". The merged map
                // then goes through copyWithoutBlankValues.
                PianoParamsFactory.copyWithoutBlankValues(paramBuilder() + bootstrapParams + highlightParams)
            } else {
                emptyMap()
            }
            // The client is only ever set non-null in initPiano, right before the settings are
            // built, so a real send always gets the settings built for that client.
            pianoClient?.send(PianoEvent(eventName, params), pianoSettings)
            // The timestamp and the keep-alive are updated for every enabled event, keep-alives
            // included. Each keep-alive therefore re-arms the next one, and they repeat every 25
            // minutes until another event arrives or stopKeepAlive is called.
            lastSendTime = System.currentTimeMillis()
            scheduleKeepAlive(event)
        }
    }

    /**
     * Tracking is judged from the event's own media marker, not from the marker initPiano saw.
     * Consent is not checked here; it acts only through the client being null.
     */
    private fun isEventEnabled(onceKey: String, event: PositionedSource): Boolean {
        val piano = event.content?.infoOeuvre?.markers?.piano ?: return false
        // The short circuit stores only keys that are in oncePerEvent. Set.add returns false when
        // the key is already present, so the first "affichage_livechat_chat" after MediaSet passes
        // and a second one is dropped.
        return piano.isTrackingEnabled() && (onceKey !in oncePerEvent || sentKeys.add(onceKey))
    }

    /**
     * Always yields exactly one "highlight" key. A missing marker or highlight reaches slugify as
     * null.
     */
    private fun buildHighlightParams(event: PositionedSource): Map<String, String> {
        val highlight = event.content?.infoOeuvre?.markers?.piano?.getHighlight()
        return mutableMapOf("highlight" to PianoFormatter.slugify(highlight))
    }

    private fun buildFeatureParams(
        feature: String,
        event: PositionedSource,
        interaction: String? = null,
        featureStatus: String? = null,
        slugifyStatus: Boolean = true,
        cause: String? = null
    ): Map<String, String> {
        // Six base keys are always present, each read from the event's piano marker and slugified.
        // A missing media or marker passes null to slugify.
        val params = mutableMapOf(
            "feature" to PianoFormatter.slugify(feature),
            "content_type" to PianoFormatter.slugify(event.content?.infoOeuvre?.markers?.piano?.getContentType()),
            "content_status" to PianoFormatter.slugify(event.content?.infoOeuvre?.markers?.piano?.getContentStatus()),
            "channel" to PianoFormatter.slugify(event.content?.infoOeuvre?.markers?.piano?.getChannel()),
            "channel_type" to PianoFormatter.slugify(event.content?.infoOeuvre?.markers?.piano?.getChannelType()),
            "program" to PianoFormatter.slugify(event.content?.infoOeuvre?.markers?.piano?.getProgramName())
        )
        val media = event.content
        // Progression is added only for on-demand media, so live or timeshiftable content gets no
        // progression key. PianoParamsFactory computes it from the media and the event position.
        if (media != null && !media.isLive() && !media.isTimeshiftable()) {
            params["progression"] = PianoFormatter.slugify(PianoParamsFactory.progression(media, event.position))
        }
        // Each optional key appears only when its argument is non-null, so callers pass null to
        // omit a key. Passing slugifyStatus as false keeps the status as given, for values that
        // are already formatted, such as joined language lists or speed labels.
        if (featureStatus != null) {
            params["feature_status"] = if (slugifyStatus) PianoFormatter.slugify(featureStatus) else featureStatus
        }
        if (interaction != null) {
            params["interaction"] = PianoFormatter.slugify(interaction)
        }
        if (cause != null) {
            params["cause"] = PianoFormatter.slugify(cause)
        }
        return params
    }

    /**
     * The when is exhaustive over the three sources without an else branch, so a new source value
     * needs a new label here.
     */
    private fun controlSourceLabel(source: ControlSource): String {
        return when (source) {
            ControlSource.CAST -> "cast"
            ControlSource.MEDIA_SESSION -> "mediasession"
            ControlSource.UI -> "clic"
        }
    }

    // ========== KEEPALIVE ==========

    private fun sendKeepAlive(event: PositionedSource) {
        // Goes through sendTrackedEvent, so keep-alives pass the same tracking check and update
        // lastSendTime and the next keep-alive. "keep_alive" is not in oncePerEvent, so it may
        // repeat.
        sendTrackedEvent("keep_alive", event = event, eventName = "player.keepalive") { emptyMap() }
    }

    private fun scheduleKeepAlive(event: PositionedSource, delayMs: Long = KEEPALIVE_DURATION) {
        // Cancelling first replaces any pending keep-alive, so a burst of events leads to one
        // keep-alive 25 minutes after the last of them.
        delayedJob?.cancel()
        // The job is launched with this scope's own context, so if that context holds a Job,
        // cancelling it also ends the pending keep-alive.
        delayedJob = launch(coroutineContext) {
            delay(delayMs)
            // The captured event is the one whose media the keep-alive later checks tracking
            // against.
            sendKeepAlive(event)
        }
    }

    /**
     * Re-arms the keep-alive for the remaining part of the window since the last sent event.
     */
    fun rescheduleKeepAlive(playback: FtvMedia?, playbackPosition: Int?, playbackDuration: Int?) {
        // Example: a last send 10 minutes ago gives an elapsed 600,000 ms, below the 1,500,000 ms
        // window, so the keep-alive is re-armed for the remaining 900,000 ms. At or beyond the
        // window, nothing is scheduled.
        val elapsed = System.currentTimeMillis() - lastSendTime
        if (elapsed < KEEPALIVE_DURATION) {
            // The given media and position are wrapped in an ad-hoc PositionedSource, so the later
            // keep-alive has a media to check tracking against.
            scheduleKeepAlive(object : PositionedSource {
                override val session: FtvMedia? = playback
                override val position = playbackPosition
            }, KEEPALIVE_DURATION - elapsed)
        }
    }

    /**
     * Cancels the pending keep-alive and zeroes lastSendTime, so rescheduleKeepAlive does nothing
     * until a new event is sent.
     */
    fun stopKeepAlive() {
        delayedJob?.cancel()
        lastSendTime = 0L
    }

    // ========== EVENTS ==========

    private fun trackComingNext(event: ComingNextState) {
        // Each action maps to its own feature name, and other actions are ignored. The skip, intro
        // and live chat handlers below follow the same pattern, with one feature per action and
        // only the feature parameters.
        when (event.playbackAction) {
            ComingNextAction.SHOW -> sendTrackedEvent("affichage_coming_next", event = event) {
                buildFeatureParams("affichage_coming_next", event)
            }
            ComingNextAction.CLIC -> sendTrackedEvent("clic_coming_next", event = event) {
                buildFeatureParams("clic_coming_next", event)
            }
            else -> {}
        }
    }

    private fun trackSkipPreviously(event: AudioState) {
        when (event.audioAction) {
            SkipPreviousEvent.SHOW -> sendTrackedEvent("affichage_skip_previously", event = event) {
                buildFeatureParams("affichage_skip_previously", event)
            }
            SkipPreviousEvent.CLICK -> sendTrackedEvent("clic_skip_previously", event = event) {
                buildFeatureParams("clic_skip_previously", event)
            }
            else -> {}
        }
    }

    private fun trackSkipIntro(event: QualityState) {
        when (event.qualityAction) {
            SkipIntroEvent.SHOW -> sendTrackedEvent("affichage_skip_intro", event = event) {
                buildFeatureParams("affichage_skip_intro", event)
            }
            SkipIntroEvent.CLICK -> sendTrackedEvent("clic_skip_intro", event = event) {
                buildFeatureParams("clic_skip_intro", event)
            }
            else -> {}
        }
    }

    private fun trackRetry(event: RetryActionState) {
        when (event.errorAction) {
            RetryAction.ON_SHOW_RETRY -> sendTrackedEvent("reessayer", event = event) {
                val playerError = event.error?.error
                // With no error, the code falls back to an empty string. Either way it is turned
                // into a string for feature_status.
                val errorCode = if (playerError != null) playerError.code else ""
                buildFeatureParams("reessayer", event, featureStatus = errorCode.toString())
            }
            else -> {}
        }
    }

    private fun trackDownloadError(event: ErrorActionState) {
        sendTrackedEvent("erreur_telechargement", event = event) {
            // The status is the state's seekPosition rendered as a string.
            buildFeatureParams("erreur_telechargement", event, featureStatus = event.seekPosition.toString())
        }
    }

    private fun trackReload(event: ChapterState) {
        // Only the SHOW action is tracked, and other chapter events send nothing.
        if (event.chapterEvent == ReloadAction.SHOW) {
            sendTrackedEvent("affichage_interface_reload", event = event) {
                buildFeatureParams("affichage_interface_reload", event)
            }
        }
    }

    private fun trackNetworkSetting(event: SettingState) {
        when (val setting = event.setting) {
            is NetworkSetting.SettingDisabled -> {
                // The disabled-setting display reports the current state as "active" or
                // "desactive". The enabled-setting choice below reports the change as "activation"
                // or "desactivation".
                val status = if (setting.enabled) "active" else "desactive"
                sendTrackedEvent("affichage_player_green", event = event) {
                    buildFeatureParams("affichage_player_green", event, featureStatus = status)
                }
            }
            is NetworkSetting.SettingEnabled -> {
                val status = if (setting.enabled) "activation" else "desactivation"
                sendTrackedEvent("choix_player_green", event = event) {
                    buildFeatureParams("choix_player_green", event, featureStatus = status)
                }
            }
            is NetworkSetting.WifiSetting -> sendTrackedEvent("parametres_wifi", event = event) {
                buildFeatureParams("parametres_wifi", event)
            }
            else -> {}
        }
    }

    private fun trackBack(event: PlayerEventState) {
        // Only the back-arrow press is tracked, with the interaction fixed to "clic".
        if (event.playerEvent == PlayerEvent.BackArrowPressed) {
            sendTrackedEvent("back", event = event) {
                buildFeatureParams("back", event, interaction = "clic")
            }
        }
    }

    private fun trackAudioSubtitles(event: AudioSubtitleState) {
        when (val action = event.action) {
            is AudioSubtitleAction.Shown -> {
                // Example: one subtitle track and two audio tracks give "multi_langue". One of
                // each leaves featureStatus null, so no feature_status key is sent.
                val multiLanguage = action.subtitleTrackCount > 1 || action.audioTrackCount > 1
                sendTrackedEvent("affichage_sous_titres_audio", event = event) {
                    buildFeatureParams(
                        "affichage_sous_titres_audio", event,
                        featureStatus = if (multiLanguage) "multi_langue" else null
                    )
                }
            }
            is AudioSubtitleAction.AccessibilitySettings -> sendTrackedEvent("parametres_accessibilite", event = event) {
                buildFeatureParams("parametres_accessibilite", event)
            }
            is AudioSubtitleAction.AudioChoice -> sendTrackedEvent("choix_audio", event = event) {
                // The language is wrapped in a one-element array for PianoFormatter.join and sent
                // without another slugify. A track without a language passes a null element.
                val interaction = controlSourceLabel(action.source)
                val language = action.track?.lang
                buildFeatureParams(
                    "choix_audio", event,
                    interaction = interaction,
                    featureStatus = PianoFormatter.join(arrayOf<String?>(language)),
                    slugifyStatus = false
                )
            }
            is AudioSubtitleAction.SubtitleChoice -> sendTrackedEvent("choix_sous_titres", event = event) {
                buildFeatureParams("choix_sous_titres", event)
            }
            else -> {}
        }
    }

    private fun trackZapetteMetadata(event: SourceState) {
        when (val origin = event.sourceAction) {
            is ZapetteMetadataEvent.ZapetteDisplay -> sendTrackedEvent("affichage_metadonnees_zapette", "affichage_metadonnees_zapette_1", event) {
                buildFeatureParams("affichage_metadonnees_zapette", event, interaction = "clic") +
                    PianoParamsFactory.contentCategoryParams(origin.value)
            }
            is ZapetteMetadataEvent.ZapetteTab -> {
                // The active flag picks between two once keys, so each variant is sent at most
                // once per media under the same feature name. The scroll branch below follows the
                // same rule.
                val onceKey = if (origin.active) "affichage_metadonnees_zapette_1" else "affichage_metadonnees_zapette_2"
                sendTrackedEvent("affichage_metadonnees_zapette", onceKey, event) {
                    buildFeatureParams("affichage_metadonnees_zapette", event, interaction = "tab") +
                        PianoParamsFactory.contentCategoryParams(origin.value)
                }
            }
            is ZapetteMetadataEvent.ZapetteScroll -> {
                val onceKey = if (origin.active) "scroll_metadonnees_zapette_1" else "scroll_metadonnees_zapette_2"
                sendTrackedEvent("scroll_metadonnees_zapette", onceKey, event) {
                    buildFeatureParams("scroll_metadonnees_zapette", event) +
                        PianoParamsFactory.contentCategoryParams(origin.value)
                }
            }
            is ZapetteMetadataEvent.ZapetteClick -> sendTrackedEvent("clic_metadonnees_zapette", event = event) {
                // The state's sourceUrl becomes feature_status and the origin's cause becomes the
                // cause key. Clicks are not in oncePerEvent, so they are sent every time.
                buildFeatureParams("clic_metadonnees_zapette", event, featureStatus = event.sourceUrl, cause = origin.cause) +
                    PianoParamsFactory.contentCategoryParams(origin.value)
            }
            else -> {}
        }
    }

    private fun trackLiveChat(event: PayloadState) {
        // The welcome display and click repeat freely. The chat and timeline display and
        // interaction keys are in oncePerEvent, so each of those goes out once per media.
        when (event.payload) {
            LiveChatAction.ON_SHOW_WELCOME -> sendTrackedEvent("affichage_livechat_welcome", event = event) {
                buildFeatureParams("affichage_livechat_welcome", event)
            }
            LiveChatAction.CLIC_CTA_WELCOME -> sendTrackedEvent("clic_livechat_welcome", event = event) {
                buildFeatureParams("clic_livechat_welcome", event)
            }
            LiveChatAction.ON_SHOW_CHAT -> sendTrackedEvent("affichage_livechat_chat", event = event) {
                buildFeatureParams("affichage_livechat_chat", event)
            }
            LiveChatAction.ON_SEND_MESSAGE -> sendTrackedEvent("interaction_livechat_chat", event = event) {
                buildFeatureParams("interaction_livechat_chat", event)
            }
            LiveChatAction.ON_SHOW_TIMELINE -> sendTrackedEvent("affichage_livechat_timeline", event = event) {
                buildFeatureParams("affichage_livechat_timeline", event)
            }
            LiveChatAction.ON_INTERACT_WITH_TIMELINE -> sendTrackedEvent("interaction_livechat_timeline", event = event) {
                buildFeatureParams("interaction_livechat_timeline", event)
            }
            else -> {}
        }
    }

    private fun trackTunnel(event: AdState) {
        when (val action = event.adAction) {
            // The teaser display, the scroll and the interface display are once-per-media. The
            // video choice and the auto-chain toggle are sent on each action.
            Interaction.ENABLED -> sendTrackedEvent("affichage_amorce_tunnel", event = event) {
                buildFeatureParams("affichage_amorce_tunnel", event)
            }
            Interaction.SCROLL -> sendTrackedEvent("scroll_interface_tunnel", event = event) {
                buildFeatureParams("scroll_interface_tunnel", event)
            }
            is Interaction.ToggleState -> sendTrackedEvent("affichage_interface_tunnel", event = event) {
                // The toggle's flag picks the interaction: true gives "clic" and false gives
                // "swipe".
                buildFeatureParams("affichage_interface_tunnel", event, interaction = if (action.enabled) "clic" else "swipe")
            }
            Interaction.CLICK -> sendTrackedEvent("choix_video_tunnel", event = event) {
                buildFeatureParams("choix_video_tunnel", event)
            }
            is Interaction.ToggleEnabled -> {
                val status = if (action.enabled) "activation" else "desactivation"
                sendTrackedEvent("enchainement_auto_tunnel", event = event) {
                    buildFeatureParams("enchainement_auto_tunnel", event, featureStatus = status)
                }
            }
            else -> {}
        }
    }

    private fun trackTunnelTv(event: ContentState) {
        when (val action = event.contentAction) {
            // Display and scroll are once-per-media. The title-pair click is sent every time, with
            // the subtitle as status plus the zapetteTunnelParams entries.
            OverlayEvent.ShowOverlay -> sendTrackedEvent("affichage_zapette_tunnel_tv", event = event) {
                buildFeatureParams("affichage_zapette_tunnel_tv", event)
            }
            OverlayEvent.ScrollOverlay -> sendTrackedEvent("scroll_zapette_tunnel_tv", event = event) {
                buildFeatureParams("scroll_zapette_tunnel_tv", event)
            }
            is OverlayEvent.TitlePair -> sendTrackedEvent("clic_zapette_tunnel_tv", event = event) {
                buildFeatureParams("clic_zapette_tunnel_tv", event, featureStatus = action.subtitle) +
                    PianoParamsFactory.zapetteTunnelParams(action)
            }
            else -> {}
        }
    }

    private fun trackTunnelNavigation(event: PositionedSource, direction: String) {
        // The direction from invoke, "previous" or "next", becomes feature_status under one shared
        // feature.
        sendTrackedEvent("next_previous_tunnel", event = event) {
            buildFeatureParams("next_previous_tunnel", event, featureStatus = direction)
        }
    }

    private fun trackPlayerToggle(event: DataState) {
        // A state without a payload sends nothing.
        val payload = event.dataPayload ?: return
        // Both whens are exhaustive without an else branch, so a new toggle or origin value needs
        // a branch here. The origin only affects the interaction of Open, and the other toggles
        // report "clic".
        val status = when (payload) {
            is PlayerToggle.Open -> "activation"
            is PlayerToggle.Close -> "desactivation"
            is PlayerToggle.Dismiss -> "fermeture"
        }
        val interaction = if (payload is PlayerToggle.Open) {
            when (payload.origin) {
                ExitOrigin.PLAYER_BUTTON -> "clic"
                ExitOrigin.HOME -> "home"
                ExitOrigin.BACK -> "back"
            }
        } else {
            "clic"
        }
        // Sent with an empty feature name, and the interaction and status carry the meaning.
        sendTrackedEvent("", event = event) {
            buildFeatureParams("", event, interaction = interaction, featureStatus = status)
        }
    }

    private fun trackStart(event: StartState) {
        when (event.startAction) {
            is AdPlacement.SourcedPlacement -> sendTrackedEvent("lancement_sans_pub", event = event, eventName = "player.start") {
                buildFeatureParams("lancement_sans_pub", event)
            }
            is AdPlacement.IndexRange -> sendTrackedEvent("lancement_avant_pub", event = event, eventName = "player.start") {
                buildFeatureParams("lancement_avant_pub", event)
            }
            is AdPlacement.RangePlacement -> sendTrackedEvent("lancement_apres_pub", event = event, eventName = "player.start") {
                buildFeatureParams("lancement_apres_pub", event)
            }
            else -> {}
        }
    }

    private fun trackZoom(event: LayoutState) {
        // ZOOM_IN reports "fill" and ZOOM_OUT an empty status. The when is exhaustive over both
        // values.
        val status = when (event.layoutAction) {
            ZoomAction.ZOOM_IN -> "fill"
            ZoomAction.ZOOM_OUT -> ""
        }
        sendTrackedEvent("zoom", event = event) {
            buildFeatureParams("zoom", event, featureStatus = status)
        }
    }

    private fun trackSettings(event: SubtitleState) {
        when (event.subtitleAction) {
            // The speed labels come from PianoParamsFactory and the quality labels from
            // subtitleLabel, all sent unslugified. The plain settings display has no status.
            SettingsEvent.SHOW -> sendTrackedEvent("affichage_parametres", event = event) {
                buildFeatureParams("affichage_parametres", event)
            }
            SettingsEvent.SHOW_SPEED -> sendTrackedEvent("affichage_vitesse_de_lecture", event = event) {
                buildFeatureParams(
                    "affichage_vitesse_de_lecture", event,
                    featureStatus = PianoParamsFactory.displayedSpeedLabel(event),
                    slugifyStatus = false
                )
            }
            SettingsEvent.CLIC_SPEED -> sendTrackedEvent("choix_vitesse_de_lecture", event = event) {
                buildFeatureParams(
                    "choix_vitesse_de_lecture", event,
                    featureStatus = PianoParamsFactory.selectedSpeedLabel(event),
                    slugifyStatus = false
                )
            }
            SettingsEvent.SHOW_QUALITY -> sendTrackedEvent("affichage_qualite", event = event) {
                buildFeatureParams("affichage_qualite", event, featureStatus = event.subtitleLabel, slugifyStatus = false)
            }
            SettingsEvent.CLIC_QUALITY -> sendTrackedEvent("choix_qualite", event = event) {
                buildFeatureParams("choix_qualite", event, featureStatus = event.subtitleLabel, slugifyStatus = false)
            }
            else -> {}
        }
    }

    private fun trackFullscreen(event: FullScreenState) {
        when (event.displayMode) {
            // Entering fullscreen is tracked only for a click or an orientation change, and any
            // other cause sends nothing.
            DisplayMode.Fullscreen -> {
                if (event.fullScreenCause == FullscreenCause.CLICK) {
                    sendTrackedEvent("fullscreen", event = event) {
                        buildFeatureParams("fullscreen", event, interaction = "clic", featureStatus = "activation")
                    }
                } else if (event.fullScreenCause == FullscreenCause.ORIENTATION) {
                    sendTrackedEvent("fullscreen", event = event) {
                        buildFeatureParams("fullscreen", event, interaction = "changement_orientation", featureStatus = "activation")
                    }
                }
            }
            // Leaving fullscreen also accepts BACK as a cause. Each case reports "desactivation"
            // with its own interaction.
            DisplayMode.InLine -> when (event.fullScreenCause) {
                FullscreenCause.CLICK -> sendTrackedEvent("fullscreen", event = event) {
                    buildFeatureParams("fullscreen", event, interaction = "clic", featureStatus = "desactivation")
                }
                FullscreenCause.ORIENTATION -> sendTrackedEvent("fullscreen", event = event) {
                    buildFeatureParams("fullscreen", event, interaction = "changement_orientation", featureStatus = "desactivation")
                }
                FullscreenCause.BACK -> sendTrackedEvent("fullscreen", event = event) {
                    buildFeatureParams("fullscreen", event, interaction = "back", featureStatus = "desactivation")
                }
                else -> {}
            }
            else -> {}
        }
    }

    private fun trackMidroll(event: OverlayState) {
        val action = event.overlayAction
        // The checks run in order: no midroll or capping first, then the pair subtype, then the
        // range subtype. Any other action sends nothing.
        if (action is MidrollAction.NoMidroll || action == MidrollAction.ON_CAPPING) {
            trackMidrollWithoutAds(event)
        } else if (action is MidrollAction.AdCappingPair) {
            trackMidrollBeforeAds(event)
        } else if (action is MidrollAction.AdCappingRange) {
            trackMidrollAfterAds(event)
        }
    }

    private fun trackMidrollAfterAds(event: OverlayState) {
        // Midroll events use the "player.midroll" name. Both variants with ads add break, ad and
        // midroll ad parameters after the feature parameters, so those keys win on collisions.
        sendTrackedEvent("midroll_apres_pub", event = event, eventName = "player.midroll") {
            buildFeatureParams("midroll_apres_pub", event) +
                PianoParamsFactory.adBreakParams(event) +
                PianoParamsFactory.adParams(event) +
                PianoParamsFactory.midrollAdParams(event)
        }
    }

    private fun trackMidrollBeforeAds(event: OverlayState) {
        sendTrackedEvent("midroll_avant_pub", event = event, eventName = "player.midroll") {
            buildFeatureParams("midroll_avant_pub", event) +
                PianoParamsFactory.adBreakParams(event) +
                PianoParamsFactory.adParams(event) +
                PianoParamsFactory.midrollAdParams(event)
        }
    }

    private fun trackMidrollWithoutAds(event: OverlayState) {
        sendTrackedEvent("midroll_sans_pub", event = event, eventName = "player.midroll") {
            // Only the no-ad variant adds a cause, taken from PianoParamsFactory.midrollCause, and
            // it leaves out the midroll ad parameters.
            buildFeatureParams("midroll_sans_pub", event, cause = PianoParamsFactory.midrollCause(event)) +
                PianoParamsFactory.adBreakParams(event) +
                PianoParamsFactory.adParams(event)
        }
    }

    private fun trackPauseroll(event: MediaState) {
        // NoPauseroll is matched by type and the two start actions by equality. Other actions are
        // ignored.
        when (event.mediaAction) {
            is PauserollAction.NoPauseroll -> trackPauserollWithoutAds(event)
            PauserollAction.START_BEFORE_ADS -> trackPauserollBeforeAds(event)
            PauserollAction.START_AFTER_ADS -> trackPauserollAfterAds(event)
            else -> {}
        }
    }

    private fun trackPauserollAfterAds(event: MediaState) {
        // Pauseroll events use the "player.pauseroll" name and, like midrolls, carry break and ad
        // parameters after the feature parameters.
        sendTrackedEvent("pauseroll_apres_pub", event = event, eventName = "player.pauseroll") {
            buildFeatureParams("pauseroll_apres_pub", event) +
                PianoParamsFactory.adBreakParams(event) +
                PianoParamsFactory.adParams(event) +
                PianoParamsFactory.adParams(event)
        }
    }

    private fun trackPauserollBeforeAds(event: MediaState) {
        sendTrackedEvent("pauseroll_avant_pub", event = event, eventName = "player.pauseroll") {
            buildFeatureParams("pauseroll_avant_pub", event) +
                PianoParamsFactory.adBreakParams(event) +
                PianoParamsFactory.adParams(event)
        }
    }

    private fun trackPauserollWithoutAds(event: MediaState) {
        sendTrackedEvent("pauseroll_sans_pub", event = event, eventName = "player.pauseroll") {
            // The no-ad variant adds its cause from PianoParamsFactory.pauserollCause.
            buildFeatureParams("pauseroll_sans_pub", event, cause = PianoParamsFactory.pauserollCause(event)) +
                PianoParamsFactory.adBreakParams(event) +
                PianoParamsFactory.adParams(event)
        }
    }

    private fun trackDai(event: DaiActionState) {
        // Start and timestamp actions are both sent under "player.dai", and other actions are
        // ignored.
        when (event.daiAction) {
            is DaiAction.DaiStartEvent -> trackDaiStart(event)
            is DaiAction.TimestampEvent -> trackDaiTimestamp(event)
            else -> {}
        }
    }

    private fun trackDaiTimestamp(event: DaiActionState) {
        sendTrackedEvent("", event = event, eventName = "player.dai") {
            // The DAI type is read only when the media info is an InfoOeuvreVideo. Otherwise it is
            // null and no feature_status key is sent.
            val daiType = (event.content?.infoOeuvre as? InfoOeuvreVideo)?.video?.daiType
            buildFeatureParams("", event, featureStatus = daiType) + PianoParamsFactory.adParams(event)
        }
    }

    private fun trackDaiStart(event: DaiActionState) {
        sendTrackedEvent("", event = event, eventName = "player.dai") {
            val daiType = (event.content?.infoOeuvre as? InfoOeuvreVideo)?.video?.daiType
            buildFeatureParams("", event, featureStatus = daiType) + PianoParamsFactory.adParams(event)
        }
    }

    private fun trackSeek(event: SeekState) {
        // The start of a seek is ignored; only the later seek actions are reported.
        if (event.seekAction == SeekAction.ON_START_SEEK) {
            return
        }
        // Click seeks report "clic" and gesture seeks report "gesture". Other actions get no
        // interaction key.
        val interaction = when (event.seekAction) {
            SeekAction.CLICK_BACKWARD, SeekAction.CLICK_FORWARD -> "clic"
            SeekAction.CLICK_BACKWARD_FROM_GESTURE, SeekAction.CLICK_FORWARD_FROM_GESTURE -> "gesture"
            else -> null
        }
        val status = when (event.seekAction) {
            // The end of a seek reports "seek_" followed by the progression at the seek time. This
            // path dereferences content with `!!`, so it requires a media on the state.
            SeekAction.ON_END_SEEK -> "seek_" + PianoParamsFactory.progression(event.content!!, event.seekTime)
            else -> PianoParamsFactory.seekLabel(event)
        }
        // Example: CLICK_FORWARD on timeshiftable content is reported as "timeshifting_seek" with
        // the interaction "clic". ON_END_SEEK is always reported as "seek", whatever the content.
        val feature = if (event.seekAction != SeekAction.ON_END_SEEK && event.content?.isTimeshiftable() == true) {
            "timeshifting_seek"
        } else {
            "seek"
        }
        sendTrackedEvent(feature, event = event) {
            buildFeatureParams(feature, event, interaction = interaction, featureStatus = status, slugifyStatus = false)
        }
    }

    private fun trackTimeshifting(event: CastState) {
        when (val castAction = event.castAction) {
            // Each user action maps to a timeshifting feature. Returning to live by seek uses the
            // fixed status "retour_au_direct".
            UserAction.CLICK_LIVE -> sendTrackedEvent("timeshifting_retour_au_direct", event = event) {
                buildFeatureParams("timeshifting_retour_au_direct", event)
            }
            UserAction.CLICK_BEGINNING -> sendTrackedEvent("timeshifting_debut_du_programme", event = event) {
                buildFeatureParams("timeshifting_debut_du_programme", event)
            }
            UserAction.SEEK_LIVE -> sendTrackedEvent("timeshifting_seek", event = event) {
                buildFeatureParams("timeshifting_seek", event, interaction = "clic", featureStatus = "retour_au_direct")
            }
            is UserAction.HighlightClick -> {
                // The label is computed from the start offset before the send, outside the
                // parameter lambda.
                val label = PianoParamsFactory.timeshiftSeekLabel(castAction.startOffset)
                sendTrackedEvent("timeshifting_seek", event = event) {
                    buildFeatureParams("timeshifting_seek", event, interaction = "clic", featureStatus = label)
                }
            }
            is UserAction.LoadItem -> trackProgramSwitch(event)
            else -> {}
        }
    }

    private fun trackProgramSwitch(event: CastState) {
        val action = event.castAction as? UserAction.LoadItem ?: return
        // Only the current and the previous program count, and loading any other item returns
        // without sending.
        when (action.item) {
            Playable.CURRENT_PROGRAM, Playable.BEFORE_PROGRAM -> {}
            else -> return
        }
        // The flag is consumed before sendTrackedEvent checks tracking, so a switch that is never
        // sent still counts as tracked.
        if (shouldTrackProgramSwitch(action)) {
            sendTrackedEvent("timeshifting_passage_differe", event = event) {
                // CURRENT_PROGRAM reports "programme_antenne" and BEFORE_PROGRAM reports
                // "programme_passe".
                val status = if (action.item == Playable.CURRENT_PROGRAM) "programme_antenne" else "programme_passe"
                buildFeatureParams("timeshifting_passage_differe", event, featureStatus = status)
            }
        }
    }

    // Each program switch kind is tracked only once
    private fun shouldTrackProgramSwitch(action: UserAction.LoadItem): Boolean {
        // Example: the first BEFORE_PROGRAM sets its flag and returns true, and a second one finds
        // the flag set and returns false. A later CURRENT_PROGRAM still returns true once, through
        // its own flag.
        var shouldTrack = true
        if (action.item == Playable.BEFORE_PROGRAM && !castBeforeProgramTracked) {
            castBeforeProgramTracked = true
        } else if (action.item == Playable.CURRENT_PROGRAM && !castLiveTracked) {
            castLiveTracked = true
        } else {
            shouldTrack = false
        }
        return shouldTrack
    }

    private fun trackHighlights(event: HighlightState) {
        when (val highlightAction = event.highlightAction) {
            is HighlightAction.HighlightShown -> {
                // The panel location uses the panel once key and every other location uses the
                // timeline key. The display is therefore sent at most once per location kind per
                // media, under one feature name.
                val onceKey = if (highlightAction.highlightLocation == HighlightLocation.PANEL) {
                    "affichage_tempsforts_panel"
                } else {
                    "affichage_tempsforts_timeline"
                }
                sendTrackedEvent("affichage_tempsforts", onceKey, event) {
                    buildFeatureParams("affichage_tempsforts", event) +
                        PianoParamsFactory.contentCategoryParams(highlightAction.highlightLocation.toString())
                }
            }
            is HighlightAction.HighlightPinClick -> {
                // The status is read before the flag is cleared, so only the first pin click since
                // the tracker was created carries "premier".
                val status = if (firstClicMarqueur) "premier" else ""
                sendTrackedEvent("clic_marqueur_tempsforts", event = event) {
                    buildFeatureParams("clic_marqueur_tempsforts", event, featureStatus = status)
                }
                firstClicMarqueur = false
            }
            is HighlightAction.HighlightChanged -> {
                // Highlight changes get the same first-only status, and the location's string is
                // added as the content category.
                val status = if (firstTempsForts) "premier" else ""
                sendTrackedEvent("clic_tempsforts", event = event) {
                    buildFeatureParams("clic_tempsforts", event, featureStatus = status) +
                        PianoParamsFactory.contentCategoryParams(highlightAction.highlightLocation.toString())
                }
                firstTempsForts = false
            }
            else -> {}
        }
    }

    private fun trackReco(event: TrackState) {
        when (val trackAction = event.trackAction) {
            is Source.ListSource -> {
                // Sent at most once per tracker. reco_available is the index as a string, and
                // reco_origin joins the origin's elements with "_", so two elements "a" and "b"
                // give "a_b".
                if (!recoAvailableTracked) {
                    val recoParams = mapOf(
                        "reco_available" to trackAction.index.toString(),
                        "reco_origin" to trackAction.origin.joinToString("_") { it.toString() }
                    )
                    sendTrackedEvent("affichage_interface_reco", event = event) {
                        buildFeatureParams("affichage_interface_reco", event) + recoParams
                    }
                    // The flag is set whether or not the event passed the tracking check.
                    recoAvailableTracked = true
                }
            }
            is Source.CausedListSource -> {
                if (!recoUnavailableTracked) {
                    val recoParams = mapOf(
                        "reco_available" to trackAction.index.toString(),
                        "reco_origin" to trackAction.origin.joinToString("_") { it.toString() }
                    )
                    // The when is exhaustive over the causes without an else branch, so a new
                    // cause value needs a string here.
                    val reason = when (trackAction.cause) {
                        PlaybackCause.FULLSCREEN_DISABLED -> "fullscreen_desactive"
                        PlaybackCause.NO_DATA_RECEIVED -> "absence_recommandation"
                    }
                    sendTrackedEvent("affichage_interface_reco", event = event) {
                        buildFeatureParams("affichage_interface_reco", event, cause = reason) + recoParams
                    }
                    recoUnavailableTracked = true
                }
            }
            is Source.NamedSource -> {
                // Every recommendation choice is sent, with the origin slugified into reco_origin.
                val recoParams = mapOf("reco_origin" to PianoFormatter.slugify(trackAction.origin))
                sendTrackedEvent("choix_interface_reco", event = event) {
                    buildFeatureParams("choix_interface_reco", event) + recoParams
                }
            }
            is Source.EnabledSource -> {
                // A disabled source adds the cause "rejouer_only". Otherwise no cause key is sent.
                val cause = if (!trackAction.enabled) "rejouer_only" else null
                sendTrackedEvent("choix_interface_reco", event = event) {
                    buildFeatureParams("choix_interface_reco", event, featureStatus = "rejouer", cause = cause)
                }
            }
            else -> {}
        }
    }

    /**
     * The keep-alive window works out to 25 × 60 × 1000 = 1,500,000 ms. It is used both as the
     * default delay and as the limit in rescheduleKeepAlive.
     */
    companion object {
        // 25 minutes between keep-alive events
        private const val KEEPALIVE_DURATION = 25 * 60 * 1000L
    }
}
