/*
 * A player view that sizes itself for the screen orientation and passes display-mode changes on to
 * an optional listener. The host has to call adjustLayoutForOrientation itself whenever the
 * orientation changes. onDisplayModeChanged runs the base handling and then notifies
 * fullScreenListener. That listener can be set either through the field or through
 * setFullScreenListener.
 */
package fr.telrobex.apps.info.presentation.video

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import ui.fullscreen.DisplayMode
import displaymode.FullScreenCause
import fr.telrobex.apps.info.R
import fullscreen.FullScreenListener
import playerview.BasePlayerView
import utils.DeviceUtils

class VideoPlayerView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BasePlayerView(context, attrs, defStyle) {

    @JvmField
    var fullScreenListener: FullScreenListener? = null

    /**
     * Only two cases replace layoutParams. In every other case the current params are kept,
     * including phone landscape, full-screen landscape and an undefined orientation.
     */
    fun adjustLayoutForOrientation(orientation: Int) {
        // Tablet landscape outside full screen gets a fixed box from dimension resources, centred
        // horizontally. getDimension returns a float and toInt truncates it.
        if (DeviceUtils.isTablet() && orientation == Configuration.ORIENTATION_LANDSCAPE && !isFullScreen()) {
            val width = resources.getDimension(R.dimen.video_header_container_width).toInt()
            val height = resources.getDimension(R.dimen.video_header_container_height).toInt()
            layoutParams = FrameLayout.LayoutParams(width, height, Gravity.CENTER_HORIZONTAL)
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDisplayModeChanged(displayMode: DisplayMode, fullScreenCauseBy: FullScreenCause) {
        // The base handling runs first, and the listener is only notified afterwards.
        super.onDisplayModeChanged(displayMode, fullScreenCauseBy)

        fullScreenListener?.onFullScreenChanged()
    }

    fun setFullScreenListener(listener: FullScreenListener) {
        fullScreenListener = listener
    }
}
