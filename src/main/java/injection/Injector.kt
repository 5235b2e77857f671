package injection

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import dagger.android.AndroidInjection

/**
 * Injects the widgets and their services through the app's component.
 */
object Injector {
    fun injectWidget(receiver: BroadcastReceiver, context: Context) {
        AndroidInjection.inject(receiver, context)
    }

    fun injectService(service: Service) {
        AndroidInjection.inject(service)
    }
}
