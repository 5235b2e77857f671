package drawables

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper

internal val Drawable.size: y1.m_2 get() = intrinsicSize

internal val mainHandler: Handler by lazy(LazyThreadSafetyMode.NONE) {
    Handler(Looper.getMainLooper())
}

/**
 * A negative intrinsic width or height means no intrinsic size, so y1.m_2.b.a() is used.
 */
private val Drawable.intrinsicSize: y1.m_2
    get() = if (this.intrinsicWidth >= 0 && this.intrinsicHeight >= 0) {
        y1.n_2.a(this.intrinsicWidth, this.intrinsicHeight)
    } else y1.m_2.b.a()
