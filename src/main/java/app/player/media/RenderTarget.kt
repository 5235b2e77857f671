package app.player.media

import android.view.SurfaceView
import android.view.TextureView
import android.view.View

/**
 * The view the video is drawn on: a SurfaceView, or a TextureView where the video must be
 * transformed (zoom, animations).
 */
class RenderTarget {
    var surfaceView: SurfaceView? = null
    var textureView: TextureView? = null

    fun getView(): View? = surfaceView ?: textureView

    fun release() {
        surfaceView = null
        textureView = null
    }
}
