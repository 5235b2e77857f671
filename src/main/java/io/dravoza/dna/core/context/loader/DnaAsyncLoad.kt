/*
 * Runs the DNA activation sequence as a coroutine in GlobalScope and returns its Job. It fetches
 * the availability zone, the startup response and the injected configuration in that order,
 * checking gates between the steps. Each gate that fails throws ActivationException, whose State
 * is passed to stateManager. If every gate passes, random rolls against configured ratios set the
 * tester and sender flags, and the resulting DnaConfiguration is handed to success. Cancellation
 * is swallowed, and any other exception ends in ACTIVATION_FAILED.
 */
package io.dravoza.dna.core.context.loader

import android.content.Context

import io.dravoza.dna.core.State
import io.dravoza.dna.core.WebrtcSharedLibBinder
import io.dravoza.dna.core.context.DnaCoroutineContext
import io.dravoza.dna.core.context.config.Configurations
import io.dravoza.dna.core.context.config.DnaConfiguration
import io.dravoza.dna.core.context.config.Infrastructure
import io.dravoza.dna.core.context.config.SessionInformation
import io.dravoza.dna.core.context.state.StateManager
import io.dravoza.dna.core.utils.getConfiguration
import io.dravoza.dna.core.utils.isLowRamDevice
import io.dravoza.dna.core.utils.isVpnConnected

import java.lang.ref.WeakReference
import java.nio.charset.Charset
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import okhttp3.Call

internal fun dnaAsyncLoad(
    androidContextRef: WeakReference<Context>,
    stateManager: StateManager,
    callFactory: Call.Factory,
    context: CoroutineContext,
    sessionInformation: SessionInformation,
    success: suspend (DnaConfiguration) -> Unit
) : Job = GlobalScope.launch(context) {

    try {

        // This must finish before the activator request, because the calls run one after another
        // on the same sessionInformation.
        loadAvailabilityZone(callFactory, sessionInformation)

        val appStartupResponse = activatorRequest(callFactory, sessionInformation)

        // Peer id and token are stored before any gate is checked, so they stay set even when
        // activation is later refused.
        sessionInformation.setPeerInfos(appStartupResponse.peerId, appStartupResponse.token)

        if (appStartupResponse.bypassed) {
            throw ActivationException(State.DISABLED_BY_BYPASS)
        }

        if (!appStartupResponse.backendCounts.contentActivated) {
            throw ActivationException(State.DISABLED_BY_ACTIVATION_THRESHOLD)
        }

        if (appStartupResponse.backendCounts.usageQuotaReached) {
            throw ActivationException(State.USAGE_QUOTA_REACHED)
        }

        // Activation passes only when the roll is at most the ratio. With a ratio of 0.25, a roll
        // of 0.6 disables the SDK and a roll of 0.2 continues. A ratio of 1.0 always passes,
        // because rollDice stays below 1.
        if (rollDice() > appStartupResponse.customerProperties.activationRatio) {
            throw ActivationException(State.DISABLED_BY_ACTIVATION_RATIO)
        }

        val injectedConf = injectedConfRequest(callFactory, sessionInformation)

        // If the Context has already been collected, isLowRamDevice reports false, so this gate
        // does not block.
        if (getConfiguration(injectedConf.nativeConf.booleanConfigurations, Configurations.ENABLE_LOW_CAPACITY_DEVICES).not() &&
            androidContextRef.isLowRamDevice()
        ) {
            throw ActivationException(State.DISABLED_FOR_INSUFFICIENT_CAPACITY)
        }

        val forceEnableQoSTester =
            getConfiguration(injectedConf.nativeConf.booleanConfigurations, Configurations.FORCE_QOS_TESTER_ON_VPN)
        val killOnVpnIsActive = injectedConf.nativeConf.getBooleanConfiguration(Configurations.KILL_ON_VPN_ACTIVATION)
        val isVpnConnected = androidContextRef.isVpnConnected()

        // The SDK is killed only when the kill flag is set, a VPN is connected and the QoS tester
        // is not forced.
        if (forceEnableQoSTester.not() && killOnVpnIsActive && isVpnConnected) {
            throw ActivationException(State.DEFINITELY_DISABLED, "Interrupt SDK activation due to VPN")
        }

        // The labels are copied only after every gate has passed.
        sessionInformation.peerAgentConfLabel = injectedConf.peerAgentConfLabel
        sessionInformation.sdkConfLabel = injectedConf.sdkConfLabel

        appStartupResponse.customerProperties.ssaiVariant =
            getConfiguration(injectedConf.nativeConf.stringConfigurations, Configurations.HLS_SSAI_VARIANT)

        // If the launching context has no DnaCoroutineContext, the resulting NullPointerException
        // is caught below and ends as ACTIVATION_FAILED.
        val dnaCoroutineContext = coroutineContext[DnaCoroutineContext]!!

        /** Infrastructure Configuration  */
        val infrastructure = Infrastructure(
            dnaCoroutineContext.backendUrl,
            appStartupResponse.backendPaths.signalingPath,
            appStartupResponse.backendPaths.trackerPath,
            appStartupResponse.backendPaths.klaraPath
        )

        /** Sender Configuration  */
        val qosTesterRatio =
            getConfiguration(injectedConf.nativeConf.numberConfigurations, Configurations.QOS_TESTER_RATIO).toDouble()
        val statsSenderRatio = getConfiguration(
            injectedConf.nativeConf.numberConfigurations,
            Configurations.ANALYTICS_STATS_SENDER_RATIO
        ).toDouble()
        val controlSenderRatio = getConfiguration(
            injectedConf.nativeConf.numberConfigurations,
            Configurations.ANALYTICS_CONTROL_SENDER_RATIO
        ).toDouble()
        val connectionSenderRatio = getConfiguration(
            injectedConf.nativeConf.numberConfigurations,
            Configurations.ANALYTICS_CONNECTION_SENDER_RATIO
        ).toDouble()

        // A VPN together with the force flag makes the session a tester without a roll. Otherwise,
        // a roll below the ratio does, so a ratio of 0.1 makes about one session in ten a tester.
        val isTester = (forceEnableQoSTester && isVpnConnected) || rollDice() < qosTesterRatio

        // Load the WebRTC native library if needed
        androidContextRef.get()?.let { WebrtcSharedLibBinder.loadNativeIfNeeded(it) }
            ?: throw ActivationException(State.ANDROID_CONTEXT_DEALLOCATED)

        // Testers always send stats and never send control or connection data. The rolls
        // short-circuit, so non-testers roll once per flag.
        val isStatsAllowed = isTester || rollDice() < statsSenderRatio
        val isControlAllowed = isTester.not() && rollDice() < controlSenderRatio
        val isConnectionAllowed = isTester.not() && rollDice() < connectionSenderRatio

        val dnaConfig = DnaConfiguration(
            isTester,
            isStatsAllowed,
            isControlAllowed,
            isConnectionAllowed,
            sessionInformation,
            appStartupResponse.customerProperties,
            infrastructure,
            injectedConf.nativeConf
        )

        // Exceptions thrown by success are caught by the handlers below, just like activation
        // errors.
        success(dnaConfig)

    } catch (cancellationError: CancellationException) {
        // Nothing to do on cancellation
    } catch (appStartupError: ActivationException) {
        // The state carried by the exception becomes the SDK state, for example
        // DISABLED_BY_BYPASS.
        stateManager.updateState(appStartupError.state)
    } catch (ex: Exception) {
        // The exception is only reported when a CoroutineExceptionHandler is present in the
        // context. The state update that follows happens either way.
        coroutineContext[CoroutineExceptionHandler]?.run {
            val description = "Impossible to initialize properly DNA client, cause:${ex.message}"
            handleException(
                coroutineContext,
                DnaInitializationException("Dna initialization exception.", description, ex)
            )
        }
        stateManager.updateState(State.ACTIVATION_FAILED)
    }

}

/**
 * Returns a random value in [0, 1) from a SHA1PRNG generator seeded with a random UUID.
 */
@Throws(NoSuchAlgorithmException::class)
fun rollDice(): Double {
    // Each call builds a fresh generator. If SHA1PRNG is unavailable, the thrown exception reaches
    // the generic catch in dnaAsyncLoad.
    val secureRandom = SecureRandom.getInstance("SHA1PRNG")
    val randomSeedString = UUID.randomUUID().toString()
    secureRandom.setSeed(randomSeedString.toByteArray(Charset.forName("UTF-8")))

    return secureRandom.nextDouble()
}

/**
 * A collected Context yields false instead of failing.
 */
private fun WeakReference<Context>.isLowRamDevice(): Boolean {
    return get()?.isLowRamDevice?: false
}

private fun WeakReference<Context>.isVpnConnected(): Boolean {
    return get()?.isVpnConnected?:false
}
