/*
 * Runs the new-password step of the password reset flow. It inflates a layout under the login
 * theme and passes its widgets to a ResetPasswordStepPasswordView, which then receives the view
 * model, navigation and reset token. It also builds a ResetPasswordDisplayableObserver, which
 * links the same view model, view and navigation so that state changes reach the screen. The step
 * runs in a fixed order: the view is built and set up first, then observation starts, and tracking
 * is sent last.
 */
package fr.telrobex.login.app.view.ui.reset.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import fr.telrobex.login.app.R
import fr.telrobex.login.app.common.extension.initLogo
import fr.telrobex.login.app.common.extension.initTransitionWithLogoAndBack
import fr.telrobex.login.app.design.molecule.snackbar.SnackBarComponent
import fr.telrobex.login.app.di.newViewModelFactoryInstance
import fr.telrobex.login.app.view.navigation.SingletonNavigation
import fr.telrobex.login.app.view.navigation.passwordResetToken
import fr.telrobex.login.app.view.ui.reset.ResetPasswordDisplayableObserver
import fr.telrobex.login.app.view.ui.reset.ResetPasswordViewModel
import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.utils.tracking.LoginTracking

class ResetPasswordStepPasswordFragment : Fragment() {

    private lateinit var passwordView: ResetPasswordStepPasswordView

    private lateinit var snackBar: SnackBarComponent
    /**
     * The view model is created lazily through the injected factory and scoped to this fragment,
     * so the view, the observer and the tracking calls below all share one instance.
     */
    private val viewModel: ResetPasswordViewModel by viewModels { this.newViewModelFactoryInstance() }
    private lateinit var connectDisplayableObserver: ResetPasswordDisplayableObserver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Transitions are set in onCreate so they are in place before the fragment's view is
        // created and shown.
        initTransitionWithLogoAndBack()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,

    ): View {
        // The cloned inflater applies AppThemeLogin to this layout only, whatever theme the
        // hosting activity uses.
        val localInflater = inflater.cloneInContext(ContextThemeWrapper(activity, R.style.AppThemeLogin))

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return localInflater.inflate(R.layout.ftv_login_fragment_reset_step_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The snackbar is looked up first because it is themed here and then handed to the view as
        // the same instance.
        snackBar = view.findViewById(R.id.ftv_login_snackbar)
        initLogo()

        val navigation = SingletonNavigation.loginNavigation

        // let only passes the dark or light flag from the global login theme to the snackbar.
        LoginManager.loginTheme.isSnackBarDark.let {
            snackBar.setTheme(it)
        }

        // Each constructor argument maps one layout id to a view role, and initWith runs at once
        // so the OK button is wired before observation begins.
        passwordView = ResetPasswordStepPasswordView(
            container = view.findViewById(R.id.content_signin),
            header = view.findViewById(R.id.ftv_login_header),
            backArrow = view.findViewById(R.id.ftv_login_close),
            appLogo = view.findViewById(R.id.ftv_login_appLogo),
            password = view.findViewById(R.id.ftv_login_reset_input_password),
            okButton = view.findViewById(R.id.ftv_login_ok_button),
            snackBar = snackBar,
            cguResetPasswordParagraph = view.findViewById(R.id.ftv_login_cgu_reset_password_paragraph),
            legalMentions = view.findViewById(R.id.ftv_login_legals_mentions),
            ).also { passwordView ->
            passwordView.initWith(
                viewModel = viewModel,
                navigation = navigation,
                passwordResetToken = passwordResetToken,
            )
        }


        // This must come after passwordView exists, because the observer takes that view as its
        // loader and state target.
        connectDisplayableObserver = ResetPasswordDisplayableObserver(
            viewWithLoader = passwordView,
            viewModel = viewModel,
            navigation = navigation,

        )

        observeDisplayableState(
            viewModel = viewModel,
            connectDisplayableObserver = connectDisplayableObserver,
            )

        initTracking(viewModel)
        // The reset page tracking event is sent on every view creation, so it fires again when the
        // view is recreated.
        LoginManager.sentTracking(LoginTracking.ReinitializationPassword)

        viewModel.sendTemplatePageStepPWD()
    }


}
