/*
 * A WebView that acts as a nested scrolling child, so vertical drags can be shared with a nested
 * scrolling parent. Every touch event starts a vertical nested scroll, and reaching a scroll edge
 * stops it. The nested scrolling overrides call the implementation inherited through WebView.
 */
package fr.telrobex.apps.info.presentation.content.webview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper

/**
 * Custom webview which enable nested scrolling
 *
 * Extend [WebView]
 */
class NestedScrollingWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs), NestedScrollingChild {

    var nestedScrollHelper: NestedScrollingChildHelper = NestedScrollingChildHelper(this)

    init {
        // Enabled here so that the startNestedScroll calls made in onTouchEvent take effect, and
        // the vertical scroll bar is hidden.
        isNestedScrollingEnabled = true
        isVerticalScrollBarEnabled = false
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        // Runs after the WebView has applied the overscroll, and ends the nested scroll once
        // content reaches an edge.
        stopNestedScroll()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Called for every event, including moves, before the WebView processes it.
        startNestedScroll(View.SCROLL_AXIS_VERTICAL)
        return super.onTouchEvent(event)
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        super<WebView>.setNestedScrollingEnabled(enabled)
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return super<WebView>.startNestedScroll(axes)
    }

    override fun stopNestedScroll() {
        super<WebView>.stopNestedScroll()
    }
}
