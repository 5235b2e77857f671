/*
 * Builds the session's analytics objects from the bean store and the configuration, and registers
 * each one back into the store. registerAnalyticsBeans runs the registrations in a fixed order
 * because later builders read beans that earlier ones stored. The analytics module needs the
 * periodic, support and end-session analytics, and the traffic module needs the traffic analytics.
 * The builders also read beans registered elsewhere: the coroutine context, the client named
 * "backendOkHttpClient", the analytics reporters and, for several, the AnalyticsHandler. Every
 * analytics built with countedSequence uses the same ANALYTICS_RETRY_COUNT and
 * ANALYTICS_RETRY_DELAY settings.
 */
package io.dravoza.dna.core.context.injection

import io.dravoza.dna.core.analytics.AnalyticsHandler
import io.dravoza.dna.core.analytics.AnalyticsModule
import io.dravoza.dna.core.analytics.AnalyticsReporter
import io.dravoza.dna.core.analytics.ConnectionAnalytics
import io.dravoza.dna.core.analytics.ControlAnalytics
import io.dravoza.dna.core.analytics.EndSessionAnalytics
import io.dravoza.dna.core.analytics.PeriodicAnalytics
import io.dravoza.dna.core.analytics.StatsAnalytics
import io.dravoza.dna.core.analytics.SupportAnalytics
import io.dravoza.dna.core.analytics.TrafficAnalytics
import io.dravoza.dna.core.analytics.TrafficAnalyticsModule
import io.dravoza.dna.core.context.bean.BeanStore
import io.dravoza.dna.core.context.config.Configurations
import io.dravoza.dna.core.context.config.DnaConfiguration
import io.dravoza.dna.core.http.circuitbreaker.countedSequence
import io.dravoza.dna.core.http.circuitbreaker.endlessSequence
import io.dravoza.dna.core.http.circuitbreaker.trafficAnalyticsSequence
import io.dravoza.dna.core.stream.ManifestInfoProvider

import kotlin.coroutines.CoroutineContext

import okhttp3.Call

/**
 * The two module registrations run last because they fetch beans that the earlier calls store.
 * Stats, control and connection analytics are registered only when their sender flags are set, so
 * some of them may be absent after this call. Traffic, stats, control and connection analytics
 * fetch the AnalyticsHandler, which registerPostPlaybackBeans stores, so that stage must already
 * have run.
 */
internal fun registerAnalyticsBeans(beanStore: BeanStore, dnaConfiguration: DnaConfiguration) {
    registerTrafficAnalyticsBean(beanStore, dnaConfiguration)
    registerStatsAnalyticsBean(beanStore, dnaConfiguration)
    registerControlAnalyticsBean(beanStore, dnaConfiguration)
    registerConnectionsAnalyticsBean(beanStore, dnaConfiguration)
    registerEndSessionAnalyticsBean(beanStore, dnaConfiguration)
    registerSupportAnalyticsBean(beanStore, dnaConfiguration)
    registerAnalyticsModuleBean(beanStore, dnaConfiguration)
    registerTrafficAnalyticsModuleBean(beanStore, dnaConfiguration)
}

internal fun registerAnalyticsModuleBean(beanStore: BeanStore, dnaConfiguration: DnaConfiguration) {
    // The PeriodicAnalytics beans are looked up at call time, which is why this runs after the
    // stats, control and connection registrations in registerAnalyticsBeans.
    val periodicAnalytics = beanStore.getBeans(PeriodicAnalytics::class.java)
    val supportAnalytics = beanStore.getBean(SupportAnalytics::class.java)
    val endSessionAnalytics = beanStore.getBean(EndSessionAnalytics::class.java)
    val coroutineContext = beanStore.getBean(CoroutineContext::class.java)
    // ANALYTICS_DELAY is converted to Long and feeds the endless sequence given to the module,
    // unlike the counted retry sequences given to the individual analytics.
    val delay = dnaConfiguration.getNumericConfiguration(Configurations.ANALYTICS_DELAY).toLong()
    beanStore.registerBean(
        AnalyticsModule(
            coroutineContext,
            periodicAnalytics,
            supportAnalytics,
            endSessionAnalytics,
            endlessSequence(delay)
        )
    )
}

internal fun registerConnectionsAnalyticsBean(beanStore: BeanStore, dnaConfiguration: DnaConfiguration) {
    // When isConnectionSender is false nothing is registered, so no ConnectionAnalytics bean
    // exists for that session.
    if (dnaConfiguration.isConnectionSender) {
        // Only the connection period count is specific to this analytics; the retry count and
        // delay are the shared settings, combined below by countedSequence.
        val retryCount = dnaConfiguration.getNumericConfiguration(Configurations.ANALYTICS_RETRY_COUNT).toInt()
        val delay = dnaConfiguration.getNumericConfiguration(Configurations.ANALYTICS_RETRY_DELAY).toLong()
        val connectionsPeriod = dnaConfiguration.getNumericConfiguration(Configurations.ANALYTICS_CONNECTION_PERIOD_COUNT).toInt()
        // The named bean is cast to Call.Factory, which throws ClassCastException if another type
        // was stored under that name; registerOkHttpClientBean stores it, so it must run first.
        val backendOkHttpClient = beanStore.getBean("backendOkHttpClient") as Call.Factory
        val analyticsHandler = beanStore.getBean(AnalyticsHandler::class.java)
        val reporters = beanStore.getBeans(AnalyticsReporter::class.java)
        val coroutineContext = beanStore.getBean(CoroutineContext::class.java)
        // The same infrastructure path and peer-token auth header are passed to every analytics in
        // this file that takes the backend client.
        beanStore.registerBean(
            ConnectionAnalytics(
                analyticsHandler,
                reporters,
                coroutineContext,
                backendOkHttpClient,
                countedSequence(retryCount, delay),
                connectionsPeriod,
                dnaConfiguration.infrastructure.klaraPath,
                dnaConfiguration.sessionInformation.peerInfos.authHTTPHeaderFromPeerToken()
            )
        )
    }
}

internal fun registerControlAnalyticsBean(beanStore: BeanStore, dnaConfiguration: DnaConfiguration) {
    // Same construction as the connection analytics, but gated on isControlSender and using the
    // control period count.
    if (dnaConfiguration.isControlSender) {
        val retryCount = dnaConfiguration.getNumericConfiguration(Configurations.ANALYTICS_RETRY_COUNT).toInt()
        val delay = dnaConfiguration.getNumericConfiguration(Configurations.ANALYTICS_RETRY_DELAY).toLong()
        val controlPeriod = dnaConfiguration.getNumericConfiguration(Configurations.ANALYTICS_CONTROL_PERIOD_COUNT).toInt()
        val backendOkHttpClient = beanStore.getBean("backendOkHttpClient") as Call.Factory
        val analyticsHandler = beanStore.getBean(AnalyticsHandler::class.java)
        val reporters = beanStore.getBeans(AnalyticsReporter::class.java)
        val coroutineContext = beanStore.getBean(CoroutineContext::class.java)
        beanStore.registerBean(
            ControlAnalytics(
                analyticsHandler,
                reporters,
                coroutineContext,
                backendOkHttpClient,
                countedSequence(retryCount, delay),
                controlPeriod,
                dnaConfiguration.infrastructure.klaraPath,
                dnaConfiguration.sessionInformation.peerInfos.authHTTPHeaderFromPeerToken()
            )
        )
    }
}

internal fun registerEndSessionAnalyticsBean(beanStore: BeanStore, dnaConfiguration: DnaConfiguration) {
    // Always registered, because the analytics module fetches it. It gets neither a retry sequence
    // nor the AnalyticsHandler.
    val backendOkHttpClient = beanStore.getBean("backendOkHttpClient") as Call.Factory
    val reporters = beanStore.getBeans(AnalyticsReporter::class.java)
    val coroutineContext = beanStore.getBean(CoroutineContext::class.java)
    beanStore.registerBean(
        EndSessionAnalytics(
            reporters,
            coroutineContext,
            backendOkHttpClient,
            dnaConfiguration.infrastructure.klaraPath,
            dnaConfiguration.sessionInformation.peerInfos.authHTTPHeaderFromPeerToken()
        )
    )
}

internal fun registerStatsAnalyticsBean(beanStore: BeanStore, dnaConfiguration: DnaConfiguration) {
    // Gated on isStatsSender. It also needs a ManifestInfoProvider bean, which no function in this
    // file registers.
    if (dnaConfiguration.isStatsSender) {
        val retryCount = dnaConfiguration.getNumericConfiguration(Configurations.ANALYTICS_RETRY_COUNT).toInt()
        val delay = dnaConfiguration.getNumericConfiguration(Configurations.ANALYTICS_RETRY_DELAY).toLong()
        val statsPeriod = dnaConfiguration.getNumericConfiguration(Configurations.ANALYTICS_STATS_PERIOD_COUNT).toInt()
        val backendOkHttpClient = beanStore.getBean("backendOkHttpClient") as Call.Factory
        val analyticsHandler = beanStore.getBean(AnalyticsHandler::class.java)
        val reporters = beanStore.getBeans(AnalyticsReporter::class.java)
        val coroutineContext = beanStore.getBean(CoroutineContext::class.java)
        val manifestInfoProvider = beanStore.getBean(ManifestInfoProvider::class.java)
        beanStore.registerBean(
            StatsAnalytics(
                analyticsHandler,
                reporters,
                manifestInfoProvider,
                coroutineContext,
                backendOkHttpClient,
                countedSequence(retryCount, delay),
                statsPeriod,
                dnaConfiguration.infrastructure.klaraPath,
                dnaConfiguration.sessionInformation.peerInfos.authHTTPHeaderFromPeerToken()
            )
        )
    }
}

internal fun registerSupportAnalyticsBean(beanStore: BeanStore, dnaConfiguration: DnaConfiguration) {
    // Always registered, because the analytics module fetches it. It takes the shared retry
    // sequence but no AnalyticsHandler.
    val retryCount = dnaConfiguration.getNumericConfiguration(Configurations.ANALYTICS_RETRY_COUNT).toInt()
    val delay = dnaConfiguration.getNumericConfiguration(Configurations.ANALYTICS_RETRY_DELAY).toLong()
    val backendOkHttpClient = beanStore.getBean("backendOkHttpClient") as Call.Factory
    val reporters = beanStore.getBeans(AnalyticsReporter::class.java)
    val coroutineContext = beanStore.getBean(CoroutineContext::class.java)
    beanStore.registerBean(
        SupportAnalytics(
            reporters,
            coroutineContext,
            backendOkHttpClient,
            countedSequence(retryCount, delay),
            dnaConfiguration.infrastructure.klaraPath,
            dnaConfiguration.sessionInformation.peerInfos.authHTTPHeaderFromPeerToken()
        )
    )
}

internal fun registerTrafficAnalyticsBean(beanStore: BeanStore, dnaConfiguration: DnaConfiguration) {
    // Always registered, because registerTrafficAnalyticsModuleBean fetches it unconditionally.
    val retryCount = dnaConfiguration.getNumericConfiguration(Configurations.ANALYTICS_RETRY_COUNT).toInt()
    val delay = dnaConfiguration.getNumericConfiguration(Configurations.ANALYTICS_RETRY_DELAY).toLong()
    val backendOkHttpClient = beanStore.getBean("backendOkHttpClient") as Call.Factory
    val analyticsHandler = beanStore.getBean(AnalyticsHandler::class.java)
    val reporters = beanStore.getBeans(AnalyticsReporter::class.java)
    val coroutineContext = beanStore.getBean(CoroutineContext::class.java)
    beanStore.registerBean(
        TrafficAnalytics(
            analyticsHandler,
            reporters,
            coroutineContext,
            backendOkHttpClient,
            countedSequence(retryCount, delay),
            dnaConfiguration.infrastructure.klaraPath,
            dnaConfiguration.sessionInformation.peerInfos.authHTTPHeaderFromPeerToken()
        )
    )
}

internal fun registerTrafficAnalyticsModuleBean(beanStore: BeanStore, dnaConfiguration: DnaConfiguration) {
    // Fetches the bean stored by registerTrafficAnalyticsBean, so that registration must come
    // first.
    val trafficAnalytics = beanStore.getBean(TrafficAnalytics::class.java)
    val coroutineContext = beanStore.getBean(CoroutineContext::class.java)

    // The three traffic delay settings are converted to Long and combined by
    // trafficAnalyticsSequence. The module gets this sequence rather than the retry settings used
    // by TrafficAnalytics itself.
    val trafficInitialDelay = dnaConfiguration.getNumericConfiguration(Configurations.ANALYTICS_TRAFFIC_INIT_DELAY).toLong()
    val trafficMaximumDelay = dnaConfiguration.getNumericConfiguration(Configurations.ANALYTICS_TRAFFIC_MAX_DELAY).toLong()
    val trafficStepDelay = dnaConfiguration.getNumericConfiguration(Configurations.ANALYTICS_TRAFFIC_STEP_DELAY).toLong()

    beanStore.registerBean(
        TrafficAnalyticsModule(
            coroutineContext,
            trafficAnalytics,
            trafficAnalyticsSequence(trafficInitialDelay,
                trafficMaximumDelay,
                trafficStepDelay)
        )
    )
}
