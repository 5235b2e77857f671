/*
 * Connects to a media browser service and hands the browser, plus a MediaControllerCompat built
 * from its session token, to the success callback given to connect(). connect() lazily creates one
 * ConnectionCallback and one MediaBrowserCompat and reuses both until disconnect() clears them, so
 * the next connect() builds fresh ones. When a LifecycleOwner is given, its destruction calls
 * disconnect() automatically.
 */
package com.talviren.player

import android.content.ComponentName
import android.content.Context
import android.os.RemoteException
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaBrowserCompat.ConnectionCallback
import android.support.v4.media.session.MediaControllerCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.logging.RfPlayerLogger

class PlayerConnector constructor(
    private val context: Context,
    private val serviceComponent: ComponentName,
    private val logger: RfPlayerLogger,
    lifecycleOwner: LifecycleOwner?
) : DefaultLifecycleObserver {

    /**
     * Builds the ComponentName from the service class and a logger from isDebug.
     */
    constructor(
        context: Context,
        playerServiceClass: Class<*>,
        isDebug: Boolean = false,
        lifecycleOwner: LifecycleOwner? = null
    ) : this(context, ComponentName(context, playerServiceClass), RfPlayerLogger(isDebug, false), lifecycleOwner)

    private var mediaBrowser: MediaBrowserCompat? = null
    private var connectionCallback: ConnectionCallback? = null

    /**
     * With no owner, nothing disconnects automatically and the caller must call disconnect().
     */
    init {
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    fun connect(
        onSucceed: (MediaBrowserCompat, MediaControllerCompat) -> Unit,
        onError: (String, PlayerConnectorException) -> Unit

    ) {
        logger.verbose(LOG_TAG, "connect() : mediaBrowser=$mediaBrowser, isConnected=${isConnected()}, isConnecting=${!isConnected()}")
        // An already connected browser goes straight to the success path without reconnecting.
        if (isConnected()) {
            onConnected(onSucceed = onSucceed, onError = onError)
            return
        }
        // The callback captures the lambdas of the call that created it; later connect() calls
        // before disconnect() leave it, and those first lambdas, in place.
        if (connectionCallback == null) {
            connectionCallback = object : ConnectionCallback() {

                override fun onConnected() {
                    onConnected(onSucceed = onSucceed, onError = onError)
                }

                override fun onConnectionFailed() {
                    logger.warning(LOG_TAG, "onConnectionFailed()")
                    onError(
                        "Error could not connect to media browser.",
                        PlayerConnectorException(
                            "MediaBrowserCompat.ConnectionCallback.onConnectFailed() received."
                        )
                    )
                }

                override fun onConnectionSuspended() {
                    logger.verbose(LOG_TAG, "onMediaBrowserConnectionSuspended()")
                }
            }
        }
        if (mediaBrowser == null) {
            mediaBrowser = MediaBrowserCompat(
                context,
                serviceComponent,
                connectionCallback!!,
                null
            )
        }
        // MediaBrowserCompat.connect() throws IllegalStateException when called while not
        // disconnected, for example during a pending connection. The exception is only logged and
        // onError is not called.
        try {
            requireMediaBrowser().connect()
        } catch (e: IllegalStateException) {
            logger.warningWithThrowable(
                LOG_TAG,
                e,
                "Error when trying to connect mediaBrowser"
            )
        }
    }

    /**
     * Only a RemoteException from building the controller is reported through onError; any other
     * exception propagates to the caller.
     */
    private fun onConnected(
        onSucceed: (MediaBrowserCompat, MediaControllerCompat) -> Unit,
        onError: (String, PlayerConnectorException) -> Unit
    ) {
        try {
            logger.warning(LOG_TAG, "onConnected()")
            onSucceed(
                requireMediaBrowser(),
                MediaControllerCompat(context, requireMediaBrowser().sessionToken)
            )
        } catch (e: RemoteException) {
            onError(
                "Error could not connect to media contoller.",
                PlayerConnectorException(e)
            )
        }
    }

    fun disconnect() {
        logger.verbose(LOG_TAG, "disconnect()")
        if (mediaBrowser == null) {
            logger.verbose(LOG_TAG, "already disconnected")
            return
        }
        // Clearing both fields afterwards makes the next connect() create a new browser and
        // callback.
        requireMediaBrowser().disconnect()
        mediaBrowser = null
        connectionCallback = null
    }

    /**
     * False when no browser exists.
     */
    fun isConnected() = mediaBrowser?.isConnected == true

    fun requireMediaBrowser(): MediaBrowserCompat {
        // requireNotNull throws IllegalArgumentException, using the created
        // IllegalStateException's string form as its message.
        return requireNotNull(mediaBrowser) {
            IllegalStateException("MediaBrowser has not been instancied or set as null by disconnect()")
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        disconnect()
    }

    /**
     * Exception notifying player connection error.
     * @param message error details
     */
    class PlayerConnectorException : Exception {
        constructor(message: String) : super(message)
        constructor(cause: Throwable) : super(cause)
    }

    companion object {
        private val LOG_TAG = PlayerConnector::class.java.simpleName
    }
}
