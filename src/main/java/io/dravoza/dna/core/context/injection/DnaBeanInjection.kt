/*
 * Fills a session's bean store in two variants: the full peer-agent session and the CDN-only QoS
 * tester. Both share the system, media and session-analytics steps. Each step reads beans that
 * must already be in the store, such as the coroutine context, call executor, error aggregator,
 * player wrapper and the two named HTTP clients. It builds new beans from these and the
 * DnaConfiguration, then registers them. Later steps reuse objects built earlier, such as the
 * system services and the chunk pool, and the order matters most at the end, where the interpreter
 * receives the bridges registered before it.
 */
package io.dravoza.dna.core.context.injection

import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.PowerManager
import io.dravoza.dna.core.QosModule
import io.dravoza.dna.core.State
import io.dravoza.dna.core.analytics.AnalyticsReporter
import io.dravoza.dna.core.analytics.Ticker
import io.dravoza.dna.core.analytics.TimespanKeeper
import io.dravoza.dna.core.analytics.registerSessionInformationBean
import io.dravoza.dna.core.backend.AvailabilityZoneRefresher
import io.dravoza.dna.core.binary.BinaryDataInteractor
import io.dravoza.dna.core.binary.hash.HashHandler
import io.dravoza.dna.core.binary.hash.HashInteractor
import io.dravoza.dna.core.binary.store.BinaryDataStore
import io.dravoza.dna.core.binary.store.DirectChunkPool
import io.dravoza.dna.core.context.bean.BeanStore
import io.dravoza.dna.core.context.config.Configurations
import io.dravoza.dna.core.context.config.DnaConfiguration
import io.dravoza.dna.core.context.loader.ActivationException
import io.dravoza.dna.core.context.state.StateInteractor
import io.dravoza.dna.core.error.ErrorAggregator
import io.dravoza.dna.core.error.ErrorInteractor
import io.dravoza.dna.core.http.HttpRequestHandler
import io.dravoza.dna.core.http.HttpRequestInteractor
import io.dravoza.dna.core.http.RequestFactory
import io.dravoza.dna.core.http.bandwidth.BandwidthMeterHandler
import io.dravoza.dna.core.http.circuitbreaker.endlessSequence
import io.dravoza.dna.core.js.CallExecutor
import io.dravoza.dna.core.js.PanamaConfigurationFactory
import io.dravoza.dna.core.js.PanamaInteractor
import io.dravoza.dna.core.js.PeerAgentConfigurationFactory
import io.dravoza.dna.core.js.WebViewJavaScriptInterpreter
import io.dravoza.dna.core.log.LoggerInteractor
import io.dravoza.dna.core.media.BitrateReporter
import io.dravoza.dna.core.media.BufferHealthElementWatcher
import io.dravoza.dna.core.media.JSPlayerInteractor
import io.dravoza.dna.core.media.LatencyReporter
import io.dravoza.dna.core.media.MediaElementDispatcher
import io.dravoza.dna.core.media.MediaElementHandler
import io.dravoza.dna.core.media.MediaElementWatcher
import io.dravoza.dna.core.media.PeerAgentMediaElementWatcher
import io.dravoza.dna.core.media.PlayerWrapper
import io.dravoza.dna.core.media.QosAnalyticsReporter
import io.dravoza.dna.core.monitoring.AdaptiveResourceHandler
import io.dravoza.dna.core.monitoring.BatteryWatcher
import io.dravoza.dna.core.monitoring.CpuWatcher
import io.dravoza.dna.core.monitoring.MemoryWatcher
import io.dravoza.dna.core.monitoring.Watchdog
import io.dravoza.dna.core.monitoring.upload.UploadThrottler
import io.dravoza.dna.core.monitoring.upload.UploadThrottlingHandler
import io.dravoza.dna.core.peer.PeerConnectionFactory
import io.dravoza.dna.core.peer.PeerConnectionHandler
import io.dravoza.dna.core.peer.PeerConnectorInteractor
import io.dravoza.dna.core.peer.PeerDataChannelPool
import io.dravoza.dna.core.peer.signaling.MessageSerializer
import io.dravoza.dna.core.peer.signaling.SdpEncoder
import io.dravoza.dna.core.peer.signaling.SignalingConnectionFactory
import io.dravoza.dna.core.peer.signaling.SignalingHandler
import io.dravoza.dna.core.system.BaseNetworkObserver
import io.dravoza.dna.core.system.BatteryService
import io.dravoza.dna.core.system.CpuProcStatObserver
import io.dravoza.dna.core.system.CpuService
import io.dravoza.dna.core.system.CpuTopObserver
import io.dravoza.dna.core.system.CpuUpTimeObserver
import io.dravoza.dna.core.system.GarbageCollectorObserver
import io.dravoza.dna.core.system.MemoryService
import io.dravoza.dna.core.system.NatDetectionService
import io.dravoza.dna.core.system.NetworkHandler
import io.dravoza.dna.core.system.NetworkObserverApi21AndHigher
import io.dravoza.dna.core.system.NetworkService
import io.dravoza.dna.core.system.SystemInformationService
import io.dravoza.dna.core.system.VpnObserverApi21AndHigher
import io.dravoza.dna.core.tracker.TrackerHandler
import io.dravoza.dna.core.tracker.TrackerInteractor
import io.dravoza.dna.core.utils.StaircaseSlidingWindow
import io.dravoza.dna.core.utils.currentNetworkType
import io.dravoza.dna.core.utils.isVpnConnected
import io.dravoza.dna.core.utils.packageInfo
import kotlin.coroutines.CoroutineContext
import okhttp3.Call
import okhttp3.OkHttpClient

// Timings and sizes of the beans below that the configuration does not carry.
private const val MEDIA_ELEMENT_TICK_MS = 1000L
private const val CPU_WINDOW_SIZE = 5
private const val CPU_POLLING_DELAY_MS = 2000L
private const val WATCHDOG_REFRESH_DELAY_MS = 5000L
/**
 * At 16 KiB (16384 bytes), this is both the unit of the direct chunk pool and the divisor that
 * turns its memory budget into a chunk count.
 */
private const val CHUNK_SIZE = 16 * 1024
private const val PEER_CONNECTION_DETAILS_DELAY_MS = 10000L
private const val PEER_CONNECTION_DETAILS_TIMEOUT_MS = 5000L
/**
 * The width of the bitrate reporter's staircase sliding window, one minute.
 */
private const val BITRATE_WINDOW_MS = 60000L
/**
 * The period of the availability zone refresher's ticker, ten minutes.
 */
private const val AVAILABILITY_ZONE_REFRESH_MS = 600000L

/**
 * Registers everything that the peer agent runs on once the session is granted: the system
 * observers, the media watchers, the binary store and the peer mesh, the tracker, the watchdog,
 * the analytics, and last the JavaScript interpreter that loads the agent with the bridges that it
 * calls. The state moves to LOADING; the agent reports RUNNING once it has started.
 */
internal fun registerDnaBeans(beanStore: BeanStore, dnaConfiguration: DnaConfiguration) {
    // androidContext may be null, in which case the session fails activation with
    // ANDROID_CONTEXT_DEALLOCATED before the state moves or any bean is registered.
    val androidContext = beanStore.androidContext ?: throw ActivationException(State.ANDROID_CONTEXT_DEALLOCATED)
    val coroutineContext = beanStore.getBean(CoroutineContext::class.java)
    val callExecutor = beanStore.getBean(CallExecutor::class.java)
    val errorAggregator = beanStore.getBean(ErrorAggregator::class.java)
    // These two clients are fetched by name. The backend one serves signaling, the tracker, the
    // zone refresh and upload throttling. The customer one, typed only as Call.Factory, serves the
    // segment downloads of HttpRequestInteractor.
    val backendOkHttpClient = beanStore.getBean<OkHttpClient>("backendOkHttpClient")
    val customerOkHttpClient = beanStore.getBean<Call.Factory>("customerOkHttpClient")
    val sessionInformation = dnaConfiguration.sessionInformation
    val infrastructure = dnaConfiguration.infrastructure
    beanStore.stateManager.updateState(State.LOADING)

    // The returned services feed the chunk pool size, the resource watchers and the agent's
    // configuration below.
    val systemServices = registerSystemBeans(beanStore, dnaConfiguration, androidContext, callExecutor)
    // Passing peerAgent = true adds the agent's media element watcher and the player, bitrate and
    // latency bridges.
    registerMediaBeans(beanStore, dnaConfiguration, coroutineContext, callExecutor, errorAggregator, peerAgent = true)

    // Binary store and the segments the agent downloads, hashes and shares
    val chunkPool = DirectChunkPool(CHUNK_SIZE,
        dnaConfiguration.getNumericConfiguration(Configurations.MAX_MEMORY_USAGE_RATIO).toDouble()
            .times(systemServices.memoryService.maxMemory).toLong().div(CHUNK_SIZE).toInt())
    // The pool holds MAX_MEMORY_USAGE_RATIO of memoryService.maxMemory in CHUNK_SIZE chunks. With
    // the 0.5 default and a maxMemory of 268435456 bytes, that is 268435456 × 0.5 / 16384 = 8192
    // chunks. The same pool backs the binary store, the HTTP downloads and the peer data channels,
    // so CDN and peer segments share one memory budget.
    beanStore.registerBean(chunkPool)
    val binaryDataStore = BinaryDataStore(chunkPool).also { beanStore.registerBean(it) }
    beanStore.registerBean(BinaryDataInteractor(binaryDataStore, errorAggregator))
    beanStore.registerBean(HashInteractor(HashHandler(callExecutor), binaryDataStore, coroutineContext))
    // The bandwidth meter is optional, and the interactor receives null when no
    // BandwidthMeterHandler bean is in the store.
    beanStore.registerBean(HttpRequestInteractor(customerOkHttpClient, HttpRequestHandler(callExecutor), binaryDataStore,
        RequestFactory(), coroutineContext, chunkPool, beanStore.getOptionalBean(BandwidthMeterHandler::class.java)))

    // Peer mesh: WebRTC data channels negotiated through the signaling server
    val signalingConnectionFactory = SignalingConnectionFactory(backendOkHttpClient, SignalingHandler(callExecutor),
        errorAggregator, MessageSerializer(SdpEncoder()), endlessSequence(1000L, 30000L, 1.5, 2.0), coroutineContext,
        sessionInformation.peerInfos.peerToken, infrastructure.signalingPath)
    // Each STUN entry gets the stun: scheme, so host:port becomes stun:host:port, and an empty
    // configuration gives the factory an empty array.
    val peerConnectionFactory = PeerConnectionFactory(false,
        dnaConfiguration.getArrayStringConfiguration(Configurations.STUN_SERVERS).map { "stun:$it" }.toTypedArray(),
        false, 0, true, true)
    // The pool ties the signaling connections to the binary store and the shared chunk pool, and
    // the two peer connection details constants set its delay and timeout.
    val peerDataChannelPool = PeerDataChannelPool(PeerConnectionHandler(callExecutor), signalingConnectionFactory,
        binaryDataStore, errorAggregator, peerConnectionFactory, coroutineContext, chunkPool, false,
        PEER_CONNECTION_DETAILS_DELAY_MS, PEER_CONNECTION_DETAILS_TIMEOUT_MS).also { beanStore.registerBean(it) }
    beanStore.registerBean(PeerConnectorInteractor(peerDataChannelPool, errorAggregator, sessionInformation))
    // The tracker uses the backend client and the infrastructure's tracker path with the session's
    // peer information.
    beanStore.registerBean(TrackerInteractor(backendOkHttpClient, TrackerHandler(callExecutor),
        endlessSequence(1000L, 30000L, 1.5, 2.0), coroutineContext, infrastructure.trackerPath, sessionInformation.peerInfos))
    // The refresher ticks every AVAILABILITY_ZONE_REFRESH_MS for this session's key and content
    // id, over the backend client.
    beanStore.registerBean(AvailabilityZoneRefresher(backendOkHttpClient, Ticker(endlessSequence(AVAILABILITY_ZONE_REFRESH_MS)),
        endlessSequence(10000L, 300000L, 2.0, 2.4), sessionInformation.dravozaKey, sessionInformation.media.contentId,
        coroutineContext))
    val stunServers = dnaConfiguration.getArrayStringConfiguration(Configurations.STUN_SERVERS)
    // NAT detection needs two STUN servers. It is configured with the first two and ignores any
    // others; with fewer than two, no NatDetectionService is registered.
    if (stunServers.size >= 2) {
        beanStore.registerBean(NatDetectionService().apply { configure(stunServers[0], stunServers[1]) })
    }

    // Resources the agent adapts to
    val adaptiveResourceHandler = AdaptiveResourceHandler(callExecutor).also { beanStore.registerBean(it) }
    // The CPU watcher exists only when registerSystemBeans found a compatible CPU observer, so the
    // list holds two or three watchers. Memory and battery are always watched, and all the
    // watchers report to the same adaptive resource handler.
    val watchers = listOfNotNull(
        systemServices.cpuService.takeIf { systemServices.hasCpuObserver }
            ?.let { CpuWatcher(it, adaptiveResourceHandler, 80.0, 95.0) },
        MemoryWatcher(systemServices.memoryService, adaptiveResourceHandler, 20.0, 10.0,
            GarbageCollectorObserver(systemServices.memoryService)),
        BatteryWatcher(systemServices.batteryService, adaptiveResourceHandler, 20, 10, true, true, true)
    )
    watchers.forEach { beanStore.registerBean(it) }
    // The watchdog gets the same watcher list and the state manager, and refreshes every
    // WATCHDOG_REFRESH_DELAY_MS.
    beanStore.registerBean(Watchdog(beanStore.stateManager, watchers, coroutineContext, WATCHDOG_REFRESH_DELAY_MS))
    // Upload throttling is registered only when the native configuration yields a strategy;
    // otherwise no throttler exists for the session.
    UploadThrottler.extractUploadThrottlingStrategy(dnaConfiguration.nativeConf)?.let {
        beanStore.registerBean(UploadThrottler(coroutineContext, callFactory = backendOkHttpClient,
            uploadThrottlingHandler = UploadThrottlingHandler(callExecutor), strat = it))
    }

    beanStore.registerBean(StateInteractor(beanStore.stateManager, errorAggregator))
    beanStore.registerBean(LoggerInteractor())
    beanStore.registerBean(ErrorInteractor(errorAggregator))

    // This is the same analytics step that the QoS tester runs, and it comes before the
    // interpreter is registered.
    registerSessionAnalyticsBeans(beanStore, dnaConfiguration)

    // The agent's configuration combines the native configuration, the customer properties and the
    // session information with the memory, CPU and network services built above, including whether
    // a CPU observer exists.
    val panamaConfigurationFactory = PanamaConfigurationFactory(
        PeerAgentConfigurationFactory(dnaConfiguration.nativeConf, systemServices.memoryService,
            systemServices.cpuService, systemServices.hasCpuObserver),
        systemServices.networkService, dnaConfiguration.nativeConf, dnaConfiguration.customerProperties, sessionInformation)
    // The interpreter is handed the PanamaInteractor beans that getBeans returns at this call, so
    // every bridge it should reach has to be registered before this step.
    beanStore.registerBean(WebViewJavaScriptInterpreter(callExecutor, beanStore.stateManager, errorAggregator,
        panamaConfigurationFactory, androidContext, beanStore.getBeans(PanamaInteractor::class.java)))
}

/**
 * A QoS tester plays from the CDN only, without the peer agent: it registers what its analytics
 * report on, the system and the player's quality, and the analytics themselves.
 */
internal fun registerQosTesterBeans(beanStore: BeanStore, dnaConfiguration: DnaConfiguration) {
    // This is the same context check as in registerDnaBeans: a null context fails activation with
    // ANDROID_CONTEXT_DEALLOCATED.
    val androidContext = beanStore.androidContext ?: throw ActivationException(State.ANDROID_CONTEXT_DEALLOCATED)
    val callExecutor = beanStore.getBean(CallExecutor::class.java)
    // The returned services are not kept here, since nothing in this variant sizes a pool or
    // builds resource watchers.
    registerSystemBeans(beanStore, dnaConfiguration, androidContext, callExecutor)
    // Passing peerAgent = false registers only the buffer watcher and the QoS module's beans, with
    // no agent bridges.
    registerMediaBeans(beanStore, dnaConfiguration, beanStore.getBean(CoroutineContext::class.java), callExecutor,
        beanStore.getBean(ErrorAggregator::class.java), peerAgent = false)
    registerSessionAnalyticsBeans(beanStore, dnaConfiguration)
}

/**
 * Carries the services built by registerSystemBeans back to registerDnaBeans; hasCpuObserver
 * records whether cpuService has an observer to measure with.
 */
private class SystemServices(
    val memoryService: MemoryService,
    val cpuService: CpuService,
    val hasCpuObserver: Boolean,
    val networkService: NetworkService,
    val batteryService: BatteryService
)

/**
 * Registers the package information and the memory, CPU, network, VPN and battery services, each
 * as soon as it is built, and returns the ones that callers need afterwards.
 */
private fun registerSystemBeans(beanStore: BeanStore, dnaConfiguration: DnaConfiguration, androidContext: Context,
                                callExecutor: CallExecutor): SystemServices {
    val coroutineContext = beanStore.getBean(CoroutineContext::class.java)
    val activityManager = androidContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val connectivityManager = androidContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val powerManager = androidContext.getSystemService(Context.POWER_SERVICE) as PowerManager

    beanStore.registerBean(SystemInformationService(androidContext.packageInfo()))
    /**
     * The memory service is told whether the device reports itself as low-RAM.
     */
    val memoryService = MemoryService(activityManager.isLowRamDevice, activityManager).also { beanStore.registerBean(it) }
    // The first observer that can measure on this device, if any
    val cpuObserver = listOf(
        CpuProcStatObserver(coroutineContext, CPU_WINDOW_SIZE, CPU_POLLING_DELAY_MS),
        CpuTopObserver(coroutineContext, CPU_WINDOW_SIZE, CPU_POLLING_DELAY_MS),
        CpuUpTimeObserver(coroutineContext, CPU_WINDOW_SIZE, CPU_POLLING_DELAY_MS)
    ).firstOrNull { it.isDeviceCompatible() }?.also { beanStore.registerBean(it) }
    /**
     * The preference order is CpuProcStatObserver, then CpuTopObserver, then CpuUpTimeObserver.
     * All three are built, but only the first compatible one is registered, and CpuService
     * receives null when none is compatible.
     */
    val cpuService = CpuService(cpuObserver).also { beanStore.registerBean(it) }

    /**
     * The network observer starts from the network type that is current at registration.
     */
    val baseNetworkObserver = BaseNetworkObserver(NetworkHandler(callExecutor), connectivityManager.currentNetworkType())
    val networkObserver = NetworkObserverApi21AndHigher(connectivityManager, baseNetworkObserver).also { beanStore.registerBean(it) }
    /**
     * The VPN observer starts from whether a VPN is connected now, and it receives the state
     * manager and the KILL_ON_VPN_ACTIVATION setting.
     */
    val vpnObserver = VpnObserverApi21AndHigher(connectivityManager, beanStore.stateManager,
        dnaConfiguration.getBooleanConfiguration(Configurations.KILL_ON_VPN_ACTIVATION),
        connectivityManager.isVpnConnected()).also { beanStore.registerBean(it) }
    val networkService = NetworkService(networkObserver, vpnObserver).also { beanStore.registerBean(it) }
    val batteryService = BatteryService(androidContext, powerManager).also { beanStore.registerBean(it) }
    /**
     * hasCpuObserver is true only when one of the three observers was compatible with the device.
     */
    return SystemServices(memoryService, cpuService, cpuObserver != null, networkService, batteryService)
}

/**
 * The player's quality and buffer: the QoS module and the buffer watchers are fed by the media
 * element dispatcher; with the peer agent, the agent gets the media element and the player bridge.
 */
private fun registerMediaBeans(beanStore: BeanStore, dnaConfiguration: DnaConfiguration, coroutineContext: CoroutineContext,
                               callExecutor: CallExecutor, errorAggregator: ErrorAggregator, peerAgent: Boolean) {
    val playerWrapper = beanStore.getBean(PlayerWrapper::class.java)
    // The watchers take the tick as an Int of milliseconds, while the dispatcher below ticks on
    // the Long constant.
    val tick = MEDIA_ELEMENT_TICK_MS.toInt()
    val timespanKeeper = TimespanKeeper().also { beanStore.registerBean(it) }
    // The dispatch order is buffer health first, then the QoS module when it is a watcher, then
    // the agent's watcher.
    val watchers = ArrayList<MediaElementWatcher>()
    watchers.add(BufferHealthElementWatcher(tick).also { beanStore.registerBean(it) })
    // Without a QosModule bean there is no QoS reporter; with one, its reporter is told whether
    // the session is a QoS tester, and the module also watches media only if it implements
    // MediaElementWatcher.
    beanStore.getOptionalBean(QosModule::class.java)?.let { qosModule ->
        beanStore.registerBean(QosAnalyticsReporter(qosModule, dnaConfiguration.isQosTester))
        if (qosModule is MediaElementWatcher) watchers.add(qosModule)
    }
    if (peerAgent) {
        watchers.add(PeerAgentMediaElementWatcher(MediaElementHandler(callExecutor), tick))
        // The bitrate reporter shares the timespan keeper registered above for this session.
        val bitrateReporter = BitrateReporter(StaircaseSlidingWindow(BITRATE_WINDOW_MS), timespanKeeper)
            .also { beanStore.registerBean(it) }
        beanStore.registerBean(JSPlayerInteractor(playerWrapper, errorAggregator, bitrateReporter))
        beanStore.registerBean(LatencyReporter(playerWrapper, callExecutor))
    }
    // The dispatcher receives the list as built above, and nothing is added to it afterwards.
    beanStore.registerBean(MediaElementDispatcher(watchers, playerWrapper, coroutineContext,
        endlessSequence(MEDIA_ELEMENT_TICK_MS)))
}

/**
 * Session information is registered before the analytics beans, and both session kinds end their
 * registration with this step.
 */
private fun registerSessionAnalyticsBeans(beanStore: BeanStore, dnaConfiguration: DnaConfiguration) {
    registerSessionInformationBean(beanStore, dnaConfiguration)
    registerAnalyticsBeans(beanStore, dnaConfiguration)
}
