package fr.telrobex.login

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import fr.telrobex.login.app.R
import fr.telrobex.login.app.design.molecule.input.BaseTextInput
import fr.telrobex.login.app.view.LoginMySettingsFragment
import fr.telrobex.login.app.view.ui.LoginMainFragment
import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.data.libs.retrofit.getRetrofitWithCacheNotEnabled
import fr.telrobex.login.core.data.loginwithcode.LoginWithCodeApi
import fr.telrobex.login.core.data.loginwithcode.LoginWithCodeRepositoryImpl
import fr.telrobex.login.core.data.register.web.ResetPasswordApiService
import fr.telrobex.login.core.data.register.web.ResetPasswordRepositoryImpl
import fr.telrobex.login.core.data.transformer.JsonTokenTransformer
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import loginserver.LoginStandInServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Example: a host opens the login library's entries that the news app does not open (the landing, the reset with a mailed
 * token, the settings page, the login with code), against the login stand-in on this machine, and prints what each shows or
 * returns. Run it with `mvn -q test -Dtest=LoginExample` (README, "Login library example").
 */
@RunWith(RobolectricTestRunner::class)
class LoginExample {
    class Host : FragmentActivity()

    @Test
    fun run() {
        val server = LoginStandInServer.startForApp()
        val host = Robolectric.buildActivity(Host::class.java).apply { get().setTheme(R.style.AppThemeLogin) }.setup().get()
        val fragments = host.supportFragmentManager
        val container = android.R.id.content
        val app = LoginManager.config.product.appProduct
        val retrofit = host.getRetrofitWithCacheNotEnabled()

        // 1. The landing
        show(host, LoginMainFragment.newLanding(fragments, container, toolbarImageResId = R.drawable.ftv_login_ic_logo_app))
        println("Landing: ${texts(host)}")

        // 2. The reset with the token that the stand-in mailed: the new password is accepted, the sign-in screen follows
        val account = server.addAccount("host@example.org", "Old-pass12")
        call { ResetPasswordRepositoryImpl(retrofit.create(ResetPasswordApiService::class.java)).postResetPasswordForThisEmail(account.email) }
        val token = server.lastResetToken()
        val reset = show(host, LoginMainFragment.newResetPasswordFromDeeplink(fragments, container, token, toolbarImageResId = R.drawable.ftv_login_ic_logo_app))
        println("Reset screen for token $token: ${texts(host)}")
        reset.findViewById<BaseTextInput>(R.id.ftv_login_reset_input_password).setText("New-pass123")
        reset.findViewById<View>(R.id.validateRegisterButton).performClick()
        pump { account.password == "New-pass123" }
        pump { false }
        println("Reset accepted: ${account.password == "New-pass123"}; then: ${texts(host)}")

        // 3. The settings page
        show(host, LoginMySettingsFragment())
        println("Settings: ${texts(host)}")

        // 4. The login with code: the code shown on the device, its status before and after the account holder approves it
        val codes = LoginWithCodeRepositoryImpl(retrofit.create(LoginWithCodeApi::class.java), JsonTokenTransformer())
        val code = call { codes.getCode(app) }!!
        println("Code to enter elsewhere: ${code.userCode}; status: ${call { codes.scanApiLogin(code.apiCode, app) } ?: "waiting"}")
        server.approveCode(code.userCode, account.email)
        println("Once approved: signed in with access token ${call { codes.scanApiLogin(code.apiCode, app) }?.accessToken}")
        server.stop()
    }

    private fun show(host: FragmentActivity, fragment: Fragment): View {
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        pump { false }
        return fragment.requireView()
    }

    /** Runs the main looper until the condition holds, two seconds at most. */
    private fun pump(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 2_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** A suspend call of the library off the main thread, while the main looper runs. */
    private fun <T> call(block: suspend () -> T): T {
        var result: Result<T>? = null
        Thread { result = runCatching { runBlocking { withContext(Dispatchers.IO) { block() } } } }.start()
        pump { result != null }
        return result!!.getOrThrow()
    }

    private fun texts(host: FragmentActivity): List<String> {
        fun walk(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { walk(view.getChildAt(it)) }
            else -> emptyList()
        }
        return walk(host.findViewById(android.R.id.content))
    }
}
