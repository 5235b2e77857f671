/*
 * Supplies a LifecycleOwner composition local, reusing the one Compose UI exposes, found by
 * reflection. If the lookup throws, the getter is marked Deprecated or the result has the wrong
 * type, a new static local is made whose default throws when no value is provided.
 */
package app.compose.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

// Reuses the composition local exposed by Compose UI unless it carries the Deprecated annotation.
val LocalLifecycleOwner: ProvidableCompositionLocal<LifecycleOwner> = run {
    runCatching {
        val method = LifecycleOwner::class.java.classLoader!!
            .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
            .getMethod("getLocalLifecycleOwner")
        if (method.annotations.any { it is Deprecated }) {
            null
        } else {
            method.invoke(null) as? ProvidableCompositionLocal<LifecycleOwner>
        }
    }.getOrNull()
} ?: staticCompositionLocalOf(MissingLifecycleOwnerFactory)

private object MissingLifecycleOwnerFactory : () -> LifecycleOwner {
    override fun invoke(): LifecycleOwner {
        error("CompositionLocal LocalLifecycleOwner not present")
    }
}
