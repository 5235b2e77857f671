/*
 * Decides where content opened from the host goes, using the ContentInfo parcelled under
 * content_information in the argument Bundle. External links, polls and quizzes open at their
 * shared URL in a browser Custom Tab. Everything else goes, with the whole Bundle, to the
 * NavigationListener, which has a separate call for push-notification content.
 */
package brivolix

import android.content.Context
import android.os.Bundle
import app.utils2.Logger
import contentdetail3.BrowserLauncher
import fr.telrobex.apps.info.presentation.navigation.ContentInfo
import fr.telrobex.apps.info.presentation.navigation.ContentLink
import fr.telrobex.info.domain.model.content.ContentType
import host.NavigationListener

class ContentRouter(
    private val context: Context,
    private val listener: NavigationListener
) {

    fun route(args: Bundle) {
        // Without that parcel, route does nothing.
        val content: ContentInfo? = args.getParcelable("content_information")
        content?.let {
            // External links, polls and quizzes are opened in Custom Tabs
            val customTabSourceType = ContentLink.EXTERNAL == it.link ||
                    ContentType.POLL == it.type ||
                    ContentType.QUIZ == it.type
            if (customTabSourceType) {
                // A null shared URL drops the request without any log or fallback.
                it.sharedUrl.takeIf { sharedUrl -> sharedUrl != null }?.let { sharedUrl ->
                    openCustomTab(sharedUrl)
                }
            } else {
                openContentPager(it, args)
            }
        }
    }

    private fun openCustomTab(url: String) {
        Logger.info(TAG, "Open Custom Tabs from MainActivity")
        try {
            BrowserLauncher.openUrl(context, url)
        } catch (e: IllegalStateException) {
            Logger.warn(TAG, "Cannot show Custom Tabs${e.message}")
        }
    }

    private fun openContentPager(content: ContentInfo, args: Bundle) {
        Logger.info(TAG, "Open ContentPagerFragment from MainActivity")
        if (content.isFromPushNotification) {
            listener.openPushNotificationContent(args)
        } else {
            listener.openContentPager(args)
        }
    }

    companion object {
        private val TAG: String = ContentRouter::class.java.simpleName
    }
}
