/*
 * Reads the safe inset on each side of a DisplayCutout and returns the pixel value unchanged.
 */
package app.ui.window

import android.view.DisplayCutout

/**
 * Stateless. Each getter is a direct property read.
 */
object DisplayCutoutInsets {
    fun getTopInset(displayCutout: DisplayCutout): Int {
        return displayCutout.safeInsetTop
    }

    fun getLeftInset(displayCutout: DisplayCutout): Int {
        return displayCutout.safeInsetLeft
    }

    fun getRightInset(displayCutout: DisplayCutout): Int {
        return displayCutout.safeInsetRight
    }

    fun getBottomInset(displayCutout: DisplayCutout): Int {
        return displayCutout.safeInsetBottom
    }
}
