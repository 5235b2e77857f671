/*
 * Exercises the login module's repositories over Retrofit against LoginStandInServer, which is
 * started before and stopped after each test. The cases are account blocking, a wrong-password
 * error without details, the password reset, signing out and the login with code. setUp also sets
 * the login configuration and initialises WorkManager. Every network call goes through call(),
 * which runs the suspend block on the IO dispatcher while idling the main looper, where Retrofit
 * delivers its callbacks. connect() and register() wrap the two repositories that several tests
 * share, and the server's helpers (lastResetToken, approveCode, account) read or change its state
 * between calls.
 */
package fr.telrobex.login

import android.app.Application
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import org.robolectric.RuntimeEnvironment
import fr.telrobex.info.utils.loginUtils.LoginConfigUtils
import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.data.libs.retrofit.getRetrofitWithCacheNotEnabled
import fr.telrobex.login.core.data.model.api.UserLoginDTO
import fr.telrobex.login.core.data.model.api.UserRegisterDTO
import fr.telrobex.login.core.data.model.displayable.ConnectDisplayable
import fr.telrobex.login.core.data.model.displayable.RegisterDisplayable
import fr.telrobex.login.core.data.model.displayable.ResetDisplayable
import fr.telrobex.login.core.data.loginwithcode.LoginWithCodeApi
import fr.telrobex.login.core.data.loginwithcode.LoginWithCodeRepositoryImpl
import fr.telrobex.login.core.data.register.local.TokenRenewApiService
import fr.telrobex.login.core.data.register.web.ResetPasswordApiService
import fr.telrobex.login.core.data.register.web.ResetPasswordRepositoryImpl
import fr.telrobex.login.core.data.register.web.ConnectRepositoryImpl
import fr.telrobex.login.core.data.register.web.UserLoginApiService
import fr.telrobex.login.core.data.register.web.UserRegisterApiService
import fr.telrobex.login.core.data.register.web.UserRegisterRepositoryImpl
import fr.telrobex.login.core.data.security.JWTUtils
import fr.telrobex.login.core.data.transformer.JsonTokenTransformer
import fr.telrobex.login.core.domain.getFormattedAccessToken
import fr.telrobex.login.core.transformer.RoomTokenTransformer
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import loginserver.LoginStandInServer
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.HttpException

/** The blocked account, a wrong password answered without details, the forgotten password, signing out and the login with code, through the login module's repositories and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginStandInTest {
    private lateinit var server: LoginStandInServer
    /**
     * This is a getter, so each use reads the current test's application.
     */
    private val context: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = LoginStandInServer.startForApp()
        LoginConfigUtils.initLoginConfig(1, 1, "collect.example", "", true)
        // What the manifest's startup provider does in the app.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Runs a suspend call off the main thread while the main looper delivers Retrofit's callbacks. */
    @OptIn(DelicateCoroutinesApi::class)
    private fun <T> call(block: suspend () -> T): T {
        // The block runs on the IO dispatcher, outside any test scope, while the loop below drives
        // the main looper.
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 5 ms, for at most 10 s.
        while (!result.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // A late answer fails as an assertion instead of hanging the test.
        if (!result.isCompleted) throw AssertionError("no answer within 10 s")
        // await returns the value or rethrows the block's exception, which the sign-out test
        // catches with runCatching.
        return runBlocking { result.await() }
    }

    private fun connect(email: String, password: String): ConnectDisplayable {
        val repository = ConnectRepositoryImpl(
            context.getRetrofitWithCacheNotEnabled().create(UserLoginApiService::class.java),
            JsonTokenTransformer(),
            LoginManager
        )
        // The flag true and the platform android are the same for every sign-in in these tests.
        return call { repository.connectUser(LoginManager.config.product.appProduct, UserLoginDTO(email, password, true, "android")) }
    }

    private fun register(email: String, password: String): RegisterDisplayable {
        val repository = UserRegisterRepositoryImpl(
            context.getRetrofitWithCacheNotEnabled().create(UserRegisterApiService::class.java),
            RoomTokenTransformer(JWTUtils())
        )
        // Fixed profile fields; only the email and the password vary between tests.
        val dto = UserRegisterDTO("ann", email, password, "1990", "05", "12", "f", "75011", false, true, "android")
        return call { repository.postNewUserAndGetTokenIfSuccess(LoginManager.config.product.appProduct, dto) }
    }

    @Test
    fun tooManyWrongPasswordsBlockTheAccount() {
        // The account must exist first, so that failed attempts count against it.
        register("bob@example.org", "secret-pass")

        // After MAX_ATTEMPTS wrong passwords in a row, even the right password is refused with the
        // too-many-attempts error.
        repeat(LoginStandInServer.MAX_ATTEMPTS) { connect("bob@example.org", "wrong-pass") }
        assertTrue(connect("bob@example.org", "secret-pass") is ConnectDisplayable.ErrorServerMailPasswordAttemptsTooMuchFailed)
    }

    /** A wrong password answered without its details (no attempt count) gets the wrong-password message (it threw in Retrofit's callback). */
    @Test
    fun aWrongPasswordAnswerWithoutDetailsGetsTheWrongPasswordMessage() {
        // This interceptor answers every request itself with a 400 that carries only an errorCode,
        // so no request reaches the server.
        val answer = OkHttpClient.Builder().addInterceptor { chain ->
            okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(400).message("Bad Request")
                .body("""{"errorCode":"30003"}""".toResponseBody()).build()
        }.build()
        // newBuilder keeps the rest of the Retrofit setup and swaps only the HTTP client.
        val api = context.getRetrofitWithCacheNotEnabled().newBuilder().client(answer).build().create(UserLoginApiService::class.java)
        val repository = ConnectRepositoryImpl(api, JsonTokenTransformer(), LoginManager)
        val shown = call { repository.connectUser(LoginManager.config.product.appProduct, UserLoginDTO("bob@example.org", "wrong-pass", true, "android")) }
        assertTrue(shown is ConnectDisplayable.ErrorServerMailPassword)
    }

    @Test
    fun forgottenPasswordMailThenNewPasswordSignsIn() {
        register("cyd@example.org", "secret-pass")
        val reset = ResetPasswordRepositoryImpl(context.getRetrofitWithCacheNotEnabled().create(ResetPasswordApiService::class.java))

        // An unknown email is refused, and then the known one is reset.
        assertTrue(call { reset.postResetPasswordForThisEmail("nobody@example.org") } is ResetDisplayable.ErrorResetPasswordMailNotFound)
        assertEquals(ResetDisplayable.SuccessServer, call { reset.postResetPasswordForThisEmail("cyd@example.org") })
        // lastResetToken reads the token from the mail the server has just recorded.
        assertEquals(ResetDisplayable.SuccessServer, call { reset.postResetPasswordWithThisPassword("other-pass", server.lastResetToken()) })
        // Using the same token a second time is refused as expired, so each token works once.
        assertTrue(call { reset.postResetPasswordWithThisPassword("third-pass", server.lastResetToken()) } is ResetDisplayable.ErrorResetPasswordTokenExpired)
        // The first new password signs in, because the second reset was refused.
        assertTrue(connect("cyd@example.org", "other-pass") is ConnectDisplayable.SuccessServer)
    }

    @Test
    fun signingOutAnswersTheEndedTokenThatSignsOutNoMore() {
        // The cast fails the test if the registration did not succeed.
        val token = (register("eli@example.org", "secret-pass") as RegisterDisplayable.Success).token
        val userId = server.account("eli@example.org").id.toString()
        val service = context.getRetrofitWithCacheNotEnabled().create(TokenRenewApiService::class.java)
        // A suspend lambda, so the same request can be run twice through call().
        val logout = suspend { service.getLogoutUser(token.refreshToken, token.getFormattedAccessToken(), LoginManager.config.product.appProduct, userId) }

        assertEquals(userId, call(logout)?.userId)
        // The second logout with the same tokens fails with an HTTP error; call() rethrows it and
        // runCatching captures it.
        assertTrue(runCatching { call(logout) }.exceptionOrNull() is HttpException)
    }

    @Test
    fun codeShownOnTheDeviceSignsInOnceApproved() {
        register("dan@example.org", "secret-pass")
        val codes = LoginWithCodeRepositoryImpl(context.getRetrofitWithCacheNotEnabled().create(LoginWithCodeApi::class.java), JsonTokenTransformer())
        // The !! fails the test if no code is returned.
        val code = call { codes.getCode(LoginManager.config.product.appProduct) }!!

        // The scan gives null until the account holder approves the code.
        assertEquals(null, call { codes.scanApiLogin(code.apiCode, LoginManager.config.product.appProduct) })
        // Approval links the user code to the account, while the device keeps polling with the api
        // code.
        server.approveCode(code.userCode, "dan@example.org")
        assertTrue(call { codes.scanApiLogin(code.apiCode, LoginManager.config.product.appProduct) }?.accessToken?.isNotEmpty() == true)
    }
}
