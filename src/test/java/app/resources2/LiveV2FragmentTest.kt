package app.resources2

import testing.ComposeDispatcherReset
import testing.RadioServiceBinding
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.main.MainActivity
import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.TrackingPianoFactory
import fr.telrobex.login.core.data.libs.retrofit.getRetrofitWithCacheNotEnabled
import fr.telrobex.login.core.data.libs.room.LoginDatabase
import fr.telrobex.login.core.data.model.api.UserRegisterDTO
import fr.telrobex.login.core.data.model.displayable.RegisterDisplayable
import fr.telrobex.login.core.data.register.web.UserRegisterApiService
import fr.telrobex.login.core.data.register.web.UserRegisterRepositoryImpl
import fr.telrobex.login.core.data.security.JWTUtils
import fr.telrobex.login.core.transformer.RoomTokenTransformer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import loginserver.LoginStandInServer
import java.io.File
import java.time.Duration
import newsserver.NewsStandInServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The live tab of MainActivity shows the stand-in channel's posts; signed in, its participate button opens the comment screen. */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class LiveV2FragmentTest {
    private lateinit var server: NewsStandInServer
    private lateinit var login: LoginStandInServer

    @Before
    fun start() {
        ComposeDispatcherReset.afterEarlierTests()
        server = NewsStandInServer.startForApp(File("stubs/newsserver/news.json"))
        login = LoginStandInServer.startForApp()
        RadioServiceBinding.register()
    }

    @After
    fun stop() {
        server.stop()
        login.stop()
        ShadowChoreographer.setPaused(false)
        // The Piano repository is built once per process, here on the login stand-in's URL; the next test class builds its own.
        TrackingPianoFactory::class.java.getDeclaredField("trackingPianoRepository").apply { isAccessible = true }.set(TrackingPianoFactory, null)
    }

    @Test
    fun showsThePostsAndOpensTheCommentScreen() {
        signIn()
        // Frames held: the refresh indicator animates forever; idleFor lets them run as the clock moves.
        ShadowChoreographer.setPaused(true)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent("live-text")).setup().get()
        main.supportFragmentManager.executePendingTransactions()
        waitFor { "Vote on the first article expected at noon." in texts(main) }
        assertTrue(texts(main).toString(), listOf("Follow the day's news live with the newsroom.", "Vote on the first article expected at noon.").all { it in texts(main) })

        // Signed in, the participate button opens the comment screen (its photo menu needs the app's file provider).
        click(nodes(main).first { "participer au live" in it.texts() })
        waitFor { "Prendre une photo" in texts(main) }
        assertTrue(texts(main).toString(), "Prendre une photo" in texts(main))
    }

    /** Registers on the login stand-in and keeps its token as the sign-up screen does (TokenRepository.registerToken). */
    private fun signIn() {
        val app = RuntimeEnvironment.getApplication()
        val repository = UserRegisterRepositoryImpl(
            app.getRetrofitWithCacheNotEnabled().create(UserRegisterApiService::class.java), RoomTokenTransformer(JWTUtils())
        )
        val dto = UserRegisterDTO("ann", "ann@example.org", "Secret-pass1", "1990", "05", "12", "f", "75011", false, true, "android")
        // Off the main thread, which delivers Retrofit's answer.
        val registered = GlobalScope.async(Dispatchers.IO) {
            val token = (repository.postNewUserAndGetTokenIfSuccess(LoginManager.config.product.appProduct, dto) as RegisterDisplayable.Success).token
            LoginDatabase.getInstance(app).tokenDao().insert(RoomTokenTransformer(JWTUtils()).transform(token))
        }
        waitFor { registered.isCompleted }
        runBlocking { registered.await() }
    }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text)

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private fun nodes(main: MainActivity): List<SemanticsNode> {
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) { all += node; node.children.forEach(::walk) }
        roots(main.window.decorView).forEach { walk(it.semanticsOwner.rootSemanticsNode) }
        return all
    }

    private fun texts(main: MainActivity): List<String> =
        nodes(main).flatMap { it.texts() }

    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
