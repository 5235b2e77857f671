package app.player.util

import android.app.Activity
import android.app.ActivityManager
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager

/**
 * What the device is and can do, as the video player asks it: kind of device, system, screen,
 * network, and the few behaviours that depend on them.
 */
object DeviceCapabilities {

    /** The screen size in pixels, as "widthxheight". */
    class DisplayInfo(val width: Int, val height: Int) {
        fun getResolution(): String = "${width}x$height"
    }

    @JvmStatic
    val instance: DeviceCapabilities get() = this

    @JvmStatic
    fun getOsName(): String = "android"

    @JvmStatic
    fun getOsVersion(): String = Build.VERSION.RELEASE ?: ""

    @JvmStatic
    fun deviceModel(): String = "${Build.MANUFACTURER} ${Build.MODEL}"

    @JvmStatic
    fun getUserAgent(context: Context): String = UserAgentHelper.buildUserAgent(context)

    @JvmStatic
    fun isSdkAtLeast(sdk: Int): Boolean = Build.VERSION.SDK_INT >= sdk

    /** Whether the system has caption settings that the accessibility panel can open. */
    fun hasCaptionSettings(context: Context): Boolean =
        Intent(Settings.ACTION_CAPTIONING_SETTINGS).resolveActivity(context.packageManager) != null

    /** Whether the device can show the player in picture-in-picture (the controls' ContextBooleanProvider). */
    fun isSupported(context: Context): Boolean =
        isSdkAtLeast(Build.VERSION_CODES.O) && context.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)

    /** Whether views can set their accessibility traversal order (API 22). */
    fun supportsAccessibilityTraversal(): Boolean = isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP_MR1)

    @JvmStatic
    fun isTv(context: Context): Boolean {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
        return uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }

    @JvmStatic
    fun isTablet(context: Context): Boolean =
        !isTv(context) && context.resources.configuration.smallestScreenWidthDp >= 600

    @JvmStatic
    fun isPhone(context: Context): Boolean = !isTv(context) && !isTablet(context)

    @JvmStatic
    fun isLargeScreen(context: Context): Boolean = isTablet(context) || isTv(context)

    /** "tv", "tablet" or "phone", as the gateway expects it. */
    @JvmStatic
    fun getDeviceType(context: Context): String = when {
        isTv(context) -> "tv"
        isTablet(context) -> "tablet"
        else -> "phone"
    }

    /** The quality profile asked of the gateway: low-end devices get the light streams. */
    @JvmStatic
    fun getDeviceProfile(context: Context): String = if (isLowEndDevice(context)) "low" else "standard"

    /** Whether the system restricts this app's background data (Data Saver on for it). */
    @JvmStatic
    fun isRestricted(context: Context): Boolean {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
            connectivity?.restrictBackgroundStatus == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED
    }

    /** Highlight pins are touch targets on the seek bar: every device but a TV shows them. */
    @JvmStatic
    fun supportsHighlights(context: Context): Boolean = !isTv(context)

    @JvmStatic
    fun isLowEndDevice(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return activityManager?.isLowRamDevice ?: false
    }

    @JvmStatic
    fun getDisplayInfo(context: Context): DisplayInfo {
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        (context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay?.getRealMetrics(metrics)
            ?: metrics.setTo(context.resources.displayMetrics)
        return DisplayInfo(metrics.widthPixels, metrics.heightPixels)
    }

    /** The system UI flags of an immersive full screen (bars hidden, shown again by a swipe). */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getOptFullscreenFlag(): Int =
        View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION

    /** Zoom (filling the screen) is offered where a 16:9 video would leave bars: wider screens. */
    @JvmStatic
    fun isZoomAvailable(context: Context): Boolean {
        val info = getDisplayInfo(context)
        val long = maxOf(info.width, info.height).toFloat()
        val short = minOf(info.width, info.height).toFloat()
        return short > 0 && long / short > 16f / 9f + 0.01f
    }

    /** Zoomed video may draw under the display cutout. */
    @JvmStatic
    fun applyZoomIn(activity: Activity) = setCutoutMode(activity, true)

    @JvmStatic
    fun applyZoomOut(activity: Activity) = setCutoutMode(activity, false)

    private fun setCutoutMode(activity: Activity, shortEdges: Boolean) {
        if (isSdkAtLeast(Build.VERSION_CODES.P)) {
            val window = activity.window ?: return
            window.attributes = window.attributes.apply {
                layoutInDisplayCutoutMode = if (shortEdges) {
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                } else {
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
                }
            }
        }
    }

    @JvmStatic
    fun isOnline(context: Context): Boolean = NetworkStatus.isConnected(context)

    /**
     * From Android 7 an app keeps running while visible in multi-window, so the player is released
     * in onStop; before it, in onPause.
     */
    @JvmStatic
    fun shouldReleaseOnStop(): Boolean = isSdkAtLeast(Build.VERSION_CODES.N)
}
