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

    /** What the video is drawn into: the SurfaceView's surface or the TextureView's texture. */
    fun output(): Any? = surfaceView?.holder?.surface ?: textureView?.surfaceTexture

    /** The window EGL draws into when the output is a Surface: the SurfaceView's holder. */
    fun nativeWindow(): Any? = surfaceView?.holder

    fun release() {
        surfaceView = null
        textureView = null
    }
}
