/*
 * Factory for state holders and main-thread facts. Each mutable*State call wraps its initial value
 * in a concrete state class. The main-thread platform is chosen lazily on first access.
 */
package app.state

import android.os.Looper
import android.util.Log
import app.snapshots.MutableState

object ComposeUtils {

    fun logError(message: String?, throwable: Throwable?) {
        Log.e("ComposeInternal", message, throwable)
    }


    /**
     * Lazy, so the looper check in MainLooperFactory runs only on first access and later reads
     * reuse the same platform.
     */
    val mainThreadFactory: Lazy<MainThreadPlatform> = lazy(MainLooperFactory)

    /**
     * Computed once when the object initializes; any exception while reading the main looper's
     * thread leaves -1.
     */
    val mainThreadId: Long =
        try {
            Looper.getMainLooper().getThread().getId()
        } catch (_: Exception) {
            -1L
        }

    fun mutableFloatState(value: Float): MutableFloatState {
        return HeadinessMutableFloatState(value)
    }

    fun mutableIntState(value: Int): MutableIntState {
        return IntheMutableIntState(value)
    }

    fun mutableLongState(value: Long): MutableLongState {
        return OldeMutableLongState(value)
    }


    fun <T> mutableStateOf(value: T, policy: StateEqualityPolicy<T>): MutableState<T> {
        return nothingnessMutableState(value, policy)
    }

    private object MainLooperFactory : () -> MainThreadPlatform {
        override fun invoke(): MainThreadPlatform {
            // A present main looper selects LooperPlatform; a null one selects FallbackPlatform.
            if (Looper.getMainLooper() != null) {
                return LooperPlatform
            }
            return FallbackPlatform
        }
    }
}
