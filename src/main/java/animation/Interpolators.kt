package animation

import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator

/** The interpolators of the player's panels (SettingsView): leaving views accelerate, arriving ones decelerate. */
object Interpolators {
    fun accelerate(): Interpolator = AccelerateInterpolator()

    fun decelerate(): Interpolator = DecelerateInterpolator()
}
