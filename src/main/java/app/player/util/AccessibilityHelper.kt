package app.player.util

import android.content.Context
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
}
