package app.player.util

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

/**
 * Accessibility state the player adapts to (TalkBack's touch exploration).
 */
object AccessibilityHelper {
    @JvmStatic
    fun isTouchExplorationOn(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        return manager?.isTouchExplorationEnabled ?: false
    }

    @JvmStatic
    fun getAccessibilityManager(context: Context): AccessibilityManager? =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager

    /**
     * Moves the accessibility focus to [view] once it has been laid out: after [delayMillis] (the
     * default leaves time for the view's own appearance to be announced first).
     */
    @JvmStatic
    @JvmOverloads
    fun sendFocusEventDelayed(view: View?, delayMillis: Long = 500L) {
        view?.postDelayed({ view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED) }, delayMillis)
    }
}
