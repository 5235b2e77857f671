/*
 * Turns an incoming Intent's URI into a fresh Intent whose action names a screen and whose extras
 * carry the ids that screen needs. parseDeeplink tests the URI string against the pattern fields
 * in a fixed order and takes the first hit. For some routes it first calls one of the add*
 * helpers, which read the last path segment or delegate to LinkParser and TaxonomyLinkParser. The
 * action strings are the ones NavigationDispatcher switches on, so the two must change together.
 */
package deeplink

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import contentdetail2.TrackingInfo
import fr.telrobex.apps.info.presentation.navigation.ContentInfoMapper
import fr.telrobex.apps.info.presentation.navigation.ContentRoute
import fr.telrobex.apps.info.presentation.navigation.NotificationTagNavigationParam
import fr.telrobex.apps.info.presentation.navigation.ProgramNavigationParam
import app.links.LinkParser

object DeepLinkMapper {

    /**
     * Regex.matches must cover the whole string, so each pattern accepts only a complete URI, and
     * the web form and the app-scheme form on either side of the | lead to the same route.
     */
    val radioPattern = Regex(
        "^(http|https)://(mobile|www).news-portal.example/en-direct/radio.html$|" +
            "^(newsapp|newsreader)://live-radio$"
    )
    val tvPattern = Regex(
        "^(http|https)://(mobile|www).news-portal.example/en-direct/tv.html$|" +
                "^(newsapp|newsreader)://live-tv$")
    val textPattern = Regex(
        "^(http|https)://(mobile|www).news-portal.example/en-direct/$|" +
                "^(newsapp|newsreader)://live-text$")
    val titlesPattern = Regex(
        "^(http|https)://(mobile|www).news-portal.example/$|" +
            "^(newsapp|newsreader)://titles$")
    val alertsPattern = Regex("^(newsapp|newsreader)://alerts$")
    val notificationsPattern = Regex("^(newsapp|newsreader)://notifications.*$")
    val notificationsAltPattern = Regex("ADJUST_LINK_ID.adj.st/notifications.*$")
    val magazinePattern = Regex("^(newsapp|newsreader)://magazine/.*$")
    val jtPattern = Regex("^(newsapp|newsreader)://jt/.*$")
    val programPattern = Regex("^(newsapp|newsreader)://program/.*$")
    val taxonomyListPattern = Regex("^(newsapp|newsreader)://taxonomylist/.*$")
    val eventsPattern = Regex("^(newsapp|newsreader)://evenements/.*$")
    val videosPattern = Regex("^(http|https)://(mobile|www).news-portal.example/images/videos/$")
    val replayJtPattern = Regex("^(http|https)://(mobile|www).news-portal.example/replay-jt/$")
    val replayMagazinePattern = Regex("^(http|https)://(mobile|www).news-portal.example/replay-magazine/$")
    val ateliersPattern = Regex("^(http|https)://(mobile|www).news-portal.example/journaliste/atelier-des-modules/$")
    val articlePattern = Regex("^(http|https)://(mobile|www).news-portal.example/.*_\\d+.html")
    val presidentialHubPattern = Regex("^(newsapp|newsreader)://presidential_hub$")
    val presidentialCandidateTrackerPattern = Regex("^(newsapp|newsreader)://presidential_candidate_tracker$")
    val presidentialPromisesPattern = Regex("^(newsapp|newsreader)://presidential_promises$")
    val contentPattern = Regex("^(newsapp|newsreader)://content/.*$")
    val meteoPattern = Regex("^(newsapp|newsreader)://meteo$")
    val homePageSettingsPattern = Regex("^(newsapp|newsreader)://home-page-settings$")
    val legislativeSearchPattern = Regex("^(newsapp|newsreader)://legislative_search$")
    val tourDeFranceHubPattern = Regex("^(newsapp|newsreader)://tourdefrance_hub$")
    val monEspacePattern = Regex("^(newsapp|newsreader)://mon-espace$")
    val jeuxPattern = Regex("^(newsapp|newsreader)://jeux$")
    val shufflePattern = Regex("^(newsapp|newsreader)://shuffle.*$")
    val shuffleSlashPattern = Regex("^(newsapp|newsreader)://shuffle/.*$")
    val sportNotificationPattern = Regex("^(newsapp|newsreader)://sport-notification.*$")
    val sportNotificationAltPattern = Regex("ADJUST_LINK_ID.adj.st/sport-notification.*$")
    val taxoPattern = Regex("^(newsapp|newsreader)://taxo/.*$")

    @JvmStatic
    @SuppressLint("WrongConstant")
    fun parseDeeplink(intent: Intent): Intent {
        // A new Intent is built rather than changing the incoming one, so the original extras and
        // flags do not carry over. With no data URI it is returned with no action.
        val newIntent = Intent()
        intent.data?.let { uri ->
            val uriString = uri.toString()

            val action = when {
                radioPattern.matches(uriString) -> "live-radio"
                tvPattern.matches(uriString) -> "live-tv"
                textPattern.matches(uriString) -> "live-text"
                titlesPattern.matches(uriString) -> "titles"
                alertsPattern.matches(uriString) -> "alerts"
                notificationsPattern.matches(uriString) || notificationsAltPattern.matches(uriString) -> "notifications"
                videosPattern.matches(uriString) -> "videos"
                replayJtPattern.matches(uriString) -> "jt"
                replayMagazinePattern.matches(uriString) -> "magazine"
                ateliersPattern.matches(uriString) -> "modules"
                // Article web links get the content information built from the page id and also
                // any tracking code found in the URL.
                articlePattern.matches(uriString) -> {
                    addContentInfoFromId(uriString, newIntent)
                    addTrackingExtra(uriString, newIntent)
                    "content"
                }
                contentPattern.matches(uriString) -> {
                    addContentInfo(uriString, newIntent)
                    "content"
                }
                taxoPattern.matches(uriString) -> {
                    addTaxonomyExtra(uriString, newIntent)
                    "topic"
                }
                legislativeSearchPattern.matches(uriString) -> "legislative"
                tourDeFranceHubPattern.matches(uriString) -> "tour_de_france"
                meteoPattern.matches(uriString) -> "weather"
                homePageSettingsPattern.matches(uriString) -> "default_home"
                monEspacePattern.matches(uriString) -> "mon-espace"
                jeuxPattern.matches(uriString) -> "jeux"
                magazinePattern.matches(uriString) -> {
                    addProgramExtra(uriString, newIntent)
                    "magazine-program"
                }
                jtPattern.matches(uriString) -> {
                    addProgramExtra(uriString, newIntent)
                    "jt-program"
                }
                programPattern.matches(uriString) -> {
                    addProgramExtra(uriString, newIntent)
                    "radio-program"
                }
                shufflePattern.matches(uriString) || shuffleSlashPattern.matches(uriString) -> {
                    addShuffleExtra(uriString, newIntent)
                    "shuffle"
                }
                taxonomyListPattern.matches(uriString) -> {
                    addNotificationTagExtra(uriString, newIntent, "taxonomy-list")
                    "notification_tag"
                }
                eventsPattern.matches(uriString) -> {
                    addNotificationTagExtra(uriString, newIntent, "evenements")
                    "notification_tag"
                }
                sportNotificationPattern.matches(uriString) || sportNotificationAltPattern.matches(uriString) -> {
                    "notification_sport"
                }
                else -> Intent.ACTION_MAIN
            }
            // The action is set after the when, so any helper has already added its extras.
            newIntent.action = action
        }
        return newIntent
    }

    fun addContentInfo(uriString: String, intent: Intent) {
        Uri.parse(uriString)?.lastPathSegment?.let {
            val route = ContentRoute.ArticleRoute(it.toIntOrNull() ?: 0)
            val contentInformation = ContentInfoMapper.fromTarget(route)
            contentInformation.isFromDeeplink = true
            intent.putExtra("content_information", contentInformation)
        }
    }

    /**
     * The id comes from LinkParser.getPageId for the two listed hosts. When that returns null, no
     * extra is added and the intent carries the "content" action alone.
     */
    fun addContentInfoFromId(uriString: String, intent: Intent) {
        LinkParser.getPageId(uriString, "news-portal.example", "news-radio.example")?.toInt()?.let {
            val route = ContentRoute.ArticleRoute(it)
            val contentInformation = ContentInfoMapper.fromTarget(route)
            contentInformation.isFromDeeplink = true
            intent.putExtra("content_information", contentInformation)
        }
    }

    fun addProgramExtra(uriString: String, intent: Intent) {
        Uri.parse(uriString)?.lastPathSegment?.let {
            intent.putExtra("program_id", ProgramNavigationParam(it))
        }
    }

    fun addTaxonomyExtra(uriString: String, intent: Intent) {
        TaxonomyLinkParser.extractTaxonomyUrl(uriString)?.let { url ->
            intent.putExtra("taxonomy_url", url)
        }
    }

    /**
     * The caller chooses type, either "taxonomy-list" or "evenements", and it is stored next to
     * the segment so the receiving screen knows which list the tag belongs to.
     */
    fun addNotificationTagExtra(uriString: String, intent: Intent, type: String) {
        Uri.parse(uriString)?.lastPathSegment?.let { pathSegment ->
            intent.putExtra("notification_tag", NotificationTagNavigationParam(pathSegment, type))
        }
    }

    fun addShuffleExtra(uriString: String, intent: Intent) {
        Uri.parse(uriString)?.lastPathSegment?.let {
            intent.putExtra("shuffle_id", it)
        }
        intent.putExtra("display_shuffle", true)
    }

    /**
     * The code from LinkParser.getXtorCode is wrapped in TrackingInfo; when there is no code, the
     * article opens with no tracking extra.
     */
    fun addTrackingExtra(uriString: String, intent: Intent) {
        LinkParser.getXtorCode(uriString, "news-portal.example")?.let {
            val trackingInfo = TrackingInfo(it)
            intent.putExtra("tracking_information", trackingInfo)
        }
    }

    /**
     * A null URI gives an empty map. LinkedHashMap keeps the query's key order.
     * queryParameterNames lists each key once and getQueryParameter returns its first value, so
     * ?a=1&a=2 maps a to 1.
     */
    fun getQueryParameters(uri: Uri?): Map<String, String> {
        uri?.let {
            val params = LinkedHashMap<String, String>()
            for (key in it.queryParameterNames) {
                // Parameters without a value are skipped
                it.getQueryParameter(key)?.let { value -> params[key] = value }
            }
            return params
        }
        return emptyMap()
    }

    /**
     * String.replace swaps every occurrence, not only a leading one: with old "x_" and new "y_",
     * the key "x_a" becomes "y_a". If two keys end up equal, mapKeys keeps the value of the later
     * one.
     */
    fun replacePrefixInKeys(map: Map<String, String>, oldPrefix: String, newPrefix: String): Map<String, String> {
        return map.mapKeys { (key, _) -> key.replace(oldPrefix, newPrefix) }
    }
}
