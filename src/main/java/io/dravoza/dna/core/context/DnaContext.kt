/*
 * Holds the beans for one playback session and loads them in stages. Construction registers the
 * initial beans. A later load registers the post-playback beans and fetches the remote
 * configuration. That load is started either by onPlaybackStarted or by the delayed fallback job
 * that the factory starts. The configuration callback takes either the DNA path, which also arms a
 * loading timeout, or the QoS tester path. The loader, timeout and fallback jobs are all cancelled
 * together through cancelAllJobs, both on close and before every restart.
 */
package io.dravoza.dna.core.context

import android.content.Context
import io.dravoza.dna.core.BandwidthListener
import io.dravoza.dna.core.PlayerInteractor
import io.dravoza.dna.core.QosModule
import io.dravoza.dna.core.QosModulePlaybackListener
import io.dravoza.dna.core.State
import io.dravoza.dna.core.analytics.AnalyticsService
import io.dravoza.dna.core.context.bean.BeanStore
import io.dravoza.dna.core.context.config.Configurations
import io.dravoza.dna.core.context.config.DnaConfiguration
import io.dravoza.dna.core.context.config.SessionInformation
import io.dravoza.dna.core.context.injection.registerDnaBeans
import io.dravoza.dna.core.context.injection.registerInitialBeans
import io.dravoza.dna.core.context.injection.registerPostPlaybackBeans
import io.dravoza.dna.core.context.injection.registerQosTesterBeans
import io.dravoza.dna.core.context.injection.updateInitialBeans
import io.dravoza.dna.core.context.loader.dnaAsyncLoad
import io.dravoza.dna.core.transfer.DnaBehaviourService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import okhttp3.Call
import okhttp3.HttpUrl

internal class DnaContext(
    sessionInformation: SessionInformation,
    context: Context,
    routerUrl: HttpUrl,
    listener: BandwidthListener?,
    private val playerInteractor: PlayerInteractor,
    private val qosModule: QosModule?
) : BeanStore(sessionInformation, context), QosModulePlaybackListener {

    companion object {
        /**
         * Fallback delay in milliseconds: 10000 is 10 s without a playback-started event before
         * post-playback loading begins anyway.
         */
        private val DNA_BEAN_POST_PLAYBACK_INIT_TIMEOUT = 10000L
    }

    /**
     * Runs during construction, before the job fields below are initialised, so the initial beans
     * exist before any loading method can run.
     */
    init {
        registerInitialBeans(this, routerUrl, listener)
    }

    private var dnaAsyncLoaderJob: Job? = null
    /**
     * Set by initPostPlaybackBeans and reset to null by close, so callers must handle null both
     * before loading and after closing.
     */
    var analyticsService: AnalyticsService? = null
    var dnaBehaviourService: DnaBehaviourService? = null
    private var loadingTimeoutJob: Job? = null
    private var postPlaybackBeanLoadJob: Job? = null

    /**
     * Sets DNA_ACCESS_REQUESTED first and registers the post-playback beans synchronously. The
     * configuration fetch is handed to dnaAsyncLoad, whose returned job is kept so that it can be
     * cancelled.
     */
    private fun asyncLoad() {
        stateManager.updateState(State.DNA_ACCESS_REQUESTED)
        initPostPlaybackBeans()
        dnaAsyncLoaderJob = dnaAsyncLoad(androidContextRef = weakContext,
                stateManager = stateManager,
                callFactory = getBean<Call.Factory>("backendOkHttpClient"),
                context = getBean(CoroutineContext::class.java),
                sessionInformation = sessionInformation) { configuration ->

            // The loading may have been cancelled while the configuration was fetched
            if (!coroutineContext.isActive) {
                return@dnaAsyncLoad
            }

            stateManager.updateState(if (configuration.isQosTester) State.QOS_TESTER else State.DNA_ACCESS_GRANTED)

            // The configuration is applied to the initial beans before either branch, so both the
            // DNA and QoS tester registrations see the updated beans.
            updateInitialBeans(this, configuration)
            if (!configuration.isQosTester) {
                // The timeout is armed before the DNA beans are registered, so the registration
                // time counts towards it.
                triggerLoadingTimeout(configuration)
                registerDnaBeans(this, configuration)
            } else {
                disableDna()
                registerQosTesterBeans(this, configuration)
            }
        }
    }

    /**
     * Each job is optional. Cancelling a job that has already finished, or one that was never
     * started, does nothing.
     */
    private fun cancelAllJobs() {
        loadingTimeoutJob?.cancel()
        dnaAsyncLoaderJob?.cancel()
        postPlaybackBeanLoadJob?.cancel()
    }

    private fun initPostPlaybackBeans() {
        registerPostPlaybackBeans(this, qosModule, playerInteractor)
        analyticsService = getBean(AnalyticsService::class.java)
        dnaBehaviourService = getBean(DnaBehaviourService::class.java)
    }

    /**
     * The configured number is used directly as milliseconds for delay. For example, 5000 waits 5
     * s, then marks LOADING_FAILED only if the state is still LOADING or DNA_ACCESS_GRANTED. Any
     * later state is left as it is.
     */
    private fun triggerLoadingTimeout(dnaSdkConfiguration: DnaConfiguration) {
        val loadingTimeout = dnaSdkConfiguration.getNumericConfiguration(Configurations.DNA_LOADING_TIMEOUT).toLong()
        loadingTimeoutJob = GlobalScope.launch(getBean(CoroutineContext::class.java)) {
            delay(loadingTimeout)
            if (stateManager.getCurrentState() == State.LOADING ||
                    stateManager.getCurrentState() == State.DNA_ACCESS_GRANTED) {
                stateManager.updateState(State.LOADING_FAILED)
            }
        }
    }

    /**
     * Closes the store first, then drops the service references and stops every pending job.
     */
    override fun close() {
        super.close()
        dnaBehaviourService = null
        analyticsService = null
        cancelAllJobs()
    }

    /**
     * Cancels any pending fallback, timeout or earlier loader first, so a playback event never
     * runs alongside a previous load.
     */
    override fun onPlaybackStarted() {
        cancelAllJobs()
        asyncLoad()
    }

    /**
     * Use this function to launch a job that will trigger the async loading of POST_PLAYBACK beans
     * if the playback listener has not triggered the playback started event during
     * DNA_BEAN_POST_PLAYBACK_INIT_TIMEOUT
     */
    internal fun triggerPostPlaybackBeanLoadJob() {
        postPlaybackBeanLoadJob = GlobalScope.launch(getBean(CoroutineContext::class.java)) {
            delay(DNA_BEAN_POST_PLAYBACK_INIT_TIMEOUT)
            // This launch is a child of the delayed job, so cancelling postPlaybackBeanLoadJob
            // also stops it. asyncLoad itself runs on the IO dispatcher.
            launch(Dispatchers.IO) { asyncLoad() }
        }
    }
}
