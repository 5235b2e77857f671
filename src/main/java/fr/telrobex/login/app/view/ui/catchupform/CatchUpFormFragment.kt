/*
 * Shows a profile form for the user named by the Token in the fragment arguments. newInstance
 * stores the token, and onViewCreated reads it back, asks CatchUpViewModel to fetch that user and
 * groups the views into a CatchUpFormView. Two LiveData observers drive the UI:
 * CatchUpStateObserver renders fieldsDisplayState and is attached in onViewCreated, while
 * CatchUpSendFormObserver renders sendFormDisplayState and is attached in onResume. Leaving
 * through the system back press calls silentLogOutUser on the view model before the back press
 * goes through.
 */
package fr.telrobex.login.app.view.ui.catchupform

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.button.MaterialButton
import fr.telrobex.login.app.R
import fr.telrobex.login.app.common.extension.initLogo
import fr.telrobex.login.app.common.extension.initTransitionWithLogoAndBack
import fr.telrobex.login.app.design.molecule.form.ParagraphLayout
import fr.telrobex.login.app.design.molecule.input.DateLoginInput
import fr.telrobex.login.app.design.molecule.input.GenderRadioGroupInput
import fr.telrobex.login.app.design.molecule.input.LoginTextInput
import fr.telrobex.login.app.design.molecule.loader.FtvLoaderLightView
import fr.telrobex.login.app.design.molecule.snackbar.SnackBarComponent
import fr.telrobex.login.app.di.newViewModelFactoryInstance
import fr.telrobex.login.app.view.components.AgeIndicationsComponent
import fr.telrobex.login.app.view.components.OkButton
import fr.telrobex.login.app.view.navigation.SingletonNavigation
import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.domain.Token

class CatchUpFormFragment : Fragment() {

    /* ---------------------------------------------------------------------------------------------
    ---------------------------------- Variables ------------------------------------------------
    ---------------------------------------------------------------------------------------------*/
    private lateinit var catchUpFormView: CatchUpFormView
    private lateinit var snackBar: SnackBarComponent

    /**
     * Scoped to this fragment and built by the factory from newViewModelFactoryInstance on first
     * access, so the same instance survives view recreation.
     */
    private val viewModel: CatchUpViewModel by viewModels { newViewModelFactoryInstance() }

    private var catchUpStateObserver: CatchUpStateObserver? = null
    /**
     * Null means the send observer has not been attached for the current view, and onResume checks
     * that; onViewCreated resets it to null.
     */
    private var catchUpSendObserver: CatchUpSendFormObserver? = null

    /* ---------------------------------------------------------------------------------------------
    ---------------------------------- Functions ------------------------------------------------
    ---------------------------------------------------------------------------------------------*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTransitionWithLogoAndBack()
        // The callback is bound to the fragment's lifecycle, so it is removed when the fragment is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.silentLogOutUser()
                // Disabling the callback before re-dispatching lets onBackPressed reach the next
                // handler or the default behaviour, instead of calling this same callback again in
                // an endless loop.
                isEnabled = false
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        })
    }

    /**
     * The inflater is cloned with a ContextThemeWrapper so the layout always uses AppThemeLogin,
     * whatever theme the host activity has.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater
            .cloneInContext(ContextThemeWrapper(activity, R.style.AppThemeLogin))
            .inflate(R.layout.ftv_login_fragment_catch_up_form, container, false)

    /**
     * onResume runs after onViewCreated, so catchUpFormView is already set here. The null check
     * attaches the send observer only once per view, even though onResume runs on
     * every return to the foreground.
     */
    override fun onResume() {
        super.onResume()
        if (catchUpSendObserver == null) {
            catchUpSendObserver = CatchUpSendFormObserver(catchUpFormView)
            // The send observer is tied to the view's lifecycle, so it stays registered across
            // pauses and is detached when the view is destroyed.
            viewModel.sendFormDisplayState.observe(viewLifecycleOwner, catchUpSendObserver!!)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLogo()

        //Retrieve the views from the layout
        snackBar = view.findViewById(R.id.ftv_login_catch_up_snackbar)
        // The snack bar's dark or light look follows the global login theme.
        snackBar.setTheme(LoginManager.loginTheme.isSnackBarDark)
        val okButton = view.findViewById<OkButton>(R.id.ftv_login_catch_up_ok_button)
        val appLogo = view.findViewById<ImageView>(R.id.ftv_login_appLogo)

        val cross = view.findViewById<ImageView>(R.id.ftv_login_close)
        val genderInput = view.findViewById<GenderRadioGroupInput>(R.id.ftv_login_catch_up_gender)
        val zipCodeInput = view.findViewById<LoginTextInput>(R.id.ftv_login_catch_up_zipcode)
        val usernameInput = view.findViewById<LoginTextInput>(R.id.ftv_login_catch_up_username)
        val dateLoginInput = view.findViewById<DateLoginInput>(R.id.ftv_login_catch_up_birthdate)
        val buttonReload =
            view.findViewById<MaterialButton>(R.id.ftv_login_catch_up_reload_button)
        val layoutReload =
            view.findViewById<FrameLayout>(R.id.ftv_login_catch_up_reload_layout)
        val loader =
            view.findViewById<FtvLoaderLightView>(R.id.ftv_login_catch_up_loader)
        val ageIndicatorComponent =
            view.findViewById<AgeIndicationsComponent>(R.id.ftv_login_age_indicator)
        val cguParagraph =
            view.findViewById<ParagraphLayout>(R.id.ftv_login_cgu_catch_up_paragraph)

        val legalMentions =
            view.findViewById<TextView>(R.id.ftv_login_legals_mentions)

        //Group the views in the form view
        catchUpFormView = CatchUpFormView(
            okButton,
            appLogo,
            cross,
            genderInput,
            zipCodeInput,
            usernameInput,
            dateLoginInput,
            snackBar,
            buttonReload,
            layoutReload,
            loader,
            ageIndicatorComponent,
            cguParagraph,
            legalMentions
        )

        // The token is null when the fragment was built without arguments. In that case fetchUser
        // receives null and initViewEvent binds no form events.
        val token = arguments?.getParcelable<Token>(EXTRA_TOKEN)

        //Retrieve the data from the ViewModel in order to update the UI
        viewModel.fetchUser(token)
        catchUpFormView.initCross(SingletonNavigation.loginNavigation, viewModel)
        catchUpFormView.initViewEvent(viewModel, token)
        // A recreated view needs a new send observer bound to the new catchUpFormView. Clearing
        // the field makes onResume attach one, because the old observer was removed along with the
        // previous view lifecycle.
        catchUpSendObserver = null
        catchUpStateObserver = CatchUpStateObserver(catchUpFormView)
        // Each view gets its own state observer, tied to viewLifecycleOwner so it stops when the
        // view is destroyed.
        viewModel.fieldsDisplayState.observe(viewLifecycleOwner, catchUpStateObserver!!)
        // Runs once per view creation, after the fields observer is attached.
        viewModel.sendTemplatePage()
    }

    /* ---------------------------------------------------------------------------------------------
    ---------------------------------- Class ----------------------------------------------------
    ---------------------------------------------------------------------------------------------*/

    companion object {
        /**
         * The same key is used when newInstance writes the token and when onViewCreated reads it.
         */
        private const val EXTRA_TOKEN = "extra_token"

        fun newInstance(token: Token): CatchUpFormFragment {
            return CatchUpFormFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_TOKEN, token)
                }
            }
        }
    }

}
