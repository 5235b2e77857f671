package app.compose.lifecycle

import androidx.lifecycle.LifecycleOwner
import app.state.g2_2
import app.state.w_2
import r60.e_2

// Reuses the composition local exposed by Compose UI unless it carries the e_2 annotation.
val LocalLifecycleOwner: g2_2<LifecycleOwner> = run {
    // Any failure to load, find or call the getter gives null, so the fallback local is used.
    runCatching {
        val method = LifecycleOwner::class.java.classLoader!!
            .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
            .getMethod("getLocalLifecycleOwner")
        if (method.annotations.any { it is e_2 }) {
            null
        } else {
            // The getter is static, so it is invoked with a null receiver.
            method.invoke(null) as? g2_2<LifecycleOwner>
        }
    }.getOrNull()
} ?: w_2.f(MissingLifecycleOwnerFactory)

/**
 * Reading the fallback local without a provided owner throws.
 */
private object MissingLifecycleOwnerFactory : () -> LifecycleOwner {
    override fun invoke(): LifecycleOwner {
        error("CompositionLocal LocalLifecycleOwner not present")
    }
}
