/*
 * Hosts the sign-in screen: it records the launch arguments in the view model, inflates the layout
 * under the login theme, then wraps the found widgets in a ConnectView and wires it to the view
 * model and the shared login navigation. ConnectDisplayableObserver is built from the same
 * ConnectView and view model, and the snackbar observing links it to the view model. The lateinit
 * fields are only set in onViewCreated, so they are unusable before the view exists.
 */
package fr.telrobex.login.app.view.ui.signin

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import fr.telrobex.login.app.R
import fr.telrobex.login.app.common.extension.initLogo
import fr.telrobex.login.app.common.extension.initTransitionWithLogoAndBack
import fr.telrobex.login.app.design.molecule.form.ParagraphLayout
import fr.telrobex.login.app.design.molecule.input.LoginTextInput
import fr.telrobex.login.app.design.molecule.input.PasswordTextInput
import fr.telrobex.login.app.design.molecule.snackbar.SnackBarComponent
import fr.telrobex.login.app.di.newViewModelFactoryInstance
import fr.telrobex.login.app.view.components.OkButton
import fr.telrobex.login.app.view.navigation.isDisplayToolbar
import fr.telrobex.login.app.view.navigation.userMail
import fr.telrobex.login.app.view.navigation.SingletonNavigation
import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.utils.tracking.LoginTracking

class ConnectFragment : Fragment() {
    /**
     * Read once, when onViewCreated hands it to ConnectView, so it has to be assigned before the
     * view is created; assigning it later has no effect on the current view.
     */
    var customRegisterNavigationAction: (() -> Unit)? = null
    /**
     * Created lazily on first access through the injected factory and scoped to this fragment.
     */
    private val viewModel by viewModels<ConnectViewModel> { newViewModelFactoryInstance() }
    private lateinit var connectView: ConnectView
    private lateinit var connectDisplayableObserver: ConnectDisplayableObserver
    private lateinit var snackBar: SnackBarComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTransitionWithLogoAndBack()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Runs on every view creation, including recreation; when the fragment has no arguments,
        // both values passed are null.
        viewModel.storeSharedPref(
            arguments?.getString("programExtra"),
            arguments?.getString("eventExtra")
        )
        // Wrapping the activity context and cloning the inflater makes the layout resolve
        // attributes from AppThemeLogin rather than from the host's theme.
        val contextThemeWrapper = ContextThemeWrapper(activity, R.style.AppThemeLogin)
        val inflaterWithLogin = inflater.cloneInContext(contextThemeWrapper)

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflaterWithLogin.inflate(
            R.layout.ftv_login_fragment_connect, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        snackBar = view.findViewById(R.id.ftv_login_login_snackbar)
        val loginNavigation = SingletonNavigation.loginNavigation
        initLogo()
        // Applied before ConnectView is built, so any snackbar shown during setup already uses the
        // theme chosen in the login theme.
        snackBar.setTheme(LoginManager.loginTheme.isSnackBarDark)
        val okButton: OkButton = view.findViewById(R.id.ftv_login_sign_button_up)
        val editTextEmail: LoginTextInput = view.findViewById(R.id.ftv_login_connect_email)
        val editTextPassword: PasswordTextInput =
            view.findViewById(R.id.ftv_login_connect_password)
        val forgetPassword: TextView =
            view.findViewById(R.id.ftv_login_forget_password)
        val backArrow: ImageView = view.findViewById(R.id.ftv_login_close)
        val appLogo: ImageView = view.findViewById(R.id.ftv_login_appLogo)
        val cguLoginParagraph: ParagraphLayout =
            view.findViewById(R.id.ftv_login_inscription_conditions)
        val legalMentions: TextView =
            view.findViewById(R.id.ftv_login_legals_mentions)

        // customRegisterNavigationAction is copied here; when it is set, ConnectView uses it
        // instead of the view model's register navigation.
        connectView = ConnectView(
            okButton,
            editTextEmail,
            editTextPassword,
            forgetPassword,
            snackBar,
            backArrow,
            appLogo,
            cguLoginParagraph,
            legalMentions,
            customRegisterNavigationAction
        )

        connectDisplayableObserver = ConnectDisplayableObserver(
            connectView,
            viewModel,
            loginNavigation
        )
        // userMail and isDisplayToolbar are read from the navigation package at this moment, so
        // the email field shows their current values.
        connectView.initViewEvent(
            viewModel,
            loginNavigation,
            userMail,
            isDisplayToolbar
        )
        makeSnackBarObservingWith(viewModel, connectDisplayableObserver)
        initTracking(viewModel)
        // Sent on each view creation, so returning to this screen after its view is destroyed
        // tracks the sign-in page again.
        LoginManager.sentTracking(LoginTracking.SignIn)
        viewModel.sendTemplatePage()
    }
}
