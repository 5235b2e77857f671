package fr.telrobex.apps.info.presentation.internal

import android.content.Context
import android.content.res.Resources
import app.notification3.PushAlertPreferences
import dagger.android.DispatchingAndroidInjector

/**
 * The news app's Application: holds the app-wide objects and injects the screens, services,
 * receivers and widgets that ask for it.
 */
class Application : android.app.Application() {

    /**
     * Injects each class that has an injector in the app's component; set when the component is
     * built.
     */
    var injector: DispatchingAndroidInjector<Any>? = null

    /**
     * The push alert choices (breaking news, live, marketing).
     */
    val deviceStorage: PushAlertPreferences by lazy { PushAlertPreferences(this) }

    override fun onCreate() {
        super.onCreate()
        application = this
    }

    /**
     * Injects [target] when the component has an injector for its class; returns whether it did.
     */
    fun inject(target: Any): Boolean = injector?.maybeInject(target) ?: false

    companion object {
        lateinit var application: Application

        @JvmStatic
        fun getInstance(): Application = application

        val context: Context
            get() = application

        val resources: Resources
            get() = application.resources
    }
}
