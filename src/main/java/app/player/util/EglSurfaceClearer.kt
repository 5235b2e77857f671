/*
 * Paints a render target's output opaque black using a short-lived EGL10 context and OpenGL ES 2
 * window surface. The single method creates the display connection, config, context and window
 * surface in that order, makes them current, clears and swaps once, then releases them in reverse
 * order before returning.
 */
package app.player.util

import android.opengl.EGL14
import android.opengl.GLES20
import android.view.Surface
import app.player.media.RenderTarget
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.egl.EGLSurface

object EglSurfaceClearer {

    /**
     * Fills the render target's surface with opaque black.
     */
    fun clearSurface(renderTarget: RenderTarget?) {
        // A null target, or one whose output is null, returns at once so no EGL resources are
        // created.
        if (renderTarget?.output() == null) {
            return
        }

        val egl: EGL10 = EGLContext.getEGL() as EGL10
        val display: EGLDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)
        // The display must be initialized before a config can be chosen; eglTerminate at the end
        // balances this call.
        egl.eglInitialize(display, null)

        var androidSurface: Boolean = (renderTarget.output() is Surface)
        // Asks for an 8-bit RGBA config that can render OpenGL ES 2, matching the client-version-2
        // context created below.
        var attribList: IntArray = intArrayOf(EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL10.EGL_NONE, 0,
                EGL10.EGL_NONE)

        val configs: Array<EGLConfig?> = arrayOfNulls(1)
        var numConfigs: IntArray = IntArray(1)
        // configs has length 1, so at most one matching config is returned and only configs[0] is
        // used.
        egl.eglChooseConfig(display, attribList, configs, configs.size, numConfigs)
        val config: EGLConfig? = configs[0]

        val eglContext: EGLContext? = egl.eglCreateContext(
                display,
                config,
                EGL10.EGL_NO_CONTEXT,
                intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE)
        )

        // For an android.view.Surface, EGL is given the target's nativeWindow(); any other output
        // object is passed as is.
        val surface: EGLSurface? = egl.eglCreateWindowSurface(
                display,
                config,
                if (renderTarget.output() is Surface) renderTarget.nativeWindow() else renderTarget.output(),
                intArrayOf(EGL10.EGL_NONE))

        // make the surface the current target surface
        // if the surface is new you should call eglMakeCurrent to
        // associate the EGLSurface with the current EGLContext as base
        egl.eglMakeCurrent(display, surface, surface, eglContext)

        // use GL normally

        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f)
        // An alpha of 1 makes the cleared buffer fully opaque; eglSwapBuffers then presents it to
        // the window.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        // swap buffers back to front
        egl.eglSwapBuffers(display, surface)

        // Teardown reverses creation: destroy the surface, unbind the context with EGL_NO_SURFACE
        // and EGL_NO_CONTEXT, destroy the context, then terminate the display.
        egl.eglDestroySurface(display, surface)
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT)
        egl.eglDestroyContext(display, eglContext)
        egl.eglTerminate(display)
    }

}
