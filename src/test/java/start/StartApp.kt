package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.testing.WorkManagerTestInitHelper
import app.player6.FtvPlayer
import app.radio.SessionCarriedMetadata
import app.radio.SessionMetadataController
import app.player6.FtvPlayerView
import collector.HitCollector
import com.google.android.material.textfield.TextInputLayout
import fr.telrobex.info.radioplayer.service.SessionCarriedTransportControls
import java.io.File
import java.time.Duration
import loginserver.LoginStandInServer
import newsserver.NewsStandInServer
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import radiostream.RadioStreamServer
import testing.ArticleWebView
import testing.EstatNetwork
import testing.RadioServiceBinding
import testing.VideoGatewayStandIn
import videogateway.VideoGatewayStandInServer

/**
 * The start command (README): boots the news app's launcher activity under Robolectric with the
 * stand-in servers of stubs/ running and the app's base URLs pointed at them, follows each activity
 * that the shown one starts, saves a PNG of each screen under target/start/ and prints what it holds.
 *
 *     mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.intent="..."]
 *
 * start.intent takes `am start`'s arguments: -n <activity> (instead of the launcher, e.g.
 * com.nornenix.design.galaxy.demo.DemoActivity), -a <action>, -d <uri>, --es/--ei/--ez <key> <value>;
 * start.taps what the user then does on the screen it ends on (taps()).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [SessionCarriedTransportControls::class, SessionCarriedMetadata::class, SessionMetadataController::class])
class StartApp {

    companion object {
        private lateinit var collector: HitCollector

        /** Started before the Application is created, so that it reads the stand-ins' URLs. */
        @BeforeClass
        @JvmStatic
        fun startServers() {
            NewsStandInServer.startForApp(File("stubs/newsserver/news.json"))
            val login = LoginStandInServer.startForApp()
            // start.account=e-mail:password: an account with no profile yet, as another device makes it (its sign-in asks for the catch-up form).
            System.getProperty("start.account")?.split(":", limit = 2)?.let { (email, password) -> login.addAccount(email, password) }
            RadioStreamServer.startForApp()
            VideoGatewayStandInServer.startForApp(File("stubs/videogateway/videos.json"))
            collector = HitCollector()
            for (key in listOf("piano.collect.url", "chartbeat.collect.url", "dmp.collect.url", "estat.collect.url", "nielsen.collect.url")) {
                System.setProperty(key, collector.url)
            }
        }
    }

    private val firstFrames = HashMap<FtvPlayer, () -> Boolean>()
    private val steps = ArrayDeque(System.getProperty("start.taps").orEmpty().split("|").filter { it.isNotBlank() })

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var intent = launchIntent(System.getProperty("start.intent").orEmpty(), app.packageName)
        val out = File("target/start").apply { mkdirs() }
        // Android binds the radio's player service that the app connects to at its start, and carries its media session's
        // commands and metadata to and from the app's controllers (the sticky radio player shows what the session plays).
        SessionCarriedTransportControls.callback = RadioServiceBinding.sessionCallback(RadioServiceBinding.register())
        // Android runs the app's work (the login's public-id worker, the DMP worker) as it is enqueued: here, at once.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // Android tells the app's network watches of the device's network (Wi-Fi with internet), which the eStat tag waits for.
        EstatNetwork.connect(app)
        var screen = 1
        while (screen <= 5) {
            val component = intent.component!!
            val activityClass = try {
                Class.forName(component.className).asSubclass(Activity::class.java)
            } catch (e: ClassNotFoundException) {
                println("${component.className} is not in the build yet (README, Left out)")
                return
            }
            println("== ${component.className} ${intent.toUri(0)}")
            // No frames while the activity starts: the home feed's refresh indicator animates forever,
            // so the looper would never be idle; settle() then runs the app a bounded time, frames included.
            ShadowChoreographer.setPaused(true)
            val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            ShadowChoreographer.setPaused(false)
            settle(activity)
            val png = File(out, "$screen-${activityClass.simpleName}.png")
            save(activity.window.decorView, png)
            print(activity.window.decorView, "")
            println("screenshot: ${png.path}")
            intent = shadowOf(app).nextStartedActivity ?: taps(activity, out, screen) ?: return
            screen++
        }
    }

    /** What the measurement servers (the collector) received while the app ran. */
    @After
    fun printHits() = collector.hits.forEach { println("collector: ${it.method} ${it.path} ${it.body.take(300)}") }

    /**
     * start.taps: what a user does on the screen that the start ends on, step by step, separated by `|`: a word taps the topmost view, Compose node or
     * dialog button that shows it; `hint=text` types the text into the field that shows that hint; a link (`router://3005`) is followed as a tap on it
     * in the page's web view would be. Each step's screen is saved and printed; the activity that a step starts is shown, and the steps left go on there.
     */
    private fun taps(activity: Activity, out: File, screen: Int): Intent? {
        var i = 0
        while (steps.isNotEmpty()) {
            val step = steps.removeFirst()
            val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            // Topmost first: a shown dialog, then the views that the window draws last (a screen opened over another).
            val views = listOfNotNull(dialog?.window?.decorView, activity.window.decorView).flatMap { all(it).asReversed() }
            val done = if ("://" in step) link(views, step) else if ("=" in step) {
                val (hint, text) = step.split("=", limit = 2)
                views.firstOrNull { (it as? TextInputLayout)?.hint?.toString() == hint || it is EditText && it.hint?.toString() == hint }
                    ?.let { (it as? TextInputLayout)?.editText ?: it as EditText }?.setText(text) != null
            } else {
                views.filter { ((it as? TextView)?.text ?: it.contentDescription)?.toString() == step && it.isShown }
                    .firstNotNullOfOrNull { view -> generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } }?.let { it.performClick(); true }
                    ?: views.filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
                        .firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == step } == true }
                        ?.let { node -> generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config } }
                        ?.config?.get(SemanticsActions.OnClick)?.action?.invoke() ?: false
            }
            println("== tap ${i + 1}: $step${if (done) "" else " (nothing shows it)"}")
            settle(activity)
            val png = File(out, "$screen-tap${i + 1}.png")
            save(activity.window.decorView, png)
            print(activity.window.decorView, "")
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { println("and over it, a dialog:"); print(it, "") }
            println("screenshot: ${png.path}")
            i++
            shadowOf(activity).nextStartedActivity?.let { return it }
        }
        return null
    }

    /** The link handed to the client of the web view whose page holds it, as WebView does when it is tapped (Robolectric's WebView draws no page). */
    private fun link(views: List<View>, url: String) = views.filterIsInstance<WebView>().firstOrNull { url in shadowOf(it).lastLoadDataWithBaseURL?.data.orEmpty() }
        ?.let { shadowOf(it).webViewClient.shouldOverrideUrlLoading(it, ArticleWebView.request(url)) } != null

    private fun all(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /** The launch intent as `am start` would build it from [args]; the launcher when no -n. */
    private fun launchIntent(args: String, packageName: String): Intent {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(packageName)!!
        val words = Regex("\"[^\"]*\"|\\S+").findAll(args).map { it.value.trim('"') }.toList()
        var i = 0
        while (i < words.size) {
            when (words[i]) {
                "-n" -> intent.setClassName(packageName, words[++i].let { if (it.startsWith(".")) packageName + it else it })
                "-a" -> intent.action = words[++i]
                "-d" -> intent.data = Uri.parse(words[++i])
                "--es" -> intent.putExtra(words[++i], words[++i])
                "--ei" -> intent.putExtra(words[++i], words[++i].toInt())
                "--ez" -> intent.putExtra(words[++i], words[++i].toBoolean())
                else -> error("unknown argument ${words[i]}")
            }
            i++
        }
        if (intent.action == Intent.ACTION_MAIN && intent.data != null) intent.action = Intent.ACTION_VIEW
        return intent
    }

    /**
     * Lets the app's background loads (the stand-ins' answers) reach the screen: a bounded number of the main looper's tasks,
     * the clock moving on between them (a window's first layout waits for a frame, and the frame for the clock). Each shown player's
     * first frame is reported once its stream is ready, as Android renders it (Robolectric renders none of the stand-in's audio-only streams).
     */
    private fun settle(activity: Activity) {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(40) {
            val players = all(activity.window.decorView).mapNotNull { (it as? FtvPlayerView)?.player as? FtvPlayer }
            repeat(100) { looper.runOneTask(); players.forEach { firstFrames.getOrPut(it) { VideoGatewayStandIn().firstFrame(it) }() } }
            ShadowSystemClock.advanceBy(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private fun save(view: View, file: File) {
        if (view.width == 0) {
            // A window whose layout pass was asked for while frames were held (the splash finishes at once): laid out here.
            val display = view.resources.displayMetrics
            view.measure(View.MeasureSpec.makeMeasureSpec(display.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(display.heightPixels, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, display.widthPixels, display.heightPixels)
        }
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The view tree: each view's class and id, its text, and the texts of Compose content. */
    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id != View.NO_ID && view.id != 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }
        val description = view.contentDescription?.takeIf { text == null && it.isNotEmpty() }
        println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}${text?.let { " \"$it\"" } ?: ""}${description?.let { " [$it]" } ?: ""}")
        if (view is ViewRootForTest) {
            printSemantics(view.semanticsOwner.unmergedRootSemanticsNode, "$indent  ")
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
        }
    }

    private fun printSemantics(node: SemanticsNode, indent: String) {
        val texts = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
        val description = node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")
        if (texts != null || description != null) {
            println("$indent${texts?.let { "\"$it\"" } ?: ""}${description?.let { " [$it]" } ?: ""}")
        }
        node.children.forEach { printSemantics(it, indent) }
    }
}
