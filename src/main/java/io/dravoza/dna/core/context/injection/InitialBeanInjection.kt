/*
 * Wires the session's proxy, manifest, HTTP and player objects into the bean store in stages.
 * registerInitialBeans creates the error aggregator, coroutine context, call executor, CDN
 * reporter, manifest processors, optional bandwidth meters, both HTTP clients and the proxy web
 * server; each step reads beans that earlier steps stored. registerPostPlaybackBeans then adds the
 * optional QoS module, the player wrapper and the behaviour and analytics services.
 * updateInitialBeans applies two DnaConfiguration flags to beans built earlier. Beans are fetched
 * by type, except the two HTTP clients, which are fetched by name.
 */
package io.dravoza.dna.core.context.injection

import android.os.Looper

import io.dravoza.dna.core.BandwidthListener
import io.dravoza.dna.core.PlayerInteractor
import io.dravoza.dna.core.QosModule
import io.dravoza.dna.core.analytics.AnalyticsHandler
import io.dravoza.dna.core.analytics.AnalyticsService
import io.dravoza.dna.core.analytics.CdnAnalyticsReporter
import io.dravoza.dna.core.binary.PASegmentProxyRequestExecutor
import io.dravoza.dna.core.binary.SegmentCallBackStore
import io.dravoza.dna.core.binary.SegmentCallFactory
import io.dravoza.dna.core.binary.SegmentHandler
import io.dravoza.dna.core.context.DnaCoroutineContext
import io.dravoza.dna.core.context.DnaCoroutineExceptionHandler
import io.dravoza.dna.core.context.bean.BeanStore
import io.dravoza.dna.core.context.config.Configurations
import io.dravoza.dna.core.context.config.DnaConfiguration
import io.dravoza.dna.core.context.config.StreamFormat
import io.dravoza.dna.core.error.ErrorAggregator
import io.dravoza.dna.core.http.bandwidth.BandwidthMeter
import io.dravoza.dna.core.http.bandwidth.BandwidthMeterHandler
import io.dravoza.dna.core.http.bandwidth.BandwidthNetworkInterceptor
import io.dravoza.dna.core.js.CallExecutor
import io.dravoza.dna.core.js.DefaultCallExecutor
import io.dravoza.dna.core.log.QALogging
import io.dravoza.dna.core.media.DefaultPlayerWrapper
import io.dravoza.dna.core.media.SingleThreadPlayerWrapper
import io.dravoza.dna.core.proxy.FallbackSegmentProxyRequestExecutor
import io.dravoza.dna.core.proxy.ProxyRequestExecutor
import io.dravoza.dna.core.proxy.ProxyRequestFactory
import io.dravoza.dna.core.proxy.RedirectProxyRequestExecutor
import io.dravoza.dna.core.proxy.TargetUrlManager
import io.dravoza.dna.core.proxy.server.WebServer
import io.dravoza.dna.core.stream.ManifestHandler
import io.dravoza.dna.core.stream.ManifestProxyRequestExecutor
import io.dravoza.dna.core.stream.ManifestService
import io.dravoza.dna.core.stream.dash.DashLexer
import io.dravoza.dna.core.stream.dash.DashManifestRewriter
import io.dravoza.dna.core.stream.dash.DashManifestService
import io.dravoza.dna.core.stream.hls.AbsoluteUrlLineProcessor
import io.dravoza.dna.core.stream.hls.HlsManifestService
import io.dravoza.dna.core.stream.hls.IgnoreLineProcessor
import io.dravoza.dna.core.stream.hls.MainManifestProcessor
import io.dravoza.dna.core.stream.hls.PlaylistHeaderProcessor
import io.dravoza.dna.core.stream.hls.PlaylistManifestProcessor
import io.dravoza.dna.core.transfer.DnaBehaviourHandler
import io.dravoza.dna.core.transfer.DnaBehaviourService
import io.dravoza.dna.core.utils.Debug
import io.dravoza.dna.core.utils.InMemoryCookieJar

import java.net.Proxy

import kotlin.coroutines.CoroutineContext

import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient

/**
 * The AnalyticsHandler is stored on its own as well as wrapped by AnalyticsService, because the
 * analytics builders fetch it by type. It needs the CallExecutor and CdnAnalyticsReporter stored
 * by registerInitialBeans.
 */
private fun registerAnalyticsService(beanStore: BeanStore) {
    val callExecutor: CallExecutor = beanStore.getBean(CallExecutor::class.java)
    val cdnReporter: CdnAnalyticsReporter = beanStore.getBean(CdnAnalyticsReporter::class.java)
    val analyticsHandler = AnalyticsHandler(callExecutor)
    beanStore.registerBean(analyticsHandler)
    beanStore.registerBean(AnalyticsService(beanStore.stateManager, cdnReporter, analyticsHandler))
}

/**
 * Same pattern: the handler is stored and also handed to the service, and it uses the CallExecutor
 * from the initial stage.
 */
private fun registerDnaBehaviorService(beanStore: BeanStore) {
    val callExecutor: CallExecutor = beanStore.getBean(CallExecutor::class.java)
    val dnaBehaviourHandler = DnaBehaviourHandler(callExecutor)
    beanStore.registerBean(dnaBehaviourHandler)
    beanStore.registerBean(DnaBehaviourService(dnaBehaviourHandler))
}

internal fun registerInitialBeans(beanStore: BeanStore, routerUrl: HttpUrl, listener: BandwidthListener?) {
    // Created first because the coroutine exception handler and the bandwidth meters both receive
    // it.
    val errorAggregator = ErrorAggregator()
    beanStore.registerBean(errorAggregator)
    // The context is combined with an exception handler built on the aggregator, and every bean
    // that fetches CoroutineContext gets this combined context.
    val coroutineContext = DnaCoroutineContext(routerUrl).plus(DnaCoroutineExceptionHandler(errorAggregator))
    beanStore.registerBean(coroutineContext)
    // Must be stored before registerManifestBean, which fetches CallExecutor.
    beanStore.registerBean(DefaultCallExecutor())
    beanStore.registerBean(CdnAnalyticsReporter(beanStore.stateManager))
    // Runs after the call executor is stored and before registerProxyBean, which fetches the
    // ManifestService registered here.
    registerManifestBean(beanStore)
    // Without a listener no BandwidthMeterHandler is stored. The customer client then gets no
    // bandwidth interceptor, and the fallback executor receives null.
    if (listener != null) {
        beanStore.registerBean(
            BandwidthMeterHandler(
                BandwidthMeter(
                    errorAggregator,
                    listener,
                    coroutineContext
                ),
                // Second meter is not reported to the listener
                BandwidthMeter(
                    errorAggregator,
                    null,
                    coroutineContext
                )
            )
        )
    }
    // Must follow the bandwidth handler registration, since it reads that bean optionally, and
    // must precede registerProxyBean, which needs the customer client.
    registerOkHttpClientBean(beanStore)
    registerProxyBean(beanStore)
}

private fun registerManifestBean(beanStore: BeanStore) {
    val callExecutor: CallExecutor = beanStore.getBean(CallExecutor::class.java)
    val manifestHandler = ManifestHandler(callExecutor)
    beanStore.registerBean(manifestHandler)
    // Only the HLS and DASH branches register a ManifestService. Any other format stores just the
    // handler, yet registerProxyBean still fetches a ManifestService.
    when (beanStore.sessionInformation.media.format) {
        StreamFormat.HLS -> {
            val uriProcessor = AbsoluteUrlLineProcessor().let {
                beanStore.registerBean(it)
                return@let it
            }
            val ignoreProcessor = IgnoreLineProcessor().let {
                beanStore.registerBean(it)
                return@let it
            }
            // A latency of zero or less yields no header processor. For example, latency 0 gives
            // null, while latency 3 gives a processor built with the ignore processor and the
            // value 3.
            val playlistHeaderProcessor: PlaylistHeaderProcessor? =
                if (beanStore.sessionInformation.media.latency <= 0) null else {
                    PlaylistHeaderProcessor(
                        ignoreProcessor,
                        beanStore.sessionInformation.media.latency
                    ).let {
                        beanStore.registerBean(it)
                        return@let it
                    }
                }
            // The playlist and main processors share the same AbsoluteUrlLineProcessor instance.
            // Only the playlist processor receives the optional header processor.
            val playlistProcessor = PlaylistManifestProcessor(uriProcessor, playlistHeaderProcessor).apply {
                beanStore.registerBean(this)
            }
            val mainProcessor = MainManifestProcessor(uriProcessor, ignoreProcessor).apply {
                beanStore.registerBean(this)
            }
            beanStore.registerBean(HlsManifestService(manifestHandler, mainProcessor, playlistProcessor))
        }
        StreamFormat.DASH -> {
            val dashParser = DashLexer().apply {
                beanStore.registerBean(this)
            }
            // Mirrors the HLS rule: a non-positive latency becomes a null live offset, so 0 gives
            // null and 5 gives 5.
            val liveOffset = beanStore.sessionInformation.media.latency.takeIf { it > 0 }
            val dashProcessor = DashManifestRewriter(dashParser, liveOffset).apply {
                beanStore.registerBean(this)
            }
            beanStore.registerBean(DashManifestService(manifestHandler, dashProcessor))
        }
        else -> {
        }
    }
}

internal fun registerOkHttpClientBean(beanStore: BeanStore) {
    val bandwidthMeterHandler = beanStore.getOptionalBean(BandwidthMeterHandler::class.java)
    val okHttpClientBuilder: OkHttpClient.Builder = OkHttpClient.Builder().also {
        // Outside QA or debug builds, Proxy.NO_PROXY makes the client connect directly and ignore
        // system proxy settings. QA and debug builds keep OkHttp's default proxy selection.
        if (!Debug.isQAorDebug()) it.proxy(Proxy.NO_PROXY)
    }

    // The interceptor, when added, goes in before build, so both clients carry it: the customer
    // client is derived from the backend one.
    QALogging.HTTP.registerQAHTTPInterceptorIfRelevant(okHttpClientBuilder)
    val backendOkHttpClient: OkHttpClient = okHttpClientBuilder.build()
    // Client for customer requests: keeps cookies and lets redirects through to the player
    val customerOkHttpClient: OkHttpClient = backendOkHttpClient.newBuilder().run {
        cookieJar(InMemoryCookieJar())

        // Present only when registerInitialBeans received a listener; the interceptor also gets
        // the session's stream format.
        if (bandwidthMeterHandler != null)
            addNetworkInterceptor(
                BandwidthNetworkInterceptor(
                    beanStore.stateManager,
                    bandwidthMeterHandler,
                    beanStore.sessionInformation.media.format
                )
            )
        // With both options off, 3xx responses are returned to the caller instead of being
        // followed, including HTTP/HTTPS switches.
        followRedirects(false)
        followSslRedirects(false)
        build()
    }

    // Both clients are OkHttpClient instances, so they are stored and fetched by these names.
    beanStore.registerBean("backendOkHttpClient", backendOkHttpClient)

    beanStore.registerBean("customerOkHttpClient", customerOkHttpClient)
}


internal fun registerPlayerWrapper(beanStore: BeanStore, playerInteractor: PlayerInteractor) {
    // A null looper selects DefaultPlayerWrapper; a non-null looper selects
    // SingleThreadPlayerWrapper bound to that looper.
    val looper: Looper? = playerInteractor.looper()
    val playerWrapper = when (looper) {
        null -> DefaultPlayerWrapper(playerInteractor)
        else -> SingleThreadPlayerWrapper(playerInteractor, looper)
    }
    beanStore.registerBean(playerWrapper)
}

/**
 * The QoS module is registered only when given. The AnalyticsHandler stored by
 * registerAnalyticsService at the end is fetched by most analytics builders.
 */
internal fun registerPostPlaybackBeans(beanStore: BeanStore, module: QosModule?, playerInteractor: PlayerInteractor) {
    if (module != null)
        beanStore.registerBean(module)

    registerPlayerWrapper(beanStore, playerInteractor)
    registerDnaBehaviorService(beanStore)
    registerAnalyticsService(beanStore)
}

private fun registerProxyBean(beanStore: BeanStore) {
    val customerOkHttpClient = beanStore.getBean("customerOkHttpClient") as Call.Factory
    val coroutineContext = beanStore.getBean(CoroutineContext::class.java)
    val callExecutor: CallExecutor = beanStore.getBean(CallExecutor::class.java)
    val manifestService: ManifestService = beanStore.getBean(ManifestService::class.java)
    val cdnAnalyticsReporter = beanStore.getBean(CdnAnalyticsReporter::class.java)

    // toHttpUrlOrNull returns null unless the string is a valid http or https URL, and the !! then
    // throws NullPointerException. This TargetUrlManager is shared by the request factory and the
    // manifest, segment and redirect executors.
    val proxyUrl = TargetUrlManager(
        beanStore.sessionInformation.media.originalUrl.toString().toHttpUrlOrNull()!!
    ).also {
        beanStore.registerBean(it)
    }

    val segmentCallBackStore = SegmentCallBackStore().also {
        beanStore.registerBean(it)
    }

    // The callback store created above is shared through this handler, which pairs it with the
    // call executor.
    val segmentHandler = SegmentHandler(callExecutor, segmentCallBackStore).also {
        beanStore.registerBean(it)
    }

    val proxyRequestFactory = ProxyRequestFactory(proxyUrl).also {
        beanStore.registerBean(it)
    }

    val redirectProxyRequestExecutor = RedirectProxyRequestExecutor(
        proxyUrl
    ).also {
        beanStore.registerBean(it)
    }

    val manifestProxyRequestExecutor = ManifestProxyRequestExecutor(
        customerOkHttpClient,
        manifestService,
        proxyRequestFactory,
        proxyUrl,
        beanStore.sessionInformation.media.format
    ).also {
        beanStore.registerBean(
            it
        )
    }


    val segmentCallFactory = SegmentCallFactory(segmentHandler).also {
        beanStore.registerBean(it)
    }

    val paSegmentProxyRequestExecutor = PASegmentProxyRequestExecutor(
        beanStore.stateManager,
        segmentCallFactory,
        proxyUrl,
        beanStore.sessionInformation.media.format
    ).also {

        beanStore.registerBean(it)
    }

    // Built with the configuration's default for the fallback switch. The session value applies
    // only after updateInitialBeans calls setEnabled.
    val fallbackSegmentProxyRequestExecutor = FallbackSegmentProxyRequestExecutor(
        customerOkHttpClient,
        proxyRequestFactory,
        beanStore.sessionInformation.media.format,
        cdnAnalyticsReporter,
        beanStore.getOptionalBean(BandwidthMeterHandler::class.java),
        Configurations.ENABLE_CUSTOM_HTTP_CLIENT_SEGMENT_FALLBACK.defaultValue
    ).also { beanStore.registerBean(it) }

    // The web server receives the four executors in this order, together with the shared coroutine
    // context and the session's proxy port.
    beanStore.registerBean(
        WebServer(
            arrayListOf<ProxyRequestExecutor>(
                manifestProxyRequestExecutor,
                paSegmentProxyRequestExecutor,
                fallbackSegmentProxyRequestExecutor,
                redirectProxyRequestExecutor
            ), coroutineContext, beanStore.sessionInformation.proxyPort
        )
    )
}

internal fun updateInitialBeans(beanStore: BeanStore, dnaConfiguration: DnaConfiguration) {
    // Requires registerInitialBeans to have run, since both beans are fetched by type. The
    // fallback executor's default enable flag is replaced here by the configured value.
    beanStore.getBean(FallbackSegmentProxyRequestExecutor::class.java).setEnabled(dnaConfiguration.getBooleanConfiguration(
        Configurations.ENABLE_CUSTOM_HTTP_CLIENT_SEGMENT_FALLBACK
    ))
    beanStore.getBean(ErrorAggregator::class.java)
        .setEnableJsFunnel(dnaConfiguration.getBooleanConfiguration(Configurations.ERROR_FUNNEL_ENABLE_JS))
}
