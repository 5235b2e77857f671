package testing

import android.os.Handler
import android.view.Choreographer
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor

/**
 * Robolectric drops the main looper's messages and frame callbacks when a test ends, but Compose's main
 * dispatcher (AndroidUiDispatcher.Main, which runs the snapshot notifications and the windows' recomposers)
 * lives as long as the JVM: a run that it had posted as the test ended is lost, its "posted" flags stay set,
 * and it never runs a task again, so a later test's Compose screen never recomposes. A test that waits for
 * its Compose screen to change calls this first: it stops the recomposers of the screens that earlier tests
 * left open (their endless animations would keep the looper busy) and posts the dispatcher's lost run again.
 */
object ComposeDispatcherReset {
    fun afterEarlierTests() {
        fun Class<*>.field(name: String) = getDeclaredField(name).apply { isAccessible = true }
        val type = AndroidUiDispatcher::class.java
        if (!(type.field("Main\$delegate").get(null) as Lazy<*>).isInitialized()) return
        Recomposer.runningRecomposers.value.forEach { (it.javaClass.field("this\$0").get(it) as Recomposer).cancel() }
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        val run = type.field("dispatchCallback").get(dispatcher)
        if (type.field("scheduledTrampolineDispatch").getBoolean(dispatcher)) (type.field("handler").get(dispatcher) as Handler).post(run as Runnable)
        if (type.field("scheduledFrameDispatch").getBoolean(dispatcher)) dispatcher.choreographer.postFrameCallback(run as Choreographer.FrameCallback)
    }
}
