/*
 * Drives the login module's view models inside a Robolectric activity against the server held by
 * the `login` rule. Each test first registers a new account through RegisterUserViewModel. It then
 * works the session through the token LiveData of LoginEventViewModel, signs in through
 * ConnectViewModel, and checks what ConnectViewModel, MyAccountViewModel or CatchUpViewModel
 * display. setUp must run before any view model is made, because it builds the activity that holds
 * them and sets the login configuration. Every asynchronous result is read through awaitValue,
 * which pumps the main looper until a LiveData value matches.
 */
package fr.telrobex.login

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import fr.telrobex.info.utils.loginUtils.LoginConfigUtils
import fr.telrobex.login.app.di.CatchUpViewModelFactory
import fr.telrobex.login.app.di.ConnectViewModelFactory
import fr.telrobex.login.app.di.LoginEventViewModelFactory
import fr.telrobex.login.app.di.MyAccountViewModelFactory
import fr.telrobex.login.app.di.RegisterUserViewModelFactory
import fr.telrobex.login.app.view.MyAccountDisplayable
import fr.telrobex.login.app.view.MyAccountViewModel
import fr.telrobex.login.app.view.ui.catchupform.CatchUpViewModel
import fr.telrobex.login.app.view.ui.catchupform.SendFormState
import fr.telrobex.login.app.view.ui.event.LoginEventViewModel
import fr.telrobex.login.app.view.ui.signin.ConnectViewModel
import fr.telrobex.login.app.view.ui.signup.RegisterUserViewModel
import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.R
import fr.telrobex.login.core.data.model.api.UserLoginDTO
import fr.telrobex.login.core.data.model.api.UserRegisterDTO
import fr.telrobex.login.core.data.model.displayable.ConnectDisplayable
import fr.telrobex.login.core.data.model.displayable.RegisterDisplayable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.LoginStandIn

/** Sign-up, sign-out, sign-in, My account and the wrong-password answer, through the login module's view models and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {
    /**
     * The view models' calls are answered by this rule's server, and the catch-up test also reads
     * the stored account back from it through login.server.
     */
    @get:Rule
    val login = LoginStandIn()
    /**
     * Built fresh in setUp for each test, so each test gets its own ViewModelStore; a second
     * ViewModelProvider call for the same class within one test returns the same instance.
     */
    private lateinit var activity: ComponentActivity
    /**
     * A getter, so the product is read from LoginManager.config on each use, after setUp has set
     * the configuration, rather than when the test instance is built.
     */
    private val app get() = LoginManager.config.product.appProduct

    @Before
    fun setUp() {
        // setup() takes the activity through create, start and resume; the same activity is then
        // passed twice to every factory below.
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Called in setUp, so the configuration is set again before each test and before any view
        // model exists.
        LoginConfigUtils.initLoginConfig(1, 1, "collect.example", "", true)
    }

    /** Lets the view model's work run until its LiveData holds a value that [done] accepts. */
    private fun <T> LiveData<T>.awaitValue(done: (T?) -> Boolean): T? {
        // An observer makes the LiveData active so its value updates; an empty one is enough, and
        // it is never removed, so it lasts for the rest of the test.
        observeForever { }
        // The wait lasts at most ten seconds; on timeout the last value is returned as it is, so
        // the caller's assertion reports the failure.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done(value) && System.currentTimeMillis() < deadline) {
            // Runs the tasks queued on the main looper, where posted LiveData values land; the 5
            // ms sleep gives work on other threads time to post.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return value
    }

    /**
     * Signs in and returns the first state that is neither null nor Loading, which in these tests
     * is SuccessServer, MissingFields or ErrorServerMailPassword.
     */
    private fun connect(email: String, password: String): ConnectDisplayable? {
        val connect = ViewModelProvider(activity, ConnectViewModelFactory(activity, activity))[ConnectViewModel::class.java]
        connect.connectUser(app, UserLoginDTO(email, password, true, "android"))
        return connect.displayState.awaitValue { it != null && it != ConnectDisplayable.Loading }
    }

    @Test
    fun registeredAccountSignsOutThenSignsInAgainAndMyAccountShowsTheUser() {
        val register = ViewModelProvider(activity, RegisterUserViewModelFactory(activity, activity))[RegisterUserViewModel::class.java]
        // Every profile field is filled here, unlike in the catch-up test, so a later sign-in can
        // succeed directly.
        register.registerUser(UserRegisterDTO("ann", "ann@example.org", "secret-pass", "1990", "05", "12", "f", "75011", false, true, "android"), app)
        assert(register.displayState.awaitValue { it is RegisterDisplayable.Success } is RegisterDisplayable.Success)

        val session = ViewModelProvider(activity, LoginEventViewModelFactory(activity, activity))[LoginEventViewModel::class.java]
        // The same LiveData object is awaited after registration, after the logout and after the
        // sign-in, so each wait sees the token change.
        val token = session.observeLiveToken()
        // Registration alone already leaves a session: the token holds userId "1000" before any
        // connect call.
        assertEquals("1000", token.awaitValue { it != null }?.userId)
        // The silent logout clears the token, so the next wait ends on null.
        session.silentLogOutUser()
        assertNull(token.awaitValue { it == null })

        // Signing in again with the registered password gives SuccessServer and the same userId
        // "1000", which shows that the account outlived the logout.
        assert(connect("ann@example.org", "secret-pass") is ConnectDisplayable.SuccessServer)
        assertEquals("1000", token.awaitValue { it != null }?.userId)

        val account = ViewModelProvider(activity, MyAccountViewModelFactory(activity, activity))[MyAccountViewModel::class.java]
        // getUser loads the profile for the current session; its Success state carries the user
        // whose email was registered.
        account.getUser(app)
        val shown = account.displayState.awaitValue { it is MyAccountDisplayable.Success }
        assertEquals("ann@example.org", (shown as MyAccountDisplayable.Success).user.email)
    }

    @Test
    fun wrongPasswordIsRefusedWithItsMessage() {
        val register = ViewModelProvider(activity, RegisterUserViewModelFactory(activity, activity))[RegisterUserViewModel::class.java]
        register.registerUser(UserRegisterDTO("bob", "bob@example.org", "secret-pass", "1990", "05", "12", "m", "75011", false, true, "android"), app)
        // Only the wait matters here: bob must exist, so that the password is what gets refused
        // rather than the email.
        register.displayState.awaitValue { it is RegisterDisplayable.Success }

        val refused = connect("bob@example.org", "wrong-pass")
        // The refusal carries a string resource id rather than text, so it is compared with the
        // R.string value; the cast fails the test if any other state comes back.
        assertEquals(R.string.ftv_login_snackbar_mdp_error_text, (refused as ConnectDisplayable.ErrorServerMailPassword).errorMessage)
    }

    @Test
    fun profileWithMissingFieldsIsCompletedByTheCatchUpForm() {
        val register = ViewModelProvider(activity, RegisterUserViewModelFactory(activity, activity))[RegisterUserViewModel::class.java]
        // Empty birth date parts, gender and postcode leave the profile incomplete.
        register.registerUser(UserRegisterDTO("eve", "eve@example.org", "secret-pass", "", "", "", "", "", false, true, "android"), app)
        register.displayState.awaitValue { it is RegisterDisplayable.Success }
        val session = ViewModelProvider(activity, LoginEventViewModelFactory(activity, activity))[LoginEventViewModel::class.java]
        // Logs out before the token is observed, then waits for null, so the sign-in below starts
        // with no session.
        session.silentLogOutUser()
        val token = session.observeLiveToken()
        token.awaitValue { it == null }

        // An incomplete profile makes sign-in answer MissingFields carrying a token that sendForm
        // needs; the cast fails the test for any other state.
        val missing = connect("eve@example.org", "secret-pass") as ConnectDisplayable.MissingFields
        val catchUp = ViewModelProvider(activity, CatchUpViewModelFactory(activity, activity))[CatchUpViewModel::class.java]
        // Sends the missing gender, postcode, birth year, month, day and name under that token.
        catchUp.sendForm(missing.token, "f", "75011", "1990", "05", "12", "eve")
        assertEquals(SendFormState.Success, catchUp.sendFormDisplayState.awaitValue { it != null && it != SendFormState.Loading })
        // Reads the account from the rule's server, to check that the form reached it and did not
        // just change the view model's state.
        assertEquals("1990", login.server.account("eve@example.org").birthYear)
        // Once the form is accepted, the session token becomes the one MissingFields carried,
        // compared through access_token.
        assertEquals(missing.token.accessToken, token.awaitValue { it != null }?.access_token)
    }
}
