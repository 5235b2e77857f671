package testing

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.main.MainActivity
import fr.telrobex.info.radioplayer.service.AudioPlayerService
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * What a test that starts MainActivity needs: the news stand-in, the radio player service's binding that the app
 * connects to at start, and frames held (the home feed's refresh indicator animates forever, which would keep the
 * looper busy); frames run again after the test. Without frames no layout runs the fragment transactions: shown()
 * runs them. The Compose screens that earlier tests left are let go first (ComposeDispatcherReset).
 */
class MainActivityRule : NewsStandIn() {
    lateinit var service: AudioPlayerService
        private set

    override fun before() {
        ComposeDispatcherReset.afterEarlierTests()
        super.before()
        service = RadioServiceBinding.register()
        ShadowChoreographer.setPaused(true)
    }

    override fun after() {
        super.after()
        ShadowChoreographer.setPaused(false)
    }

    /** Starts MainActivity as Android would on the intent and runs what its start posted. */
    fun start(intent: Intent = Intent(Intent.ACTION_MAIN)): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { pump() }

    /** The screen in the container, once the pending transactions ran. */
    fun shown(main: MainActivity, container: Int = R.id.contentContainer): Fragment? =
        main.supportFragmentManager.run { executePendingTransactions(); findFragmentById(container) }

    /**
     * Runs the main looper 20 ms at a time, twenty times, the clock moving on: idle() alone runs no frame, so the window's
     * traversal barrier would stay and hold every plain message behind it (a Task's listener: the remote flags).
     */
    fun pump() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }

    /** Runs the main looper 20 ms at a time until the condition holds (idling it would follow the animations forever). */
    fun idleUntil(millis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** As idleUntil, laying [view] out at phone size before each check, as a frame would (frames are held). */
    fun laidOutUntil(view: View, millis: Long = 10_000, condition: () -> Boolean) = idleUntil(millis) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        condition()
    }
}
