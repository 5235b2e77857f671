/*
 * Sends one analytics event named "Network error" per call. It carries the HTTP code, message,
 * request URL, current network type, device country code and a fixed referer value, and the static
 * Application instance supplies the context.
 */
package app.snackbar

import app.analytics2.ParamBundle
import app.analytics2.firebaseAnalytics
import com.google.firebase.Firebase
import fr.telrobex.apps.info.presentation.internal.Application
import okhttp3.Response

object NetworkErrorReporter {
    @JvmStatic
    fun logNetworkError(response: Response) {
        Firebase.firebaseAnalytics.logEvent(
            "Network error",
            ParamBundle().run {
                putString("code", response.code.toString())
                putString("message", response.message)
                putString("URL", response.request.url.toString())
                putString("conditions", DeviceUtils.getNetworkType(Application.application).toString())
                putString("country", Application.application.resources.configuration.locale.isO3Country)
                putString("referer", "3456")
                bundle
            }
        )
    }
}
