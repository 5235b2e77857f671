/*
 * Models each trackable screen as a subtype of a sealed page-display action that carries a page
 * name and a page type. pageParams delegates to buildParams. buildParams starts from
 * defaultParams, adds the page, the page type and the two values held in PianoInMemoryStorage,
 * then overwrites that storage with the current page. Subtypes with extra context override toMap,
 * build on pageParams, append their own keys and finish with sanitizeStringValues. Because
 * buildParams writes to shared storage, the order in which screens build their params decides the
 * origin each one reports.
 */
package tracking

import app.utils.putIfNotBlank
import app.utils.sanitizeStringValues
import app.utils.slugify
import tracking.piano.PianoInMemoryStorage

/**
 * stripNulls defaults to true, yet most singleton screens pass false. Subtypes that override toMap
 * run sanitizeStringValues themselves whatever the flag.
 */
sealed class TrackingPage2(
    val pageInfo: PianoFrontPageContextualProperties,
    val stripNulls: Boolean = true,
) : PageDisplayAction() {

    /**
     * Holds only the page and page type, with no origin keys. It reads no shared storage, so
     * reading it has no side effects.
     */
    override val storedParams: Map<String, Any>
        get() = mapOf(PageDimension.PAGE.key to pageInfo.page, PageDimension.PAGE_TYPE.key to pageInfo.pageType)

    override fun pageParams(): Map<String, Any> = buildParams()

    /**
     * The origin keys are read from storage before it is overwritten, so they describe the
     * previously built page. For example, building Home and then Search gives Search an
     * ORIGIN_PAGE equal to Home's page. A second build of the same page reports that page as its
     * own origin.
     */
    fun buildParams(): Map<String, Any> {
        val map = defaultParams()
            .putIfNotBlank(PageDimension.PAGE.key, pageInfo.page)
            .putIfNotBlank(PageDimension.PAGE_TYPE.key, pageInfo.pageType)
            .putIfNotBlank(PageDimension.ORIGIN_PAGE.key, PianoInMemoryStorage.siteId)
            .putIfNotBlank(PageDimension.ORIGIN_PAGE_TYPE.key, PianoInMemoryStorage.visitorId)

        // saveSiteId and saveVisitorId run only when the page differs from the stored siteId. The
        // stored values are reassigned below in every case.
        if (pageInfo.page != PianoInMemoryStorage.siteId) {
            PianoInMemoryStorage.saveSiteId()
            PianoInMemoryStorage.saveVisitorId()
        }

        // The current page becomes the origin page of the next one
        PianoInMemoryStorage.siteId = pageInfo.page
        // visitorId receives the page type here, which the next build emits under
        // ORIGIN_PAGE_TYPE.
        PianoInMemoryStorage.visitorId = pageInfo.pageType

        // When the flag is false, the map returns without sanitizeStringValues.
        if (stripNulls) {
            return map.sanitizeStringValues()
        }
        return map
    }

    /**
     * Singleton screens take their page info from the matching PageScreen entry and add no keys of
     * their own.
     */
    object Home : TrackingPage2(PageScreen.Home.toPageInfo(), false)

    object Magazine : TrackingPage2(PageScreen.Magazine.toPageInfo(), false)
    /**
     * channel and program are nullable and pass through putIfNotBlank after the base params.
     */
    data class MagazineEmission(val channel: String?, val program: String?) :
        TrackingPage2(PageScreen.MagazineEmission.toPageInfo(), false) {
        override fun toMap(): Map<String, Any> = pageParams()
            .putIfNotBlank(AnalyticsParam.CHANNEL.key, channel)
            .putIfNotBlank(AnalyticsParam.PROGRAM.key, program)
            .sanitizeStringValues()
    }

    object JT : TrackingPage2(PageScreen.JT.toPageInfo(), false)
    /**
     * Same keys as MagazineEmission, under the JtEmission page info.
     */
    data class JtEmission(val channel: String?, val program: String?) :
        TrackingPage2(PageScreen.JtEmission.toPageInfo(), false) {
        override fun toMap(): Map<String, Any> = pageParams()
            .putIfNotBlank(AnalyticsParam.CHANNEL.key, channel)
            .putIfNotBlank(AnalyticsParam.PROGRAM.key, program)
            .sanitizeStringValues()
    }

    object ForLater : TrackingPage2(PageScreen.ForLater.toPageInfo(), false)
    object MyPrograms : TrackingPage2(PageScreen.MyPrograms.toPageInfo(), false)
    object History : TrackingPage2(PageScreen.History.toPageInfo(), false)
    object Cgu : TrackingPage2(PageScreen.Cgu.toPageInfo(), false)
    object Confidentiality : TrackingPage2(PageScreen.Confidentiality.toPageInfo(), false)
    object MySpace : TrackingPage2(PageScreen.MySpace.toPageInfo(), false)
    /**
     * The page name is the slugified label and the page type is the FOLDER key. stripNulls keeps
     * its default of true.
     */
    data class Folder(val label: String) : TrackingPage2(
        pageInfo = PianoFrontPageContextualProperties(
            page = label.slugify(),
            pageType = AnalyticsParam.FOLDER.key
        )
    )

    object Settings2 : TrackingPage2(PageScreen.Settings.toPageInfo(), false)
    object SettingsHomePage : TrackingPage2(PageScreen.SettingsHomePage.toPageInfo(), false)
    object OnboardingNotification : TrackingPage2(PageScreen.ONBOARDING_NOTIFICATION.toPageInfo(), false)
    data class SettingsNotifications(val pageState: Boolean) :
        TrackingPage2(PageScreen.SettingsNotifications.toPageInfo()) {
        /**
         * true maps to NOTIFICATION_ON and false to NOTIFICATION_OFF, so PAGE_STATE always gets
         * one of these two labels.
         */
        private val pageStateLabel = when (pageState) {
            true -> AnalyticsParam.NOTIFICATION_ON.key
            else -> AnalyticsParam.NOTIFICATION_OFF.key
        }

        override fun toMap(): Map<String, Any> = pageParams()
            .putIfNotBlank(AnalyticsParam.PAGE_STATE.key, pageStateLabel)
            .sanitizeStringValues()
    }

    object Tv : TrackingPage2(PageScreen.Tv.toPageInfo(), false)
    object Radio : TrackingPage2(PageScreen.Radio.toPageInfo(), false)
    object RadioLatest : TrackingPage2(PageScreen.RadioLatest.toPageInfo(), false)
    /**
     * Adds a fixed feature value and a global search type on top of the page params.
     */
    object Search : TrackingPage2(PageScreen.Search.toPageInfo(), false) {
        override fun toMap(): Map<String, Any> = pageParams()
            .putIfNotBlank(AnalyticsParam.FEATURE.key, "barre_de_recherche")
            .putIfNotBlank(AnalyticsParam.SEARCH_TYPE.key, "global")
            .sanitizeStringValues()
    }

    /**
     * Shares Search's page info and fixed keys, then adds the result and keyword values.
     */
    data class SearchResult(val keyword: String, val iseResult: String) :
        TrackingPage2(PageScreen.Search.toPageInfo(), false) {
        override fun toMap(): Map<String, Any> = pageParams()
            .putIfNotBlank(AnalyticsParam.FEATURE.key, "barre_de_recherche")
            .putIfNotBlank(AnalyticsParam.SEARCH_TYPE.key, "global")
            .putIfNotBlank(AnalyticsParam.ISE_RESULT.key, iseResult)
            .putIfNotBlank(AnalyticsParam.ISE_KEYWORD.key, keyword)
            .sanitizeStringValues()
    }

    /**
     * Uses the same feature value as Search with a different search type, and leaves stripNulls at
     * true.
     */
    object WeatherSearch : TrackingPage2(PageScreen.WeatherSearch.toPageInfo()) {
        override fun toMap(): Map<String, Any> = pageParams()
            .putIfNotBlank(AnalyticsParam.FEATURE.key, "barre_de_recherche")
            .putIfNotBlank(AnalyticsParam.SEARCH_TYPE.key, "meteo")
            .sanitizeStringValues()
    }

    /**
     * The content title doubles as the page name under a fixed page type, and toMap sends it again
     * under CONTENT_TITLE.
     */
    data class ArticleContent(
        val thematic: String,
        val subThematic: String,
        val contentSource: String,
        val contentType: String,
        val contentTitle: String,
        val contentDiffusionDate: String,
        val contentId: String,
        val tag: String,
        val program: String,
        val channel: String,
    ) : TrackingPage2(pageInfo = PianoFrontPageContextualProperties(contentTitle, "contenu")) {
        override fun toMap(): Map<String, Any> = pageParams()
            .putIfNotBlank(AnalyticsParam.THEMATIC.key, thematic)
            .putIfNotBlank(AnalyticsParam.SUB_THEMATIC.key, subThematic)
            .putIfNotBlank(AnalyticsParam.CONTENT_SOURCE.key, contentSource)
            .putIfNotBlank(AnalyticsParam.CONTENT_TYPE.key, contentType)
            .putIfNotBlank(AnalyticsParam.CONTENT_TITLE.key, contentTitle)
            .putIfNotBlank(AnalyticsParam.CONTENT_DIFFUSION_DATE.key, contentDiffusionDate)
            .putIfNotBlank(AnalyticsParam.CONTENT_ID.key, contentId)
            .putIfNotBlank(AnalyticsParam.PROGRAM.key, program)
            .putIfNotBlank(AnalyticsParam.CHANNEL.key, channel)
            .putIfNotBlank(AnalyticsParam.TAG.key, tag)
            .sanitizeStringValues()
    }

    object Live : TrackingPage2(PageScreen.Live.toPageInfo(), false)

    object ModulesReplay : TrackingPage2(PageScreen.ModulesReplay.toPageInfo(), false)
    object VideosLatest : TrackingPage2(PageScreen.VideosLatest.toPageInfo(), false)

    object AudienceAtInternet : TrackingPage2(PageScreen.AudienceAtInternet.toPageInfo(), false)
    /**
     * With stripNulls true, pageParams is sanitized once and toMap sanitizes the result again.
     */
    data class Thematic(val thematic: String?) : TrackingPage2(PageScreen.Thematic.toPageInfo()) {
        override fun toMap(): Map<String, Any> = pageParams()
            .putIfNotBlank(AnalyticsParam.THEMATIC.key, thematic)
            .sanitizeStringValues()
    }

    data class WeatherForecast(val city: String) : TrackingPage2(PageScreen.WeatherForecast.toPageInfo()) {
        override fun toMap(): Map<String, Any> = pageParams()
            .putIfNotBlank(AnalyticsParam.CITY.key, city)
            .sanitizeStringValues()
    }

    data class RadioReplay(val title: String) : TrackingPage2(PageScreen.RadioReplay.toPageInfo(), false) {
        override fun toMap(): Map<String, Any> = pageParams()
            .putIfNotBlank(AnalyticsParam.PROGRAM.key, title)
            .sanitizeStringValues()
    }

    /**
     * title is a nullable CharSequence and id a nullable String. Both go to putIfNotBlank after
     * the page params.
     */
    data class RadioPlayer(val title: CharSequence?, val id: String?) :
        TrackingPage2(PageScreen.RadioPlayer.toPageInfo(), false) {

        override fun toMap(): Map<String, Any> = pageParams()
            .putIfNotBlank(AnalyticsParam.PROGRAM.key, title)
            .putIfNotBlank(AnalyticsParam.PROGRAM_ID.key, id)
            .sanitizeStringValues()
    }

    /**
     * Every comments page uses the same fixed page name and type, so only the keys added in toMap
     * tell articles apart.
     */
    data class CommentsArticle(
        val thematic: String,
        val subThematic: String,
        val contentTitle: String,
        val tag: String,
    ) : TrackingPage2(pageInfo = PianoFrontPageContextualProperties("commentaires", "commentaires")) {
        override fun toMap(): Map<String, Any> = pageParams()
            .putIfNotBlank(AnalyticsParam.THEMATIC.key, thematic)
            .putIfNotBlank(AnalyticsParam.SUB_THEMATIC.key, subThematic)
            .putIfNotBlank(AnalyticsParam.CONTENT_TITLE.key, contentTitle)
            .putIfNotBlank(AnalyticsParam.TAG.key, tag)
            .sanitizeStringValues()
    }

    /**
     * The slugified title becomes the page name, while position is passed to putIfNotBlank as an
     * Int.
     */
    data class ShuffleVideo(val position: Int, val title: String) :
        TrackingPage2(PianoFrontPageContextualProperties(title.slugify(), "video_shuffle")) {
        override fun toMap(): Map<String, Any> = pageParams()
            .putIfNotBlank(AnalyticsParam.POSITION.key, position)
            .sanitizeStringValues()
    }
}
