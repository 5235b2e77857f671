/*
 * Declares the Retrofit endpoints of the news API, and ApiServiceFactory builds a client for them.
 * Fixed paths are relative and resolve against the base URL. Methods taking @Url accept either a
 * path or a full address. Support-specific endpoints put the caller's support value into the path,
 * and paged ones append ?page=N. Every call is a suspend function whose JSON body Jackson maps to
 * the declared response type, except mediaMetric, which returns the raw body.
 */
package fr.telrobex.apps.info.data.api

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import fr.telrobex.apps.info.data.entity.CommentResponse
import fr.telrobex.apps.info.data.entity.JTResponse
import fr.telrobex.apps.info.data.entity.LatestAudioResponse
import fr.telrobex.apps.info.data.entity.MagazineResponse
import fr.telrobex.apps.info.data.entity.NotificationsResponse
import fr.telrobex.apps.info.data.entity.SearchCityItemResponse
import fr.telrobex.apps.info.data.entity.SearchContentResponse
import fr.telrobex.apps.info.data.entity.WeatherCityResponse
import fr.telrobex.apps.info.data.entity.contentdetail.response.ContentResponse
import fr.telrobex.apps.info.data.entity.eventTaxonomy.EventContentsResponse
import fr.telrobex.apps.info.data.entity.legislative.LegislativeTown
import fr.telrobex.apps.info.data.entity.pushAlert.BreakingNewsResponse
import fr.telrobex.apps.info.data.entity.pushAlert.LiveAlertResponse
import fr.telrobex.apps.info.data.entity.pushAlert.MarketingAlertResponse
import fr.telrobex.apps.info.data.entity.settings.NotificationTopicsResponse
import fr.telrobex.apps.info.data.entity.templateContent.ContentsResponse
import fr.telrobex.apps.info.data.entity.templateContent.LatestVideoResponse
import fr.telrobex.apps.info.data.presidential.candidatetracker.response.CandidateTrackerResponse
import fr.telrobex.apps.info.data.presidential.candidatetracker.response.PoliticalPartsResponse
import fr.telrobex.apps.info.data.presidential.response.MacronPromisesResponse
import fr.telrobex.apps.info.data.presidential.response.MethodologyPromisesResponse
import fr.telrobex.apps.info.data.widget.model.WidgetResponse
import fr.telrobex.apps.info.data.worldCup.response.WorldCupEventResponse
import fr.telrobex.info.data.model.program.ProgramResponse
import fr.telrobex.apps.info.data.entity.ProgramsResponse
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import java.util.concurrent.TimeUnit

/**
 * The news API (stream server, JSON read with Jackson). `support` is the device's support
 * (smartphone or tablet) that the callers read from DeviceUtils.
 */
interface ApiService {

    /** A content's detail by its address: its source's path (/stream/content/{id}.json/support/{support}) or its detail URL. */
    @GET
    suspend fun getContentDetail(@Url contentUrl: String): ContentResponse

    /**
     * No support segment here; only the page number varies, for example ?page=2.
     */
    @GET("stream/widget/home.json")
    suspend fun getNewsForWidget(@Query("page") page: Int): WidgetResponse

    /**
     * These taxonomy fetches take a ready URL. A relative one resolves against the base URL, and
     * an absolute one replaces it entirely.
     */
    @GET
    suspend fun getEventTaxonomyContents(@Url url: String): EventContentsResponse

    @GET
    suspend fun getTourDeFranceTaxonomy(@Url url: String): ContentsResponse

    @GET
    suspend fun getWorlCupTaxonomy(@Url url: String): ContentsResponse

    /**
     * The same rows endpoint serves five methods. Only docId and tableId pick the table, and the
     * declared return type decides how Jackson reads the rows, so a mismatched table fails at
     * deserialisation. Each call also sends the Vary and X-Tracker-Version headers.
     */
    @GET("stream/docs/{docId}/tables/{tableId}/rows")
    suspend fun getWorldCupEventBar(
        @Path("docId") docId: String,
        @Path("tableId") tableId: String,
        @Header("Vary") codaVary: String,
        @Header("X-Tracker-Version") codaTrackerVersion: String
    ): WorldCupEventResponse

    @GET("stream/docs/{docId}/tables/{tableId}/rows")
    suspend fun getMacronPromises(
        @Path("docId") docId: String,
        @Path("tableId") tableId: String,
        @Header("Vary") vary: String,
        @Header("X-Tracker-Version") version: String
    ): MacronPromisesResponse

    @GET("stream/docs/{docId}/tables/{tableId}/rows")
    suspend fun getMethodologyPromises(
        @Path("docId") docId: String,
        @Path("tableId") tableId: String,
        @Header("Vary") vary: String,
        @Header("X-Tracker-Version") version: String
    ): MethodologyPromisesResponse

    @GET("stream/docs/{docId}/tables/{tableId}/rows")
    suspend fun getPoliticalParts(
        @Path("docId") docId: String,
        @Path("tableId") tableId: String,
        @Header("Vary") vary: String,
        @Header("X-Tracker-Version") version: String
    ): PoliticalPartsResponse

    @GET("stream/docs/{docId}/tables/{tableId}/rows")
    suspend fun getCandidateTracker(
        @Path("docId") docId: String,
        @Path("tableId") tableId: String,
        @Header("Vary") vary: String,
        @Header("X-Tracker-Version") version: String
    ): CandidateTrackerResponse

    /**
     * Retrofit URL-encodes the support value before putting it into the path, so it cannot add
     * extra path segments.
     */
    @GET("stream/contents/taxo/elections.json/support/{support}")
    suspend fun getElectionsTaxonomy(@Path("support") support: String): ContentsResponse

    @GET("stream/contents/taxo/essentiel.json/support/{support}")
    suspend fun getEssentialTaxonomy(@Path("support") support: String): ContentsResponse

    @GET("stream/contents/taxo/programmes-climat.json/support/{support}")
    suspend fun getProgrammesClimaTaxonomy(@Path("support") support: String): ContentsResponse

    @GET("stream/contents/taxo/programmes-elections.json/support/{support}")
    suspend fun getProgrammesElectionsTaxonomy(@Path("support") support: String): ContentsResponse

    /**
     * Latest audios, latest videos and modules all combine a support path segment with a page
     * query. The modules list reuses the latest-video response shape.
     */
    @GET("stream/audios/latest.json/support/{support}")
    suspend fun getLatestAudios(@Path("support") support: String, @Query("page") page: Int): LatestAudioResponse

    @GET("stream/videos/latest.json/support/{support}")
    suspend fun getLatestVideos(@Path("support") support: String, @Query("page") page: Int): LatestVideoResponse

    @GET("stream/videos/modules.json/support/{support}")
    suspend fun getModules(@Path("support") support: String, @Query("page") page: Int): LatestVideoResponse

    /**
     * The page query is appended to the given URL, so the URL should not already carry a page
     * parameter.
     */
    @GET
    suspend fun getProgramContents(@Url url: String, @Query("page") page: Int): ContentsResponse

    @GET
    suspend fun getReplaysElectionContents(@Url url: String, @Query("page") page: Int): ContentsResponse

    /**
     * type is sent as a query parameter, and the result is parsed into ProgramsResponse.
     */
    @GET("stream/programs.json/support/{support}")
    suspend fun getPrograms(@Path("support") support: String, @Query("type") type: String): ProgramsResponse

    @GET("stream/replays/jt.json/support/{support}")
    suspend fun getJTContents(@Path("support") support: String): JTResponse

    @GET("stream/replays/magazines.json/support/{support}")
    suspend fun getMagazineContents(@Path("support") support: String): MagazineResponse

    @GET("stream/weather/city.json")
    suspend fun getCityWeather(@Query("city") city: String): WeatherCityResponse

    /**
     * The JSON body is a bare array that maps straight to a list, not an object wrapper.
     */
    @GET("stream/weather/search.json")
    suspend fun searchCity(@Query("q") key: String): List<SearchCityItemResponse>

    @GET("stream/legislative/towns.json")
    suspend fun searchLegislativeTown(@Query("q") keyword: String): List<LegislativeTown>

    @GET
    suspend fun getComments(@Url url: String): CommentResponse

    /**
     * The parameter named baseUrl fills the {support} segment before .json, so it takes a support
     * value, not a server address.
     */
    @GET("stream/search/{support}.json")
    suspend fun searchContents(
        @Path("support") baseUrl: String,
        @Query("mask") mask: Int,
        @Query("q") search: String
    ): SearchContentResponse

    /**
     * The search as its callers name it, with every argument given.
     */
    suspend fun searchContentsWithDefaults(baseUrl: String, mask: Int, search: String): SearchContentResponse =
        searchContents(baseUrl, mask, search)

    /**
     * The alert endpoints take no parameters, and their results are declared nullable.
     */
    @GET("stream/alerts/breaking.json")
    suspend fun getBreakingNews(): BreakingNewsResponse?

    @GET("stream/alerts/live.json")
    suspend fun getLiveAlert(): LiveAlertResponse?

    @GET("stream/alerts/marketing.json")
    suspend fun getMarketingAlert(): MarketingAlertResponse?

    @GET("stream/notifications/{support}.json")
    suspend fun getNotifications(
        @Path("support") support: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): NotificationsResponse

    /**
     * The topics response is fetched without any support or page parameter.
     */
    @GET("stream/notifications/topics.json")
    suspend fun getTopicsNotifications(): NotificationTopicsResponse

    /**
     * A ResponseBody return skips Jackson and hands back the body unconverted.
     */
    @GET("stream/metrics/media")
    suspend fun mediaMetric(): okhttp3.ResponseBody

    /**
     * Builds the service on the stream server (ServerUrls.stream), reading unknown keys leniently.
     */
    class ApiServiceFactory {
        /**
         * Each call builds a new mapper, HTTP client and Retrofit instance, and reads
         * ServerUrls.stream only once, at build time.
         */
        fun create(): ApiService {
            // The Kotlin module lets Jackson fill data-class constructors and their defaults.
            // Turning off FAIL_ON_UNKNOWN_PROPERTIES makes extra JSON fields get ignored instead
            // of causing an error.
            val mapper = ObjectMapper().registerKotlinModule()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            // Connecting and reading each wait up to 60 seconds. The write timeout keeps OkHttp's
            // default.
            val client = OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build()
            return Retrofit.Builder()
                .baseUrl(ServerUrls.stream.trimEnd('/') + "/")
                .client(client)
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .build()
                .create(ApiService::class.java)
        }
    }
}
