package app.resources2

import org.junit.Rule
import testing.LoginStandIn
import testing.MainActivityRule
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.main.MainActivity
import fr.telrobex.login.core.LoginManager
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
import live.main.LiveV2ViewModel
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The live tab of MainActivity shows the stand-in channel's posts; signed in, its participate button opens the comment screen, which sends. */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class LiveV2FragmentTest {
    @get:Rule
    val rule = MainActivityRule()
    @get:Rule
    val login = LoginStandIn()
    private lateinit var main: MainActivity

    @Test
    fun showsThePostsAndSendsAComment() {
        signIn()
        main = rule.start(Intent("live-text"))
        main.supportFragmentManager.executePendingTransactions()
        waitFor { "Vote on the first article expected at noon." in texts() }
        assertTrue(texts().toString(), listOf("Follow the day's news live with the newsroom.", "Vote on the first article expected at noon.").all { it in texts() })

        // Signed in, the participate button opens the comment screen, whose send arrow posts the typed text.
        click(nodes().first { "participer au live" in it.texts() })
        waitFor { nodes().any { SemanticsActions.SetText in it.config } }
        nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Une question"))
        // The input's send arrow (the button after the field), enabled once there is a text.
        val send = { nodes().dropWhile { SemanticsActions.SetText !in it.config }.drop(1).first { SemanticsActions.OnClick in it.config } }
        waitFor { SemanticsProperties.Disabled !in send().config }
        click(send())
        waitFor { "Votre message a bien été envoyé" in texts() }
        assertTrue(texts().toString(), "Une question" in texts() && "Votre message a bien été envoyé" in texts())
    }

    @Test
    fun signedOutElsewhereTheParticipateButtonAsksToSignIn() {
        signIn()
        main = rule.start(Intent("live-text"))
        main.supportFragmentManager.executePendingTransactions()
        waitFor { "Vote on the first article expected at noon." in texts() }
        // The session ends elsewhere (another screen's logout clears the login tables): the live tab drops its token.
        val cleared = GlobalScope.async(Dispatchers.IO) { LoginDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables() }
        // A second more for Room to tell the live tab's observer.
        val settled = System.currentTimeMillis() + 1_000
        waitFor { cleared.isCompleted && System.currentTimeMillis() > settled }
        // Signed out, the participate button opens the live's sign-in screen, not the comment screen.
        click(nodes().first { "participer au live" in it.texts() })
        val signInText = main.getString(live.R.string.description_login_screen)
        waitFor { signInText in texts() }
        assertTrue(texts().toString(), signInText in texts())
    }

    @Test
    fun aLiveArticleKeepsItsTopicWhenAndroidRecreatesTheScreen() {
        // The main screen with no tab to open (no action, no extras), then a live article on the weather topic.
        val first = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup()
        main = first.get()
        main.replaceContentFragment(LiveV2Fragment(liveId = "weather"))
        main.supportFragmentManager.executePendingTransactions()
        waitFor { texts().any { "Storm warning" in it } }
        // The process dies in the background: Android recreates the screen from its saved state alone.
        val saved = Bundle().also { first.saveInstanceState(it) }
        first.pause().stop().destroy()
        main = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup(saved).get()
        waitFor { texts().any { "Storm warning" in it } }
        assertTrue(texts().toString(), texts().any { "Storm warning" in it } && "Vote on the first article expected at noon." !in texts())
    }

    @Test
    fun anotherTabLetsGoOfTheLiveScreensBadgeObserver() {
        main = rule.start(Intent("live-text"))
        main.supportFragmentManager.executePendingTransactions()
        waitFor { "Vote on the first article expected at noon." in texts() }
        val live = main.supportFragmentManager.fragments.filterIsInstance<LiveV2Fragment>().single()
        val loading = ViewModelProvider(live)[LiveV2ViewModel::class.java].loadingLiveData
        // The home tab replaces the live one: the live screen leaves and no longer observes the loading state.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.home
        main.supportFragmentManager.executePendingTransactions()
        waitFor { !loading.hasObservers() }
        assertFalse(loading.hasObservers())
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
            // No frame draws the window here: lay the Compose screens out as a draw would.
            if (::main.isInitialized) roots(main.window.decorView).forEach(ViewRootForTest::measureAndLayoutForTest)
            Thread.sleep(50)
        }
    }

    private fun nodes(): List<SemanticsNode> {
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) { all += node; node.children.forEach(::walk) }
        roots(main.window.decorView).forEach { walk(it.semanticsOwner.rootSemanticsNode) }
        return all
    }

    private fun texts(): List<String> =
        nodes().flatMap { it.texts() }

    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
