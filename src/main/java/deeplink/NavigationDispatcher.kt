/*
 * Turns an action string set by DeepLinkMapper into one call on the ContentCallback. Actions that
 * need arguments (program, content, notification tag) are skipped when the bundle is null.
 * openHome, by contrast, receives the bundle even when it is null. Several routes open the video
 * tab: jt, magazine, videos, live-tv and modules. An unknown action, ACTION_MAIN included, does
 * nothing.
 */
package deeplink

import android.os.Bundle
import navigation.ContentCallback

class NavigationDispatcher(private val navigationListener: ContentCallback) {
    /**
     * There is no return value or fallback, so the caller cannot tell whether anything was opened.
     */
    fun dispatch(action: String, bundle: Bundle?) {
        when (action) {
            "magazine-program" -> bundle?.let { navigationListener.openMagazineProgram(it) }
            "jt-program" -> bundle?.let { navigationListener.openJtProgram(it) }
            "radio-program" -> bundle?.let { navigationListener.openRadioProgram(it) }
            "jt" -> navigationListener.openVideoTab()
            "magazine" -> navigationListener.openVideoTab()
            "videos" -> navigationListener.openVideoTab()
            "live-radio" -> navigationListener.openLiveRadio()
            "live-tv" -> navigationListener.openVideoTab()
            "live-text" -> navigationListener.openLiveText()
            "titles" -> navigationListener.openHome(bundle)
            "alerts" -> navigationListener.openAlerts()
            "notifications" -> navigationListener.openNotifications()
            "content" -> bundle?.let { navigationListener.openContent(it) }
            "topic" -> navigationListener.openHome(bundle)
            "legislative" -> navigationListener.openLegislative()
            "weather" -> navigationListener.openWeather()
            "default_home" -> navigationListener.openHomePageSettings()
            "mon-espace" -> navigationListener.openMySpace()
            "jeux" -> navigationListener.openGames(true)
            "modules" -> navigationListener.openVideoTab()
            "notification_tag" -> bundle?.let { navigationListener.openNotificationTag(it) }
            "shuffle" -> navigationListener.openHome(bundle)
            "notification_sport" -> navigationListener.openSportNotifications()
        }
    }
}
