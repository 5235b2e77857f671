package fr.telrobex.apps.info.presentation.internal

import android.content.Context
import android.content.IntentFilter
import android.content.res.Resources
import android.net.ConnectivityManager
import app.core.AppConfig
import app.di.AppComponent
import app.notification3.PushAlertPreferences
import app.player8.VideoPlayerInitializer
import app.snackbar.LogTree
import app.snackbar.ScreenUtils
import app.support.ActivityLifecycleListener
import app.utils2.Logger
import androidx.work.Configuration
import com.google.firebase.FirebaseApp
import com.adjust.sdk.AdjustInstance
import com.squareup.picasso.Picasso
import com.urbanairship.UAirship
import consent.ConsentManager
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dmp.DMPConfigurator
import fr.telrobex.apps.info.presentation.pushnotification.AirshipAutopilot
import fr.telrobex.info.core.foundation.network.NetworkReceiver
import fr.telrobex.info.utils.loginUtils.LoginConfigUtils
import javax.inject.Inject
import theme.ThemeManager
import timber.log.Timber

/**
 * The news app's Application: holds the app-wide objects and injects the screens, services,
 * receivers and widgets that ask for it.
 */
class Application : android.app.Application(), HasAndroidInjector, Configuration.Provider {

    /**
     * Injects each class that has an injector in the app's component.
     */
    @Inject
    lateinit var injector: DispatchingAndroidInjector<Any>

    /**
     * Sets Airship up (the app's notification builder, its push listener, the URLs in-app
     * messages may open) once notifications are allowed.
     */
    @Inject
    lateinit var autopilot: AirshipAutopilot

    fun getAirshipAutopilot(): AirshipAutopilot = autopilot

    /**
     * The app's fixed settings; the login library is configured with them at start.
     */
    @Inject
    lateinit var appConfig: AppConfig

    /**
     * The reader's consent (Didomi), started with the app.
     */
    @Inject
    lateinit var consenter: ConsentManager

    /**
     * Gives the video player its ids (advertising, Piano visitor, user) at start.
     */
    @Inject
    lateinit var videoPlayerInitializer: VideoPlayerInitializer

    /**
     * The theme that the reader chose (light, dark or the system's), applied at start.
     */
    @Inject
    lateinit var themeManager: ThemeManager

    /**
     * Adjust, told of each activity's resume and pause.
     */
    @Inject
    lateinit var adjust: AdjustInstance

    /**
     * The push alert choices (breaking news, live, marketing).
     */
    val deviceStorage: PushAlertPreferences by lazy { PushAlertPreferences(this) }

    /**
     * Loads the images of the app's views (AsyncImageView, the player's views).
     */
    val imageLoader: Picasso? by lazy { Picasso.Builder(this).build() }

    override fun onCreate() {
        super.onCreate()
        application = this
        // The screens' tablet layouts (ScreenUtils.isTablet) follow the device from the start.
        ScreenUtils.initTablet(this)
        FirebaseApp.initializeApp(this)
        AppComponent.create(this)
        // The app's log goes to Timber (and errors to Crashlytics); debug builds print it to logcat.
        if (appConfig.isDebug && Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
        Logger.delegate = LogTree()
        themeManager.applyNightMode()
        LoginConfigUtils.initLoginConfig(appConfig.legacyTracker.xitiSiteId, appConfig.pianoConfig.siteId,
            appConfig.pianoConfig.domain, "", appConfig.isDebug)
        consenter.initialize(this)
        registerActivityLifecycleCallbacks(ActivityLifecycleListener(adjust))
        // Airship starts with the app; the autopilot sets it up once notifications are allowed.
        UAirship.takeOff(this)
        // Connectivity changes (MainActivity's NetworkReceivedEvent) reach only a receiver registered in code (Android 7+).
        registerReceiver(NetworkReceiver(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        DMPConfigurator.initDMP(this)
        videoPlayerInitializer.initVideoPlayerConfiguration()
    }

    override fun androidInjector(): AndroidInjector<Any> = injector

    /**
     * WorkManager starts on its first use with this configuration (the login's public-id worker,
     * the DMP worker).
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    /**
     * Injects [target] when the component has an injector for its class; returns whether it did.
     */
    fun inject(target: Any): Boolean = injector.maybeInject(target)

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
