/*
 * Opens a URL, preferring a Custom Tab in a browser package picked from the installed view
 * handlers and otherwise falling back to a plain ACTION_VIEW intent. openUrl asks
 * findBrowserPackage for a package. findBrowserPackage filters the candidates and calls
 * hasSpecializedHandlers to decide whether the system default may win. openCustomTabs falls back
 * to openInBrowser when the chosen package cannot start, and openInBrowser only logs a failure.
 */
package contentdetail3

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.net.toUri
import app.utils2.Logger

internal object BrowserLauncher {
    /**
     * Simple class name of the object, used as the tag for every warning logged here.
     */
    private val TAG: String = javaClass.simpleName

    private fun findBrowserPackage(context: Context, url: String): String? {
        val packageManager = context.packageManager
        val activityIntent = Intent(Intent.ACTION_VIEW, url.toUri())
        // Package of the activity the system would pick for the URL, or null when nothing
        // resolves.
        val defaultViewHandlerPackageName =
            packageManager.resolveActivity(activityIntent, 0)?.activityInfo?.packageName
        val resolvedActivityList =
            packageManager.queryIntentActivities(activityIntent, 0)
        val packagesSupportingCustomTabs = ArrayList<String>()

        for (info in resolvedActivityList) {
            val serviceIntent = Intent()
            serviceIntent.action = CUSTOM_TABS_ACTION
            serviceIntent.setPackage(info.activityInfo.packageName)
            val packageName = info.activityInfo.packageName
            // True for every package except the one literal here, so those packages are kept even
            // when they expose no Custom Tabs service.
            val customTabSpecialized = packageName != "fr.telrobex.apps.info"
            // True when this package answers the Custom Tabs service action.
            val resolvedActivity = packageManager.resolveService(
                serviceIntent,
                0
            ) != null
            if (resolvedActivity || customTabSpecialized) {
                packagesSupportingCustomTabs.add(packageName)
            }
        }

        // The default handler wins only when it is set, no specialized handler claims the URL, and
        // it passed the filter above.
        val isDefaultViewHandlerSpecialized = !defaultViewHandlerPackageName.isNullOrEmpty()
                && !hasSpecializedHandlers(context, activityIntent) &&
                packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName)

        // Falls back to the known Chrome channels, in order of preference
        return when {
            // With no candidate, the caller opens the URL without Custom Tabs.
            packagesSupportingCustomTabs.isEmpty() -> null
            // A single candidate is used without consulting the default handler.
            packagesSupportingCustomTabs.size == 1 -> packagesSupportingCustomTabs[0]
            isDefaultViewHandlerSpecialized -> defaultViewHandlerPackageName
            // With candidates [com.chrome.beta, com.android.chrome] and no preferred default,
            // CHROME is returned even though it is listed second.
            packagesSupportingCustomTabs.contains(CHROME) -> {
                CHROME
            }

            packagesSupportingCustomTabs.contains(CHROME_BETA) -> {
                CHROME_BETA
            }

            packagesSupportingCustomTabs.contains(CHROME_DEV) -> {
                CHROME_DEV
            }

            packagesSupportingCustomTabs.contains(CHROME_BETA_NEW) -> {
                CHROME_BETA_NEW
            }

            else -> null
        }
    }

    /**
     * Returns true at the first handler whose resolved filter has at least one data authority, at
     * least one data path and activity info. Handlers that match only by scheme or authority do
     * not count.
     */
    private fun hasSpecializedHandlers(context: Context, intent: Intent): Boolean {
        try {
            val handlers = context.packageManager.queryIntentActivities(
                intent,
                PackageManager.GET_RESOLVED_FILTER
            )
            if (!handlers.isEmpty()) {
                for (resolveInfo in handlers) {
                    val filter = resolveInfo.filter ?: continue
                    if (filter.countDataAuthorities() == 0 || filter.countDataPaths() == 0) continue
                    if (resolveInfo.activityInfo == null) continue
                    return true
                }
            }
        } catch (e: RuntimeException) {
            // A RuntimeException is logged and treated as no specialized handler, which lets the
            // default handler qualify.
            Logger.warn(
                TAG,
                "Runtime exception while getting specialized handlers"
            )
        }
        return false
    }

    /**
     * Launches the URL in a Custom Tab pinned to packageName with this app as referrer, and
     * retries as a plain view intent if that package has no matching activity.
     */
    private fun openCustomTabs(
        context: Context,
        packageName: String,
        url: String
    ) {
        try {
            val customTabsIntent = CustomTabsIntent.Builder().build()
            customTabsIntent.addReferrer(context)
            customTabsIntent.intent.setPackage(packageName)
            customTabsIntent.launchUrl(context, url.toUri())
        } catch (e: ActivityNotFoundException) {
            openInBrowser(context, url)
        }
    }

    private fun openInBrowser(context: Context, url: String) {
        try {
            // No package is set, so the system resolves the handler, and a missing handler is only
            // logged.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = url.toUri()
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.warn(TAG, e.message)
        }
    }

    /**
     * openCustomTabs returns Unit, so the elvis branch runs only when no package was found.
     */
    fun openUrl(context: Context, url: String) {
        findBrowserPackage(context, url)?.let {
            openCustomTabs(context, it, url)
        } ?: openInBrowser(context, url)
    }

    /**
     * Sets EXTRA_REFERRER to a Uri made by appending this app's package name to a fixed prefix.
     */
    private fun CustomTabsIntent.addReferrer(context: Context) {
        context.packageName.also {
            intent.putExtra(
                Intent.EXTRA_REFERRER,
                "2//$it".toUri()
            )
        }
    }

    /**
     * Service action probed per candidate package to detect Custom Tabs support.
     */
    private const val CUSTOM_TABS_ACTION =
        "android.support.customtabs.action.CustomTabsService"
    private const val CHROME = "com.android.chrome"
    private const val CHROME_BETA = "com.chrome.beta"
    private const val CHROME_BETA_NEW = "com.google.android.apps.chrome"
    private const val CHROME_DEV = "com.chrome.dev"
}
