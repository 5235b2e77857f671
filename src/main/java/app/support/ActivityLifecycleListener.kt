/*
 * Registered as application-wide activity callbacks, it passes each activity's resume and pause on
 * to an optional Adjust instance. When the instance is null, every callback does nothing. All
 * other lifecycle callbacks are empty and exist only because the interface requires them.
 */
package app.support

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.adjust.sdk.AdjustInstance

/**
 * Forwards activity resume and pause events to the Adjust instance.
 * */
@Suppress("EmptyFunctionBlock")
class ActivityLifecycleListener(private val adjustInstance: AdjustInstance?) :
    Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    /**
     * Runs for every activity, so moving between activities gives a pause for one and a resume for
     * the next.
     */
    override fun onActivityResumed(activity: Activity) {
        adjustInstance?.onResume()
    }

    override fun onActivityPaused(activity: Activity) {
        adjustInstance?.onPause()
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
