package callbacks

import common.RequestType

/**
 * The main screen's overlays that a screen can show: snackbars, the notification-permission
 * request and the login screens.
 */
interface ScreenCallbacks {
    fun showSnackbar(duration: Int, message: String, actionTitle: String, onActionClick: () -> Unit = {})

    fun showSnackbarWithIcon(duration: Int, message: String, actionTitle: String?, icon: Int?)

    fun showBookmarkAdded()
    /** Collapses the host's bottom sheet (after a bookmark from the TV tab). */
    fun hideBottomSheet()

    fun setupPermissionRequest(requestType: RequestType)

    fun retryNotificationPermission()

    fun showLoginScreen()

    fun showConnectScreen()

    fun showMyAccountScreen()

    fun hideLoginScreens()

    fun onRegisterClosed()

    fun onConnectClosed()
}
