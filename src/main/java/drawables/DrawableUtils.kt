package drawables

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.geometry.Size

internal val Drawable.size: Size get() = intrinsicSize

internal val mainHandler: Handler by lazy(LazyThreadSafetyMode.NONE) {
    Handler(Looper.getMainLooper())
}

/**
 * A negative intrinsic width or height means no intrinsic size, so Size.Unspecified is used.
 */
private val Drawable.intrinsicSize: Size
    get() = if (this.intrinsicWidth >= 0 && this.intrinsicHeight >= 0) {
        Size(this.intrinsicWidth.toFloat(), this.intrinsicHeight.toFloat())
    } else Size.Unspecified
