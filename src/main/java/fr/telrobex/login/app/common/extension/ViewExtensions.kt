/*
 * Touch and back-navigation helpers for login views, both reaching the hosting activity through
 * getActivityWorking.
 */
package fr.telrobex.login.app.common.extension

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import fr.telrobex.login.app.view.navigation.LoginNavigation

/**
 * Compares the raw touch point with the focused view's visible rect; a press outside it clears
 * focus and hides the keyboard.
 */
@SuppressLint("ClickableViewAccessibility")
internal fun View.clearFocusOnClickOutSide() {
    setOnTouchListener { _, event ->
        // Clears the focus and hides the keyboard when touching outside the focused view
        context.getActivityWorking()?.currentFocus?.let { currentFocus ->
            if (event.action == MotionEvent.ACTION_DOWN && currentFocus.isFocused) {
                val outRange = Rect()
                currentFocus.getGlobalVisibleRect(outRange)
                if (!outRange.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    currentFocus.clearFocus()
                    hideKeyboard()
                }
            }
        }
        // Returning true consumes every touch on this view.
        true
    }
}

/**
 * Prefers the activity's back press; navigateUp on the navigation runs only when no activity is
 * found.
 */
internal fun View.navigateUp(navigation: LoginNavigation?) {
    context
        ?.getActivityWorking()
        ?.onBackPressed()
        ?: navigation?.navigateUp()
}
