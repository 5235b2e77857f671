/*
 * Shows the sign-up form and ties its widgets to a registration view model. After inflation, the
 * view references are looked up once into lateinit fields. On each resume the fragment makes sure
 * a view model exists, then builds a RegisterView from those references and wires it to the view
 * model and navigation. It also attaches an observer that forwards the model's display state to
 * that view. Pausing drops the RegisterView, so every resume rebuilds it and re-registers the
 * observer.
 */
package fr.telrobex.login.app.view.ui.signup

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import fr.telrobex.login.app.R
import fr.telrobex.login.app.common.extension.initLogo
import fr.telrobex.login.app.common.extension.initTransitionWithLogoAndBack
import fr.telrobex.login.app.design.molecule.form.AssistantLayout
import fr.telrobex.login.app.design.molecule.form.ParagraphLayout
import fr.telrobex.login.app.design.molecule.input.DateLoginInput
import fr.telrobex.login.app.design.molecule.input.GenderRadioGroupInput
import fr.telrobex.login.app.design.molecule.input.LoginTextInput
import fr.telrobex.login.app.design.molecule.input.PasswordTextInput
import fr.telrobex.login.app.design.molecule.input.YesNoRadioGroupInput
import fr.telrobex.login.app.design.molecule.snackbar.SnackBarComponent
import fr.telrobex.login.app.di.RegisterUserViewModelFactory
import fr.telrobex.login.app.view.components.AgeIndicationsComponent
import fr.telrobex.login.app.view.components.OkButton
import fr.telrobex.login.app.view.navigation.SingletonNavigation
import fr.telrobex.login.app.view.navigation.isDisplayToolbar
import fr.telrobex.login.app.view.navigation.userMail
import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.utils.tracking.LoginTracking

class RegisterFragment : Fragment() {
    private lateinit var registerClose: ImageView
    private lateinit var registerSignUp: OkButton
    private lateinit var registerPseudo: LoginTextInput
    private lateinit var registerEmail: LoginTextInput
    private lateinit var registerPwd: PasswordTextInput
    private lateinit var registerBirthDate: DateLoginInput
    private lateinit var registerGender: GenderRadioGroupInput
    private lateinit var registerZipCode: LoginTextInput
    private lateinit var registerConsent: YesNoRadioGroupInput
    private lateinit var registerCgu: ParagraphLayout
    private lateinit var registerSnackbar: SnackBarComponent
    private lateinit var registerNewsLetters: ParagraphLayout
    private lateinit var registerAgeIndicator: AgeIndicationsComponent
    private lateinit var registerAppLogo: ImageView
    private lateinit var registerScrollView: ScrollView
    private lateinit var registerMentions: TextView
    private lateinit var registerEmailAssistantLayout: AssistantLayout
    private lateinit var textIndicator: TextView

    /**
     * Set to null in onPause and rebuilt in onResume, so it only holds a value while the fragment
     * is resumed.
     */
    private var registerView: RegisterView? = null
    /**
     * Tracks the observer currently attached to the view model so it can be detached before a
     * replacement is added.
     */
    private var registerDisplayableObserver: RegisterDisplayableObserver? = null

    /**
     * Stays null until the first onResume and is then kept; the null check there makes tracking
     * and the template-page call happen once per fragment instance.
     */
    private var viewModel: RegisterUserViewModel? = null

    /**
     * Must run after inflation and before onResume, because onResume reads these lateinit fields
     * and would throw if any were unset.
     */
    private fun bindView(view: View) {
        with(view) {
            registerSignUp = findViewById(R.id.ftv_login_sign_button_up)
            registerPseudo = findViewById(R.id.ftv_login_register_pseudo)
            registerEmail = findViewById(R.id.ftv_login_register_email)
            registerPwd = findViewById(R.id.ftv_login_register_password)
            registerBirthDate = findViewById(R.id.ftv_login_register_birthdate)
            registerGender = findViewById(R.id.ftv_login_register_gender)
            registerZipCode = findViewById(R.id.ftv_login_register_zipcode)
            registerConsent = findViewById(R.id.ftv_login_yes_no_radio_group)
            registerCgu = findViewById(R.id.ftv_login_cgu_register_paragraph)
            registerSnackbar = findViewById(R.id.ftv_login_snackbar)
            registerClose = findViewById(R.id.ftv_login_close)
            registerNewsLetters = findViewById(R.id.newsLetterParagraph)
            registerAgeIndicator = findViewById(R.id.ftv_login_age_indicator)
            registerAppLogo = findViewById(R.id.ftv_login_appLogo)
            registerScrollView = findViewById(R.id.ftv_login_registerScrollView)
            registerMentions = findViewById(R.id.ftv_login_legals_mentions)
            registerEmailAssistantLayout = findViewById(R.id.ftv_login_register_assistantLayout)
            textIndicator = findViewById(R.id.register_pseudo_indicator)
        }
    }

    /**
     * Both registerView and viewModel must be non-null here; the !! operators throw otherwise, so
     * call this only from onResume after both are set.
     */
    private fun initObserver() {
        // Detaches the observer bound to the discarded RegisterView first; without this, each
        // resume would add one more observer and every state would be delivered to stale views.
        registerDisplayableObserver?.let { viewModel?.displayState?.removeObserver(it) }
        registerDisplayableObserver =
            RegisterDisplayableObserver(registerView!!, viewModel!!)
        registerDisplayableObserver?.let {
            observeDisplayableState(viewModel!!, it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTransitionWithLogoAndBack()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Wrapping the context makes the inflated views use AppThemeLogin whatever theme the host
        // activity has.
        val contextThemeWrapper = ContextThemeWrapper(activity, R.style.AppThemeLogin)
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return localInflater.inflate(R.layout.ftv_login_fragment_register, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLogo()
        bindView(view)
        LoginManager.sentTracking(LoginTracking.SignUp)
    }

    /**
     * Dropping the view holder here forces the next onResume to create a fresh RegisterView and to
     * wire its events and observer again.
     */
    override fun onPause() {
        registerView = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The view model is created lazily on first resume, then kept for the fragment's lifetime
        if (viewModel == null) {
            // The viewModels delegate is lazy and scoped to this fragment, so the factory only
            // runs when viewModelLocal is first read on the next line.
            val viewModelLocal: RegisterUserViewModel by viewModels {
                RegisterUserViewModelFactory(this, requireContext())
            }
            viewModel = viewModelLocal
            initTracking(viewModel!!)
            viewModel?.sendTemplatePage()
        }
        // Applied on every resume rather than once, so a change to the login theme takes effect
        // when the user comes back to the screen.
        registerSnackbar.setTheme(LoginManager.loginTheme.isSnackBarDark)
        // Always true after a pause, because onPause clears registerView; the first resume also
        // takes this path.
        if (registerView == null) {
            registerView = RegisterView(
                registerSignUp,
                registerClose,
                registerAppLogo,
                registerPseudo,
                registerEmail,
                registerPwd,
                registerBirthDate,
                registerGender,
                registerZipCode,
                registerConsent,
                registerCgu,
                registerSnackbar,
                registerNewsLetters,
                registerAgeIndicator,
                registerScrollView,
                registerMentions,
                registerEmailAssistantLayout,
                textIndicator
            )
            // Navigation, product, toolbar flag and user mail are read fresh on each rebuild and
            // passed to the new view's event wiring.
            val navigation = SingletonNavigation.loginNavigation
            registerView?.initViewEvent(
                viewModel!!,
                navigation,
                LoginManager.config.product.appProduct,
                isDisplayToolbar,
                userMail
            )
            // Re-registers the observer so that it targets the RegisterView just created,
            // replacing the one bound to the previous view.
            initObserver()
        }
        // Guarantees an observer is attached even when the view holder was not rebuilt during this
        // resume.
        if (registerDisplayableObserver == null) {
            initObserver()
        }
    }
}
