/*
 * Runs the login module's screens inside MainActivity: MainActivityRule drives the activity and
 * LoginStandIn supplies a server whose accounts, reset tokens and profile fields the tests set and
 * read. Each test opens the account screen and then moves from page to page through
 * idleUntilShown, which waits until a container shows a fragment other than the one it held before
 * and returns that fragment's view. Fields are filled through type, and outcomes are read from
 * shown texts, field errors, the server's account records, the local user repository or
 * WorkManager. main is assigned by app.start(), either in the test or in openConnect, before any
 * helper that reads it.
 */
package fr.telrobex.apps.info.presentation.settings.user

import android.graphics.Rect
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.main.MainActivity
import fr.telrobex.login.app.design.molecule.input.BaseTextInput
import fr.telrobex.login.app.design.molecule.input.DateLoginInput
import fr.telrobex.login.app.design.molecule.input.GenderRadioGroupInput
import fr.telrobex.login.app.design.molecule.input.YesNoRadioGroupInput
import fr.telrobex.login.app.design.molecule.snackbar.SnackBarComponent
import fr.telrobex.login.app.view.components.HeaderComponent
import fr.telrobex.login.app.view.ui.catchupform.CatchUpFormFragment
import fr.telrobex.login.app.view.ui.signup.RegisterUserViewModel
import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.data.model.api.UserRegisterDTO
import fr.telrobex.login.core.di.userLocalRepositoryFactory
import fr.telrobex.login.core.utils.validation.ErrorMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testing.LoginStandIn
import testing.MainActivityRule

/**
 * The account screen that My space and the settings open in MainActivity, against the login
 * stand-in: register, My account shows the user, sign out, a wrong password is refused with its
 * message, and signing in again shows the account; the forgotten password's mail, the catch-up form
 * of an incomplete profile, and the public id that the worker fetches after signing in, its work then ending;
 * the registration form, paused and resumed, observes its state once.
 */
@RunWith(RobolectricTestRunner::class)
class AccountLoginTest {
    @get:Rule
    val app = MainActivityRule()
    @get:Rule
    val login = LoginStandIn()
    /**
     * idleUntilShown reads main, so each test has to assign it before its first page change.
     */
    private lateinit var main: MainActivity

    @Test
    fun anAccountRegisteredFromTheAccountScreenSignsOutIsRefusedAWrongPasswordAndSignsInAgain() {
        main = app.start()
        main.openAccountSettings()
        // contentContainer holds the account screen; each login page opened from it appears in
        // frame_live_full_screen, the container waited on next.
        val account = idleUntilShown(R.id.contentContainer)
        val accountButton = account.findViewById<TextView>(R.id.accountButton)

        account.findViewById<View>(R.id.registerButton).performClick()
        val register = idleUntilShown(R.id.frame_live_full_screen)
        type(register, R.id.ftv_login_register_pseudo, "annie")
        type(register, R.id.ftv_login_register_email, "ann@example.org")
        type(register, R.id.ftv_login_register_password, "Secret-pass1")
        // The birth date is typed as day/month/year text; the My account picker later expects 12
        // May 1990 from it.
        type(register, R.id.ftv_login_register_birthdate, "12/05/1990")
        type(register, R.id.ftv_login_register_zipcode, "75011")
        register.findViewById<GenderRadioGroupInput>(R.id.ftv_login_register_gender).setGender(main.getString(R.string.ftv_login_female_gender))
        register.findViewById<YesNoRadioGroupInput>(R.id.ftv_login_yes_no_radio_group).setChoice(1)
        // The main button's word identifies the page: registration shows "Créer un compte", My
        // account "Enregistrer", sign-in "Se connecter".
        assertEquals("Créer un compte", word(register))
        register.findViewById<View>(R.id.validateRegisterButton).performClick()
        // The account button changes only once registration has finished, so the test idles until
        // it does and then checks the outcome itself.
        app.idleUntil { accountButton.text == "Compte : annie" }
        assertEquals("Compte : annie", accountButton.text.toString())

        accountButton.performClick()
        val myAccount = idleUntilShown(R.id.frame_live_full_screen)
        val email = myAccount.findViewById<TextView>(R.id.ftv_login_emailValue)
        // The email is filled after the page is shown, so the test waits for a non-empty text
        // before comparing it.
        app.idleUntil { email.text.isNotEmpty() }
        assertEquals("ann@example.org", email.text.toString())
        // The birth date's picker opens on the saved date, 12 May 1990 (DatePicker counts months from 0).
        myAccount.findViewById<DateLoginInput>(R.id.ftv_login_my_account_birthdate).editText!!.performClick()
        // The latest dialog is the date picker opened by the click just before.
        val picker = ShadowDialog.getLatestDialog().findViewById<DatePicker>(R.id.datePicker)
        assertEquals(listOf(1990, 4, 12), listOf(picker.year, picker.month, picker.dayOfMonth))
        ShadowDialog.getLatestDialog().dismiss()
        assertEquals("Enregistrer", word(myAccount))
        // Signing out from My account has to bring the account screen back to its logged-out view.
        myAccount.findViewById<View>(R.id.ftv_login_deconnect).performClick()
        app.idleUntil { account.findViewById<View>(R.id.loggedOutView).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, account.findViewById<View>(R.id.loggedOutView).visibility)

        account.findViewById<View>(R.id.loginButton).performClick()
        val connect = idleUntilShown(R.id.frame_live_full_screen)
        assertEquals("Se connecter", word(connect))
        type(connect, R.id.ftv_login_connect_email, "ann@example.org")
        type(connect, R.id.ftv_login_connect_password, "Wrong-pass1")
        connect.findViewById<View>(R.id.validateRegisterButton).performClick()
        // The refusal is read from the app's resources, so the check follows the app's own
        // wording.
        val refusal = main.getString(R.string.ftv_login_snackbar_mdp_error_text)
        // texts only collects shown TextViews, so a message that exists but is hidden does not
        // count.
        app.idleUntil { texts(connect).contains(refusal) }
        assertTrue("the wrong password is refused: ${texts(connect)}", texts(connect).contains(refusal))

        // The same sign-in page is reused: only the password is typed again, and the email stays
        // as entered.
        type(connect, R.id.ftv_login_connect_password, "Secret-pass1")
        connect.findViewById<View>(R.id.validateRegisterButton).performClick()
        app.idleUntil { account.findViewById<View>(R.id.loggedInView).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, account.findViewById<View>(R.id.loggedInView).visibility)
        assertEquals("Compte : annie", accountButton.text.toString())
    }

    @Test
    fun editingAFieldAfterTheUnknownAccountSnackbarClearsBothFieldErrors() {
        // openConnect also assigns main.
        val connect = openConnect()
        type(connect, R.id.ftv_login_connect_email, "nobody@example.org")
        type(connect, R.id.ftv_login_connect_password, "Secret-pass1")
        connect.findViewById<View>(R.id.validateRegisterButton).performClick()
        val password = connect.findViewById<BaseTextInput>(R.id.ftv_login_connect_password)
        // The snackbar appears once the server has answered that the account is unknown; the field
        // errors are read only after that.
        app.idleUntil { connect.findViewById<SnackBarComponent>(R.id.ftv_login_login_snackbar).isVisible }
        assertEquals(ErrorMessage.ERROR_WEB, password.currentError)
        // Editing the email field must also clear the error on the password field.
        type(connect, R.id.ftv_login_connect_email, "nobody@example.com")
        assertEquals(ErrorMessage.NONE, password.currentError)
    }

    @Test
    fun aPasswordThatTheServerRefusesAtRegistrationIsFlaggedOnThePasswordField() {
        main = app.start()
        main.openAccountSettings()
        idleUntilShown(R.id.contentContainer).findViewById<View>(R.id.registerButton).performClick()
        val register = idleUntilShown(R.id.frame_live_full_screen)
        // Takes the RegisterUserViewModel from the shown fragment's ViewModelStore and calls
        // registerUser on it directly, without filling the form's fields.
        val model = ViewModelProvider(app.shown(main, R.id.frame_live_full_screen)!!)[RegisterUserViewModel::class.java]
        // The DTO carries the password "short"; the server's refusal has to land on the password
        // field, with no error on the email field.
        model.registerUser(UserRegisterDTO("hal", "hal@example.org", "short", "1990", "05", "12", "m", "75011", false, true, "android"), LoginManager.config.product.appProduct)
        val password = register.findViewById<BaseTextInput>(R.id.ftv_login_register_password)
        // The error arrives after the server's answer, so the test waits until it leaves NONE.
        app.idleUntil { password.currentError != ErrorMessage.NONE }
        assertEquals(ErrorMessage.ERROR_WEB, password.currentError)
        assertEquals(ErrorMessage.NONE, register.findViewById<BaseTextInput>(R.id.ftv_login_register_email).currentError)
    }

    /** The registration form, paused and resumed, observes its state once (each resume added an observer). */
    @Test
    fun theRegistrationFormKeepsOneObserverOfItsStateAcrossAPauseAndResume() {
        main = app.start()
        main.openAccountSettings()
        idleUntilShown(R.id.contentContainer).findViewById<View>(R.id.registerButton).performClick()
        idleUntilShown(R.id.frame_live_full_screen)
        val register = app.shown(main, R.id.frame_live_full_screen)!!
        val state = ViewModelProvider(register)[RegisterUserViewModel::class.java].displayState
        // Reads LiveData's private mObservers map through reflection and calls its size(), which
        // counts every observer registered on displayState.
        fun observers() = LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }
            .get(state).let { it.javaClass.getMethod("size").invoke(it) }
        val before = observers()

        // commitNow first caps the form at STARTED, which pauses it, and then lets it resume, both
        // synchronously.
        listOf(Lifecycle.State.STARTED, Lifecycle.State.RESUMED).forEach {
            main.supportFragmentManager.beginTransaction().setMaxLifecycle(register, it).commitNow()
        }
        // Any observer added on resume would raise the count above the one taken before the pause.
        assertEquals(before, observers())
    }

    @Test
    fun theForgottenPasswordLinkMailsTheResetLink() {
        // The account exists on the server before the page opens, so the reset request has an
        // address to send to.
        login.server.addAccount("eve@example.org", "Secret-pass1")
        val connect = openConnect()
        connect.findViewById<View>(R.id.ftv_login_forget_password).performClick()
        val reset = idleUntilShown(R.id.frame_live_full_screen)
        assertEquals("Recevoir le lien", word(reset))
        // The header's back arrow shows here, apart from the logo.
        val header = reset.findViewById<HeaderComponent>(R.id.ftv_login_header)
        // Before layout both views have empty bounds, and Rect.intersects returns false for empty
        // rects, so without this wait the next check would pass whatever the layout.
        app.laidOutUntil(reset) { header.appLogo.height > 0 }
        // bounds() builds a Rect from each view's position inside its parent.
        assertFalse("back arrow and logo apart", Rect.intersects(header.backImageView.bounds(), header.appLogo.bounds()))
        type(reset, R.id.ftv_login_reset_input_email, "eve@example.org")
        reset.findViewById<View>(R.id.validateRegisterButton).performClick()
        // A reset token appears on the server only after it has received the request.
        app.idleUntil { login.server.lastResetToken() != null }
        assertNotNull("the stand-in sent the reset mail", login.server.lastResetToken())
        // The page then says that the link went to the address, set apart from the words.
        val sent = reset.findViewById<View>(R.id.ftv_login_reset_body_congratulation_info)
        app.idleUntil { sent.isShown }
        // Only one shown text is expected inside the info view, and it has to include the address
        // typed above.
        assertEquals(listOf("Un lien pour modifier votre mot de passe a été envoyé à eve@example.org"), texts(sent))
    }

    @Test
    fun signingInWithAnIncompleteProfileAsksForTheMissingFieldsAndSendsThem() {
        // The profile lacks the username, birth date, gender and zip code: the form shows the date's placeholder.
        val account = login.server.addAccount("fay@example.org", "Secret-pass1")
        // signIn only types and clicks; the wait for the catch-up form follows.
        signIn("fay@example.org", "Secret-pass1")
        // Not added to the back stack, the form is looked up among the shown fragments.
        var shown: View? = null
        // also keeps the found view while the condition is tested, so no second lookup is needed
        // afterwards.
        app.idleUntil { main.supportFragmentManager.fragments.firstOrNull { it is CatchUpFormFragment }?.view?.also { shown = it } != null }
        val catchUp = shown!!
        assertEquals("Valider", word(catchUp))
        val birthDate = catchUp.findViewById<BaseTextInput>(R.id.ftv_login_catch_up_birthdate)
        app.idleUntil { birthDate.getText() == "jj/mm/aaaa" }
        assertEquals("jj/mm/aaaa", birthDate.getText())
        type(catchUp, R.id.ftv_login_catch_up_username, "fayette")
        type(catchUp, R.id.ftv_login_catch_up_zipcode, "69001")
        // Only the year of this date reaches the server's record, as the check below shows.
        type(catchUp, R.id.ftv_login_catch_up_birthdate, "03/04/1985")
        catchUp.findViewById<GenderRadioGroupInput>(R.id.ftv_login_catch_up_gender).setGender(main.getString(R.string.ftv_login_female_gender))
        catchUp.findViewById<View>(R.id.validateRegisterButton).performClick()
        // The server's record changes once the form is sent, so the test waits on its zip code.
        app.idleUntil { account.zipCode == "69001" }
        // The female choice is stored as "f", and the birth date as its year only.
        assertEquals(listOf("69001", "f", "1985", "fayette"), listOf(account.zipCode, account.gender, account.birthYear, account.username))
    }

    @Test
    fun afterSigningInThePublicIdWorkerSavesThePublicIdThatTheServerGaveLater() {
        // The profile is complete, so signing in does not open the catch-up form.
        val account = login.server.addAccount("gus@example.org", "Secret-pass1").apply { birthYear = "1980"; gender = "m"; zipCode = "13001"; username = "gus" }
        signIn("gus@example.org", "Secret-pass1")
        val users = userLocalRepositoryFactory(main)
        // getUser is called on the IO dispatcher and the call blocks until it returns; publicId
        // stays null until the worker has saved it.
        val publicId = { runBlocking(Dispatchers.IO) { users.getUser()?.publicId } }
        app.idleUntil { publicId() != null }
        // The server hands out "pid-" followed by the account's id.
        assertEquals("pid-${account.id}", publicId())
        // Its periodic work then stops, and asks the server no more.
        val work = { WorkManager.getInstance(main).getWorkInfosForUniqueWork("GetPublicIdService").get().single().state }
        app.idleUntil { work() == WorkInfo.State.CANCELLED }
        assertEquals(WorkInfo.State.CANCELLED, work())
    }

    /**
     * Assigns main, opens the account screen, clicks its login button and returns the sign-in
     * page's view.
     */
    private fun openConnect(): View {
        main = app.start()
        main.openAccountSettings()
        idleUntilShown(R.id.contentContainer).findViewById<View>(R.id.loginButton).performClick()
        return idleUntilShown(R.id.frame_live_full_screen)
    }

    /**
     * Returns right after the click; callers wait for the outcome themselves.
     */
    private fun signIn(email: String, password: String) {
        val connect = openConnect()
        type(connect, R.id.ftv_login_connect_email, email)
        type(connect, R.id.ftv_login_connect_password, password)
        connect.findViewById<View>(R.id.validateRegisterButton).performClick()
    }

    private fun View.bounds() = Rect(left, top, right, bottom)

    /** The word of the screen's main button. */
    private fun word(screen: View) = screen.findViewById<TextView>(R.id.validateRegisterButton).text.toString()

    private fun type(screen: View, id: Int, text: String) {
        screen.findViewById<BaseTextInput>(id).setText(text)
    }

    /**
     * Recurses through view groups and keeps a TextView only if isShown, meaning it and all its
     * ancestors are visible; buttons are TextViews, so their words are collected too.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { view.isShown }
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * previous is read before the wait, so a page still showing from the step before is never
     * returned as the new one.
     */
    private fun idleUntilShown(container: Int): View {
        var shown: View? = null
        val previous = main.supportFragmentManager.findFragmentById(container)
        app.idleUntil { app.shown(main, container)?.takeIf { it !== previous }?.view?.also { shown = it } != null }
        return shown!!
    }
}
