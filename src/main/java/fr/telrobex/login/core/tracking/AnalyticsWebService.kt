/*
 * A Retrofit interface for GET requests to a single hit resource, where each method maps its
 * arguments onto named query parameters. All methods default col to 1 and from to "p". The TV
 * variants send authentication as the string "at". The mobile variants send it as the number x6,
 * alongside the level s2 and the optional at and stc values. Builder obtains the context's
 * tracking Retrofit instance and asks it to generate the implementation.
 */
package fr.telrobex.login.core.tracking

import android.content.Context
import fr.telrobex.login.core.data.libs.retrofit.getTrackingRetrofit
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Every method is a suspend function with no result, so a caller learns of failure only through a
 * thrown exception.
 */
interface AnalyticsWebService {

    @GET(RESOURCE)
    suspend fun sendTVScreenEvent(
        @Query(value = "col") level: Int = 1,
        @Query(value = "from") type: String = "p",
        @Query(value = "s") idSite: String,
        @Query(value = "idclient") idclient: String,
        @Query(value = "p") page: String,
        @Query(value = "at") authenticated: String,
        @Query(value = "stc") consent: String,
        @Query(value = "vm") visitorModeLabel: String,
        @Query(value = "vc") visitorConsent: Int
    )

    @GET(RESOURCE)
    suspend fun sendTVScreenEventWithPageIndicator(
        @Query(value = "col") level: Int = 1,
        @Query(value = "from") type: String = "p",
        @Query(value = "s") idSite: String,
        @Query(value = "idclient") idclient: String,
        @Query(value = "p") page: String,
        @Query(value = "f1") f1: String?,
        @Query(value = "at") authenticated: String,
        @Query(value = "stc") consent: String,
        @Query(value = "vm") visitorModeLabel: String,
        @Query(value = "vc") visitorConsent: Int
    )

    /**
     * This is the same as sendTVScreenEvent plus the click parameter, which marks the hit as a
     * click on the given page.
     */
    @GET(RESOURCE)
    suspend fun sendTVEventClick(
        @Query(value = "col") level: Int = 1,
        @Query(value = "from") type: String = "p",
        @Query(value = "s") idSite: String,
        @Query(value = "idclient") idclient: String,
        @Query(value = "click") click: String,
        @Query(value = "p") page: String,
        @Query(value = "at") authenticated: String,
        @Query(value = "stc") consent: String,
        @Query(value = "vm") visitorModeLabel: String,
        @Query(value = "vc") visitorConsent: Int
    )

    /**
     * at and stc are nullable and are dropped from the request when null. For example, a hit with
     * no public id carries no at parameter.
     */
    @GET(RESOURCE)
    suspend fun sendMobileScreenEvent(
        @Query(value = "col") level: Int = 1,
        @Query(value = "from") type: String = "p",
        @Query(value = "s") idSite: String,
        @Query(value = "idclient") idclient: String,
        @Query(value = "p") page: String,
        @Query(value = "s2") siteLevel: Int,
        @Query(value = "x6") authenticated: Int,
        @Query(value = "at") at: String?,
        @Query(value = "stc") consent: String?,
        @Query(value = "vm") visitorModeLabel: String,
        @Query(value = "vc") visitorConsent: Int
    )

    /**
     * Any of f1, f2 and f3 that is null is omitted. IndicatorBuilder returns null for f2 and f3
     * outside the opt-in success cases, so those requests carry only f1.
     */
    @GET(RESOURCE)
    suspend fun sendMobileScreenEventWithPageIndicator(
        @Query(value = "col") level: Int = 1,
        @Query(value = "from") type: String = "p",
        @Query(value = "s") idSite: String,
        @Query(value = "idclient") idclient: String,
        @Query(value = "p") page: String,
        @Query(value = "s2") siteLevel: Int,
        @Query(value = "f1") f1: String?,
        @Query(value = "f2") f2: String?,
        @Query(value = "f3") f3: String?,
        @Query(value = "x6") authenticated: Int,
        @Query(value = "at") at: String?,
        @Query(value = "stc") consent: String?,
        @Query(value = "vm") visitorModeLabel: String,
        @Query(value = "vc") visitorConsent: Int
    )

    /**
     * This overload has the same name as the one above but takes an extra non-null f1 as its last
     * parameter. Kotlin picks it only when f1 is passed, which is how callers choose between
     * sending f1 and omitting it.
     */
    @GET(RESOURCE)
    suspend fun sendMobileScreenEvent(
        @Query(value = "col") level: Int = 1,
        @Query(value = "from") type: String = "p",
        @Query(value = "s") idSite: String,
        @Query(value = "idclient") idclient: String,
        @Query(value = "p") page: String,
        @Query(value = "s2") siteLevel: Int,
        @Query(value = "x6") authenticated: Int,
        @Query(value = "at") at: String?,
        @Query(value = "stc") consent: String?,
        @Query(value = "vm") visitorModeLabel: String,
        @Query(value = "vc") visitorConsent: Int,
        @Query(value = "f1") f1: String
    )

    /**
     * This is the mobile click hit: the mobile screen parameters plus click.
     */
    @GET(RESOURCE)
    suspend fun sendMobileEventClick(
        @Query(value = "col") level: Int = 1,
        @Query(value = "from") type: String = "p",
        @Query(value = "s") idSite: String,
        @Query(value = "idclient") idclient: String,
        @Query(value = "click") click: String,
        @Query(value = "p") page: String,
        @Query(value = "s2") siteLevel: Int,
        @Query(value = "x6") authenticated: Int,
        @Query(value = "at") at: String?,
        @Query(value = "stc") consent: String?,
        @Query(value = "vm") visitorModeLabel: String,
        @Query(value = "vc") visitorConsent: Int
    )

    /**
     * getService builds a new generated implementation on every call. Callers that want a single
     * instance must keep the result themselves.
     */
    class Builder {
        fun getService(context: Context): AnalyticsWebService {
            val retrofit = context.getTrackingRetrofit()
            return retrofit.create(AnalyticsWebService::class.java)
        }
    }

    companion object {
        /**
         * The leading slash makes Retrofit resolve the path against the host root, so any path in
         * the tracking Retrofit's base URL is not kept.
         */
        private const val RESOURCE = "/hit.xiti"
    }
}
