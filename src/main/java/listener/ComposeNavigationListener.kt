package listener

/**
 * What the Compose screens ask of the main screen: players, sheets and links.
 */
interface ComposeNavigationListener {
    fun openRadioBottomSheet()

    fun onLivePlayerRequested()

    fun trackDirectTvPlay()

    fun openAudioBar(contentSource: Int)

    fun openBottomSheet(notificationTag: String, isChecked: Boolean, onSubmit: () -> Unit)

    fun onNotificationDismissed(notificationTag: String)

    fun openWebUrl(deeplink: String)
}
