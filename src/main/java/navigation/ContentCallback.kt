package navigation

import android.os.Bundle

/**
 * The screens that deeplink.NavigationDispatcher opens for each link action; the host activity
 * implements it.
 */
interface ContentCallback {
    fun openMagazineProgram(bundle: Bundle)
    fun openJtProgram(bundle: Bundle)
    fun openRadioProgram(bundle: Bundle)
    fun openVideoTab()
    fun openLiveRadio()
    fun openLiveText()
    fun openHome(bundle: Bundle?)
    fun openAlerts()
    fun openNotifications()
    fun openContent(bundle: Bundle)
    fun openLegislative()
    fun openWeather()
    fun openHomePageSettings()
    fun openMySpace()
    fun openGames(fromDeeplink: Boolean)
    fun openNotificationTag(bundle: Bundle)
    fun openSportNotifications()
}
