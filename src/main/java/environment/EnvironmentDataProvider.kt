/*
 * Keeps the environment values attached to hits in a map keyed by HitParameter, and tracks network
 * reachability. When reachability is reported as NOT_REACHABLE, the stored entry is removed and a
 * timer starts calling the subclass's retrieveConnectionStatus every 30 seconds while isReachable
 * stays false. Any other report stores the value and stops the timer. Registered
 * ConnectionRecoveryListeners are kept here for subclasses to notify.
 */
package environment

import android.util.Log
import hit.HitParameter
import java.util.EnumMap
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.runBlocking
import listeners.ConnectionRecoveryListener
import types.ErrorCode
import types.TransmissionType

abstract class EnvironmentDataProvider {

    companion object {
        private const val CONNECTION_RETRIEVAL_TIMER_DELAY = 30000L
    }

    /**
     * An absent entry means the value is unset, because setReachabilityType and
     * setTransmissionType remove entries instead of storing a default.
     */
    val parameters = EnumMap<HitParameter, String>(HitParameter::class.java)

    var deviceType: String? = null
    var appName: String? = null
    var appVersion: String? = null

    private var connectionTimer: Timer? = null
    protected val observers = ArrayList<ConnectionRecoveryListener>()

    fun addObserver(observer: ConnectionRecoveryListener) {
        observers.add(observer)
    }

    /**
     * False when no value is stored or when the stored value equals NOT_REACHABLE's value; since
     * NOT_REACHABLE removes the entry, absence is the usual unreachable state.
     */
    fun isReachable() = parameters[HitParameter.REACHABILITY] != null &&
        !parameters[HitParameter.REACHABILITY].equals(ErrorCode.NOT_REACHABLE.value)

    /** Hits are measured once the tag is named (EnvironmentDataProviderImpl names it at start). */
    fun isTrackingEnabled() = parameters[HitParameter.TAG_NAME] != null

    fun setDeviceId(deviceID: String) {
        parameters[HitParameter.DEVICE_ID] = deviceID
    }

    fun setReachabilityType(reachabilityType: ErrorCode) {
        when (reachabilityType) {
            ErrorCode.NOT_REACHABLE -> {
                parameters.remove(HitParameter.REACHABILITY)
                startConnectionRetrievalTimer()
            }
            else -> {
                parameters[HitParameter.REACHABILITY] = reachabilityType.value
                stopConnectionRetrievalTimer()
            }
        }
    }

    fun setTagName(tagName: String) {
        parameters[HitParameter.TAG_NAME] = tagName
    }

    fun setTagVersion(tagVersion: String) {
        parameters[HitParameter.TAG_VERSION] = tagVersion
    }

    fun setTransmissionType(transmissionType: TransmissionType) {
        when (transmissionType) {
            TransmissionType.STANDARD -> parameters.remove(HitParameter.TRANSMISSION_TYPE)
            else -> parameters[HitParameter.TRANSMISSION_TYPE] = transmissionType.value
        }
    }

    fun setUserId(userID: String) {
        parameters[HitParameter.USER_ID] = userID
    }

    abstract suspend fun retrieveConnectionStatus()

    fun startConnectionRetrievalTimer() {
        // Any running timer is cancelled first, so repeated calls leave only one poller.
        connectionTimer?.run { stopConnectionRetrievalTimer() }

        connectionTimer = Timer().apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    // This runs on the Timer's own thread, so runBlocking blocks only that thread
                    // until the check returns; once reachability is stored, each tick does
                    // nothing.
                    if (!isReachable()) {
                        Log.d("ENV_DATA_PROV_IMPL", "Connection retrieval timer")
                        runBlocking {
                           retrieveConnectionStatus()
                        }
                    }
                }
            }, CONNECTION_RETRIEVAL_TIMER_DELAY, CONNECTION_RETRIEVAL_TIMER_DELAY)
        }
    }

    fun stopConnectionRetrievalTimer() {
        // A cancelled Timer cannot be rescheduled, so the field is cleared and each start builds a
        // new Timer.
        connectionTimer?.run {
            cancel()
            purge()
            connectionTimer = null
        }
    }

}
