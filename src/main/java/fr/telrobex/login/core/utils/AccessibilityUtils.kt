/*
 * Helpers that check whether accessibility is switched on and that move accessibility focus to a
 * view.
 */
package fr.telrobex.login.core.utils

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.content.ContextCompat

object AccessibilityUtils {

    fun isAccessibilityEnable(context: Context): Boolean {
        val accessibilityManager = ContextCompat.getSystemService(context, AccessibilityManager::class.java)

        // A missing AccessibilityManager counts as disabled.
        return accessibilityManager?.run { isEnabled } ?: false
    }

    fun View.requestAccessibilityFocus() {
        // Focus is moved even when no accessibility service is running, and then the view is
        // announced as selected.
        performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
    }

    fun requireAccessibilityFocus(viewToFocus: View) {
        with(viewToFocus) {
            // The focused event is sent only when accessibility is enabled, so nothing is emitted
            // otherwise.
            if (isAccessibilityEnable(context)) {
                sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }
    }
}
