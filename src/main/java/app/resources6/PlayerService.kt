/*
 * A media browser service base class that connects a MediaProvider catalogue, a local RfExoPlayer,
 * an optional cast player and a MediaSessionCompat. A subclass calls onCreate(configuration,
 * mediaProvider), which builds the logger, session, notification and local player, then creates
 * the PlayerManager once initPlayer reports whether a cast session is connected. Browsing calls
 * are answered from the provider on the IO dispatcher. PlayerManager events return through
 * playbackListener, which updates the session, the foreground state and the delayed stop. A single
 * extras Bundle is shared by the cast callbacks, onGetRoot and the auto slot settings, and it is
 * pushed to the session again after each change.
 */
package app.resources6

import go.MediaNotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media.session.MediaButtonReceiver
import androidx.mediarouter.media.MediaRouter
import app.cast.CastSessionController
import app.cast2.CastServiceLoader
import app.logging.RfPlayerLogger
import app.logging.TagHelper
import app.player.PlayerConfig
import app.player.exoplayer.RfExoPlayer
import app.player4.BasePlayer
import app.util5.AutoSlotHelper
import app.util5.NetworkMonitor
import app.util5.ResourceHelper
import app.util5.ShortVideoAdapter
import app.util5.TlsSocketFactory
import app.util5.TvModeDetector
import app.util5.itemUuid
import fr.telrobex.apps.info.R
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import config.PlayerConfiguration
import coroutine.CoroutineDispatchers
import coroutine.PlayerCoroutineScope
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import playback.cast.CastPlayer
import playback.session.MediaItemChecks
import playback.session.PlayerManager
import playback.session.PlayerManagerListener
import player.provider.MediaProvider
import player.storage.RecentMediaBrowserIdRepository
import queue.Queue
import search.SearchQuery

/**
 * Subclasses must implement the three intent builders and override the no-argument onCreate so
 * that it calls onCreate(configuration, mediaProvider). The other members rely on that call having
 * run, because logger, delayedStopHandler and configuration are lateinit.
 */
abstract class PlayerService : MediaBrowserServiceCompat() {

    private lateinit var logger: RfPlayerLogger
    private lateinit var delayedStopHandler: DelayedStopHandler
    private lateinit var configuration: PlayerConfig
    private var provider: MediaProvider? = null
    private var player: PlayerManager? = null
    private var playerController: BasePlayer? = null
    private var castManager: CastPlayer? = null
    /**
     * Created in onCreate; its token becomes the service's sessionToken, and the notification
     * manager is bound to it.
     */
    var mediaSession: MediaSessionCompat? = null
    private var notificationManager: MediaNotificationManager? = null
        private set

    /**
     * Started on the main dispatcher when playback starts, stopped when playback stops, cancelled
     * by stopPlayback and released in onDestroy.
     */
    private var autoStopper: RadioPlayer? = null
    private var mediaRouter: MediaRouter? = null

    var castService: CastSessionController? = null
        private set

    private var callerValidator: ShortVideoAdapter? = null
    /**
     * Keys from earlier steps stay in this bundle, so each setExtras call republishes all of them
     * together, for example the cast name along with the auto slot extras.
     */
    private val extras = Bundle()

    /**
     * Kept only while the service lives; notifyPlayerChildren uses it to pick which node to
     * refresh.
     */
    private var lastParentId: String? = null
    private var recentBrowser: RecentMediaBrowserIdRepository? = null

    /**
     * Shared by the player, cast player and PlayerManager, and cancelled as the last step of
     * onDestroy.
     */
    private val coroutineScope = PlayerCoroutineScope(
        unconfinedDispatcher = CoroutineDispatchers.unconfined,
        io = CoroutineDispatchers.io,
        mainDispatcher = CoroutineDispatchers.main,
    )

    /**
     * Used as the session activity and as the notification's intent when no media id is given.
     */
    abstract fun buildContentIntent(): PendingIntent
    /**
     * Called by the notification's pendingIntentFactory with a non-null media id.
     */
    abstract fun buildErrorIntent(error: String): PendingIntent
    /**
     * Returning null only logs a warning in startPlayerService; the service is then not started in
     * the foreground.
     */
    abstract fun buildServiceIntent(): Intent?

    private fun initCastSession(newCastService: CastSessionController?) {
        castService = newCastService

        // With a null controller this block is skipped, so castManager stays null and initPlayer
        // falls back to the local player.
        castService?.run {
            setSessionStartedCallback { castSession ->
                extras.putString("com.talviren.player.CAST_CONNECTED_NAME", castSession.castDevice?.friendlyName)
                mediaSession?.setExtras(extras)

                castManager?.registerToCast()
                mediaRouter?.setMediaSessionCompat(mediaSession)
                coroutineScope.launchOnMain {
                    // The callbacks read castManager when they run, not when they are set, so they
                    // find the instance created at the end of this block; if it is still null the
                    // switch is skipped.
                    player?.switchPlayback(castManager ?: return@launchOnMain)
                }
            }
            setCastStateCallback {
                logger.debug(TAG, "CastStateListener.onCastStateChanged: $it")
                mediaSession?.setExtras(extras)
            }
            setSessionEndingCallback {
                // Runs before the session ends so the cast player can keep its position for the
                // switch back.
                castManager?.savePosition()
            }
            setSessionEndedCallback {
                extras.remove("com.talviren.player.CAST_CONNECTED_NAME")
                mediaSession?.setExtras(extras)
                mediaRouter?.setMediaSessionCompat(null)

                coroutineScope.launchOnMain {
                    // Playback returns to the local RfExoPlayer built in onCreate.
                    player?.switchPlayback(playerController ?: return@launchOnMain)
                }
            }
            extras.putBoolean("com.talviren.player.CAST_ENABLE", true)
            mediaSession?.setExtras(extras)
            // Listeners are registered only after every callback above has been set.
            registerListeners()

            castManager = CastPlayer(coroutineScope = coroutineScope, castService = this, logger = logger)
        }
    }

    fun startPlayerService() {
        buildServiceIntent()?.let {
            ContextCompat.startForegroundService(applicationContext, it)
        } ?: logger.warning(TAG, "startServiceIntent is null")
    }

    fun onCreate(configuration: PlayerConfig, mediaProvider: MediaProvider?) {
        super.onCreate()

        // The logger is built first because the repository, the handler, the provider and both
        // players receive it.
        logger = RfPlayerLogger(
            enabled = configuration.adsEnabled,
            writeToFile = configuration.pipEnabled,
        )

        logger.debug(TAG, "onCreate")

        delayedStopHandler = DelayedStopHandler(this, logger)

        recentBrowser = RecentMediaBrowserIdRepository(context = this, logger = logger)
        // The recent id loads off the main thread; onGetRoot later reads recentId from whatever
        // this load produced.
        coroutineScope.launchOnIo {
            recentBrowser?.loadRecentMediaBrowserId()

            logger.debug(TAG, "RecentMediaBrowserId loaded in onCreate : " + recentBrowser?.recentId)
        }
        // Errors are logged and then rethrown, so they are not swallowed by the scope.
        coroutineScope.onError = { exception ->
            logger.error(TAG, "Coroutine error handled $exception")
            throw exception
        }

        this.configuration = configuration
        this.provider = mediaProvider
        mediaProvider?.logger = logger


        //TLS config
        configureSsl(configuration.downloadEnabled)

        // The local player exists before initPlayer runs, because it is the playback target
        // whenever no cast session is connected.
        playerController = RfExoPlayer.createRfExoPlayer(
            context = this,
            coroutineScope = coroutineScope,
            configuration = configuration,
            logger = logger
        )

        // Only hasData matters: a load with data refreshes the last visited node, and withError is
        // not read.
        mediaProvider?.addMediaProviderListener { hasData, withError ->
            if (hasData) notifyPlayerChildren()
        }

        // Checks browse callers against the allowed callers in
        // R.xml.allowed_media_browser_callers.
        callerValidator = ShortVideoAdapter(applicationContext, logger, R.xml.allowed_media_browser_callers)

        // Media button events go out as a broadcast PendingIntent with request code 0;
        // pendingIntentFlags adjusts FLAG_UPDATE_CURRENT before it is used.
        mediaSession = MediaSessionCompat(applicationContext, TAG,null , PendingIntent.getBroadcast(
            applicationContext,0,
            Intent(Intent.ACTION_MEDIA_BUTTON),MediaItemChecks.pendingIntentFlags(
                PendingIntent.FLAG_UPDATE_CURRENT))
        )
        // MediaBrowserServiceCompat needs the token to be set in onCreate before clients can
        // connect.
        sessionToken = mediaSession?.sessionToken
        mediaSession?.setSessionActivity(buildContentIntent())
        updateSessionFlags()

        // The media notification follows the session; its content opens the app on the media.
        notificationManager = MediaNotificationManager(this, packageName, sessionToken!!, logger, configuration).apply {
            pendingIntentFactory = { mediaId -> mediaId?.let { buildErrorIntent(it) } ?: buildContentIntent() }
            // Dismissing the notification stops the whole service through stopPlayback.
            stopCallback = { stopPlayback() }
        }

        NetworkMonitor.register(this)

        autoStopper = RadioPlayer(config = configuration, context = this, logger = logger)
        // player stays null until this callback runs, which may be later and asynchronous in the
        // cast case; provider!! requires a non-null mediaProvider.
        initPlayer { isCastConnected ->
            player = PlayerManager(
                context = applicationContext,
                coroutineScope = coroutineScope,
                playerConfiguration = PlayerConfiguration.create(resources, configuration),
                logger = logger,
                provider = provider!!,
                playbackListener = playbackListener,
                playerController = when (isCastConnected) {
                    // Example: a connected cast session selects castManager, which initCastSession
                    // created. With no cast controller, isSessionConnected is never true, so
                    // playerController is chosen and the !! holds.
                    true -> castManager
                    else -> playerController
                }!!
            )
        }
        mediaRouter = MediaRouter.getInstance(applicationContext)

        // Invalidating the provider on the main dispatcher starts its loading, and the listener
        // above then refreshes the browse tree.
        coroutineScope.launchOnMain {
            mediaProvider?.invalidate()
        }
    }

    /**
     * Sets up the cast session when cast is available, then reports whether a cast session is connected
     */
    private fun initPlayer(callback: (isCastConnected: Boolean) -> Unit) {
        // Cast is tried only when autoPlay is set, the device is not a television and Play
        // Services report SUCCESS; otherwise the callback runs at once with false.
        if (configuration.autoPlay && !TvModeDetector.isTelevision(this) &&
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(applicationContext) == ConnectionResult.SUCCESS
        ) {
            CastServiceLoader.fetchCastService(logger, applicationContext, { castService ->
                initCastSession(castService)
                // The connection state is read after initCastSession has stored the controller.
                callback(this.castService?.isSessionConnected() == true)
            }, {
                logger.error(TAG, "Cannot start cast session")
                // If the cast service fails to start, the PlayerManager still gets created, using
                // the local player.
                callback(false)
            })
        } else {
            callback(false)
        }
    }

    fun stopPlayback() {
        // The auto stopper is cancelled before foreground is removed and the service stops itself.
        autoStopper?.cancel()
        stopForeground(true)
        stopSelf()
    }

    override fun onCreate() {
        // Always throws, so a subclass that does not override this fails right away instead of
        // running with uninitialised lateinit fields.
        throw RuntimeException("PlayerService onCreate() should be overridden and call super.onCreate(ServiceConfiguration configuration, MediaProvider provider)")
    }

    override fun onDestroy() {
        logger.debug(TAG, "onDestroy")
        // Teardown runs on the main dispatcher; cancelling the scope comes last so each earlier
        // step in this block runs first.
        coroutineScope.launchOnMain {
            stopPlayback()
            autoStopper?.release()

            player?.onServiceDestroyed()
            castService?.unregisterListeners()
            delayedStopHandler.cancel()
            mediaSession?.release()
            NetworkMonitor.unregister()

            provider?.cancelCoroutines()

            // Cancel coroutines when the service is going away.
            coroutineScope.cancel()
        }
    }

    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): BrowserRoot? {
        logger.debug(TAG, "OnGetRoot received parameters -> clientPackageName : $clientPackageName / clientUid : $clientUid / rootHints : $rootHints")
        // Called for every caller, including callers that are refused below.
        player?.initPlaybackActionProvider(clientPackageName)
        // If unknown caller, return null to deny browsing.
        if (callerValidator?.isAllowed(clientPackageName, clientUid) == false) {
            logger.info(
                TAG,
                "OnGetRoot - Browsing NOT ALLOWED for unknown caller. " +
                        "Returning empty browser root so all apps can use MediaController." +
                        clientPackageName
            )
            return null
        }

        // The shared extras record RUN_ON_AUTOMOTIVE, which onMetadataChanged reads later; the
        // local bundle below shadows the field and only holds the root hints.
        if (configuration.castEnabled) {
            extras.putBoolean("com.talviren.player.RUN_ON_AUTOMOTIVE", true)
            mediaSession?.setExtras(extras)
            val extras = Bundle()
            extras.putBoolean(
                "android.media.browse.CONTENT_STYLE_SUPPORTED",
                true
            )
            extras.putBoolean(
                "android.media.browse.SEARCH_SUPPORTED",
                false
            )
            // Root type 4: automotive clients
            return BrowserRoot(provider?.getRootUri(4)!!, extras)
        }

        // This branch is tested only when castEnabled is false, because the branch above returns.
        if (AutoSlotHelper.isGearheadPackage(clientPackageName)) {
            return if (configuration.backgroundPlay) {
                val extras = Bundle()
                extras.putBoolean(
                    "android.media.browse.CONTENT_STYLE_SUPPORTED",
                    true
                )
                extras.putBoolean(
                    "android.media.browse.SEARCH_SUPPORTED",
                    true
                )
                // Root type 3: Android Auto with search
                BrowserRoot(provider?.getRootUri(3)!!, extras)
            } else {
                // Root type 5: Android Auto without search
                BrowserRoot(provider?.getRootUri(5)!!, null)
            }
        }

        // Only browser clients that ask for the recent root reach this path.
        if (rootHints != null && rootHints.getBoolean(BrowserRoot.EXTRA_RECENT)) {

            logger.debug(TAG, "onGetRoot - RecentMediaBrowser EXTRA_RECENT PRESENT")

            // The id is read before the wait below.
            val recentMediaBrowserId = recentBrowser?.recentId

            var job: Job? = null
            // runBlocking with join blocks the calling thread until awaitUntilDataAreLoaded
            // returns or the job ends, so the recent root is returned only after provider data is
            // loaded.
            job = coroutineScope.launchAsync {
                logger.debug(TAG, "onGetRoot - RecentMediaBrowser await ")

                val start = System.currentTimeMillis()
                provider?.awaitUntilDataAreLoaded(job)
                val end = System.currentTimeMillis()
                logger.debug(
                    TAG,
                    "onGetRoot - RecentMediaBrowser await ${end - start}ms for data to be loaded"
                )

            }
            runBlocking {
                logger.debug(TAG, "onGetRoot - Job waiting")
                job!!.join()
            }
            logger.debug(TAG, "onGetRoot - cancel or finished - recentMediaBrowserId : $recentMediaBrowserId")

            // With no stored id, execution falls through to the default root.
            if (recentMediaBrowserId != null) {
                // PlayerManager is told which item the recent root refers to, so a resume request
                // can act on it.
                player?.setCurrentMediaBrowserId(recentMediaBrowserId)
                logger.debug(TAG, "onGetRoot - return : $recentMediaBrowserId")
                val extras = Bundle()
                extras.putBoolean(BrowserRoot.EXTRA_RECENT, true)

                return BrowserRoot(recentMediaBrowserId, extras)
            }
        }

        // Root type 2: default browsing root
        return provider?.getRootUri(2)?.let { BrowserRoot(it, null) }
    }

    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaItem>>) {
        logger.debug(TAG, "OnLoadChildren: parentId=", parentId)

        // Save last visited parent to have this when the service has been stopped and was restarted
        if (parentId.isNotEmpty()) {
            // An empty parentId leaves the previous value in place.
            lastParentId = parentId
        }

        //  Use result.detach to allow calling result.sendResult from another thread:
        result.detach()
        coroutineScope.launchOnIo {
            // If the provider is null or returns null, sendResult is never called for this
            // detached result.
            provider?.onLoadChildren(parentId = parentId, searchQuery = null)?.let { result.sendResult(it.toMutableList()) }
        }
    }

    override fun onSearch(query: String, extras: Bundle?, result: Result<MutableList<MediaItem>>) {
        logger.debug(TAG, "onSearch: query=$query, extras=$extras")

        //  Use result.detach() to allow calling result.sendResult from another thread:
        result.detach()
        coroutineScope.launchOnIo {
            // Search uses the same provider call with no parent and a query instead.
            provider?.onLoadChildren(
                parentId = null,
                searchQuery = SearchQuery(query, extras)
            )?.let { result.sendResult(it.toMutableList()) }
        }
    }

    /**
     * Handed to PlayerManager in onCreate; each callback forwards player events to the session,
     * notification or stop scheduling.
     */
    private val playbackListener = object : PlayerManagerListener {
        override fun onQueueUpdated(newQueue: Queue) {
            logger.debug(TAG, "PlaybackManager.Callback.onQueueUpdated")
            try {
                if (configuration.keepScreenOn) {
                    // setFlags replaces all flags: a queue with handlesCommands true sets
                    // FLAG_HANDLES_QUEUE_COMMANDS, otherwise the value is 0. The queue is
                    // published only when keepScreenOn is set.
                    mediaSession?.setFlags(if (newQueue.handlesCommands) MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS else 0)
                    val queue = mutableListOf<MediaSessionCompat.QueueItem>()
                    for (queueItem in newQueue.items) {
                        queue.add(queueItem.queueItem)
                    }

                    mediaSession?.setQueue(queue)
                    mediaSession?.setQueueTitle(newQueue.title)
                }
            } catch (e: IllegalStateException) {
                logger.warningWithThrowable(TAG, e, "Accessing MediaSessionCompat failed: ")
            }
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            logger.debug(TAG, "PlaybackManager.Callback.onCurrentMediaMetadataChanged")
            try {
                // RUN_ON_AUTOMOTIVE is set only by onGetRoot when castEnabled is true; metadata
                // then goes out with the default art.
                if (extras.getBoolean("com.talviren.player.RUN_ON_AUTOMOTIVE")) {
                    //add cover art
                    mediaSession?.setMetadata(withAlbumArt(metadata))
                } else
                    mediaSession?.setMetadata(metadata)

                // Extras are republished with each metadata change.
                mediaSession?.setExtras(extras)
            } catch (e: IllegalStateException) {
                logger.warningWithThrowable(TAG, e, "Accessing MediaSessionCompat failed: ")
            }
        }

        override suspend fun onPlaybackStart(metadataCompat: MediaDescriptionCompat?) {
            logger.debug(TAG, "PlaybackManager.Callback.onPlaybackStart($metadataCompat)")
            try {
                // The session is activated only when it is inactive; a null session skips this.
                if (mediaSession?.isActive == false){
                    mediaSession?.isActive = true
                }
            } catch (e: IllegalStateException) {
                logger.warningWithThrowable(TAG, e, "Accessing MediaSessionCompat failed: ")
            }
            // A new playback cancels a stop requested from onTaskRemoved, as well as any scheduled
            // delayed stop.
            pendingStop = false
            delayedStopHandler.cancel()

            // The service runs in the foreground with the media notification while it plays.
            notificationManager?.let {
                it.setDismissed(false)
                startPlayerService()
                startForeground(MediaNotificationManager.NOTIFICATION_ID, it.notification)
                it.setLinkedToService(true)
            }

            metadataCompat?.itemUuid?.let {
                provider?.playFromSearch(it)
            }

            // The media id is saved for the EXTRA_RECENT root in onGetRoot.
            metadataCompat?.mediaId?.let {
                coroutineScope.launchOnIo {
                    recentBrowser?.saveRecentMediaBrowserId(it)
                }
            }

            coroutineScope.launchOnMain{
                autoStopper?.start()
            }
        }

        override fun onPlaybackStop() {
            logger.debug(TAG, "PlaybackManager.Callback.onPlaybackStop()")
            try {
                if (mediaSession?.isActive == true){
                    mediaSession?.isActive = false
                }
            } catch (e: IllegalStateException) {
                logger.warningWithThrowable(TAG, e, "Accessing MediaSessionCompat failed: ")
            }

            // stopForeground(false) keeps the notification visible while the service is no longer
            // foreground, and the delayed stop is scheduled.
            autoStopper?.stop()
            stopForeground(false)
            notificationManager?.setLinkedToService(false)
            delayedStopHandler.schedule()
        }

        override fun onPlaybackStateUpdated(newState: PlaybackStateCompat?) {
            logger.debug(TAG, "PlaybackManager.Callback.onPlaybackStateUpdated($newState)")
            try {
                mediaSession?.setPlaybackState(newState)
            } catch (e: IllegalStateException) {
                logger.warningWithThrowable(TAG, e, "Accessing MediaSessionCompat failed: ")
            }

            // Example: after onTaskRemoved sets pendingStop, the first stopped state clears the
            // flag and stops the service; other states leave it pending.
            if (newState != null && pendingStop && MediaItemChecks.isStoppedState(newState.state)) {
                pendingStop = false
                stopPlayback()
            }
        }

        override fun onAutoSlotReservationChanged(autoSlotReservationSetting: AutoSlotHelper.AutoSlotReservationSetting) {
            // The auto slot extras are updated and pushed to the session.
            applyAutoSetting(autoSlotReservationSetting)
        }

        override fun setMediaSessionCallback(callback: MediaSessionCompat.Callback?, handler: Handler?) {
            // PlayerManager installs its own session callback through this hook.
            mediaSession?.setCallback(callback, handler)
        }
    }

    /**
     * Set by onTaskRemoved and cleared by a stopped state or a new playback start.
     */
    private var pendingStop : Boolean = false
    override fun onStartCommand(startIntent: Intent?, flags: Int, startId: Int): Int {
        logger.debug(TAG, "onStartCommand - startIntent: $startIntent - flags: $flags")

        startIntent?.let {
            // Media button intents are passed to the session; other intents only reschedule the
            // stop.
            MediaButtonReceiver.handleIntent(mediaSession, startIntent)
        }

        // Reschedule the delayed stop of the service.
        delayedStopHandler.schedule()
        // The system does not recreate the service on its own after killing it.
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        logger.debug(TAG, "onTaskRemoved")

        // Stays false unless the stop command below was issued.
        var schedule = false
        // Only with repeatEnabled and an active (connected or playing) player is a stop
        // requested. The service then waits for the stopped state in onPlaybackStateUpdated
        // instead of stopping here.
        if (configuration.repeatEnabled) {
            playerController?.run {
                if (isConnected() || isPlaying()) {
                    // stop() returns Unit, so also sets schedule whenever the session, controller
                    // and transport controls are all non-null.
                    mediaSession?.controller?.transportControls?.stop()?.also { schedule = true }
                }
            }
        }

        if (schedule) {
            pendingStop = true
        }

        // The base class handles the task removal after the pending stop has been recorded.
        super.onTaskRemoved(rootIntent)
    }

    private fun updateSessionFlags() {
        // With backgroundPlay set, the default auto slot setting is applied; the extras are pushed
        // in both cases.
        if (configuration.backgroundPlay) {
            AutoSlotHelper.applyAutoSlotExtras(
                extras, AutoSlotHelper.AutoSlotReservationSetting()
            )
        }
        mediaSession?.setExtras(extras)
    }

    private fun applyAutoSetting(autoSlotReservationSetting: AutoSlotHelper.AutoSlotReservationSetting) {
        // Replaces the auto slot keys in the shared extras with the new setting.
        AutoSlotHelper.applyAutoSlotExtras(extras, autoSlotReservationSetting)
        mediaSession?.setExtras(extras)
    }

    private fun configureSsl(downloadEnabled: Boolean) {
        if (!downloadEnabled) return
        try {
            // Sets the default socket factory for every HttpsURLConnection in the process; if that
            // fails, the exception is only logged.
            HttpsURLConnection.setDefaultSSLSocketFactory(TlsSocketFactory())
        } catch (e: Exception) {
            logger.warningWithThrowable(TAG, e, "Failed to configure SSL: ")
        }
    }

    private fun notifyPlayerChildren() {
        // TextUtils.isEmpty treats null and "" the same, so both refresh the root of type 0
        // instead.
        if (TextUtils.isEmpty(lastParentId)) {
            // Root type 0 when no parent has been visited yet
            provider?.getRootUri(0)?.let { notifyChildrenChanged(it) }
        } else {
            lastParentId?.let { notifyChildrenChanged(it) }
        }
    }

    /**
     * Open so subclasses can supply other art for automotive sessions.
     */
    open fun withAlbumArt(metadata: MediaMetadataCompat?): MediaMetadataCompat {
        val metadataBuilder: MediaMetadataCompat.Builder = MediaMetadataCompat.Builder(metadata)

        // The metadata copy gets the default drawable as its art URI, and the album art bitmap is
        // set to null so that copied bitmaps are cleared.
        val uri = ResourceHelper.getResourceUri(resources, R.drawable.ic_rfplayer_album_art_default)
        return metadataBuilder
            .putString(
                MediaMetadataCompat.METADATA_KEY_ART_URI,
                uri.toString()
            )
            .putBitmap(
                MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
                null
            )
            .build()
    }

    companion object {
        /**
         * Log tag used by every logger call in this class.
         */
        private val TAG = TagHelper.tagFor(PlayerService::class.java)
    }

}
