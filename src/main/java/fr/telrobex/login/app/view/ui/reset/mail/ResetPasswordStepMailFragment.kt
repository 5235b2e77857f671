/*
 * Shows the reset password mail step. onCreateView inflates the layout under the login theme.
 * onViewCreated then finds the snackbar and child views, builds a ResetPasswordStepMailView and
 * initializes it with the model, navigation and userMail. After that it attaches the displayable
 * observer and sends the tracking events. The lateinit fields are set only in onViewCreated, so
 * nothing may read them before that call.
 */
package fr.telrobex.login.app.view.ui.reset.mail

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
import fr.telrobex.login.app.view.navigation.userMail
import fr.telrobex.login.app.view.ui.reset.ResetPasswordDisplayableObserver
import fr.telrobex.login.app.view.ui.reset.ResetPasswordViewModel
import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.utils.tracking.LoginTracking

class ResetPasswordStepMailFragment : Fragment() {

    private lateinit var passwordView: ResetPasswordStepMailView
    private lateinit var connectDisplayableObserver: ResetPasswordDisplayableObserver
    private lateinit var snackBar: SnackBarComponent
    /**
     * Created lazily through the factory on first access and scoped to this fragment.
     */
    private val viewModel: ResetPasswordViewModel by viewModels { newViewModelFactoryInstance() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Transitions are set in onCreate, before any view exists.
        initTransitionWithLogoAndBack()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Wrapping the activity in AppThemeLogin makes the inflated views use the login theme
        // whatever theme the activity uses.
        val contextThemeWrapper = ContextThemeWrapper(activity, R.style.AppThemeLogin)
        val themedInflater = inflater.cloneInContext(contextThemeWrapper)
        // attachToRoot is false because the Fragment adds the returned view to the container
        // itself.
        return themedInflater.inflate(R.layout.ftv_login_fragment_reset_step_mail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The snackbar is fetched first because it is themed and then passed into the view
        // wrapper.
        snackBar = view.findViewById(R.id.ftv_login_login_snackbar)

        initLogo()

        // The navigation held by the singleton at this moment is shared by the view wrapper and
        // the observer.
        val impl = SingletonNavigation.loginNavigation

        snackBar.setTheme(LoginManager.loginTheme.isSnackBarDark)

        // The found views are passed by position, so their order must match the
        // ResetPasswordStepMailView constructor.
        passwordView =
            ResetPasswordStepMailView(
                view.findViewById(R.id.ftv_login_content_signin),
                view.findViewById(R.id.ftv_login_header),
                view.findViewById(R.id.ftv_login_reset_body_congratulation_info),
                view.findViewById(R.id.ftv_login_reset_body_congratulation_instructions),
                snackBar,
                view.findViewById(R.id.ftv_login_reset_input_email),
                view.findViewById(R.id.ftv_login_ok_button),
                view.findViewById(R.id.ftv_login_cgu_reset_mail_paragraph),
                view.findViewById(R.id.ftv_login_legals_mentions)
            )

        passwordView.initWith(viewModel, impl, userMail)

        // The observer is built after the view is initialized, so it works on a fully set up view.
        connectDisplayableObserver = ResetPasswordDisplayableObserver(passwordView, viewModel, impl)

        // Observation starts only after the view and observer exist, so any current state is
        // rendered onto ready components.
        observeDisplayableState(viewModel, connectDisplayableObserver)

        // Three tracking calls follow: the screen event with provenance, the reset request event
        // and the mail-step page template.
        initTracking(viewModel)
        LoginManager.sentTracking(LoginTracking.ResetPasswordRequest)
        viewModel.sendTemplatePageStepEmail()
    }
}
