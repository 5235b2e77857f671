/*
 * A ViewPager whose swiping can be switched off: while the flag is false, touch interception and
 * touch handling return false without calling the base ViewPager, so no page drag starts.
 */
package fr.telrobex.apps.info.presentation.content.pager

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class LockableViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /**
     * Starts true, so the pager swipes normally until setSwipeEnable(false) is called.
     */
    private var swipeEnabled: Boolean = true

    private fun invokeIfSwipeEnabled(block: () -> Boolean): Boolean {
        return if (swipeEnabled) block() else false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return invokeIfSwipeEnabled { super.onInterceptTouchEvent(ev) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return invokeIfSwipeEnabled { super.onTouchEvent(ev) }
    }

    fun setSwipeEnable(swipeEnabled: Boolean) {
        this.swipeEnabled = swipeEnabled
    }
}
