/*
 * Shows the signed-in user's account details and lets them edit birth date, zip code, gender and,
 * for one product, a username. onViewCreated binds the lateinit views, wires three external links
 * and the close and disconnect actions, attaches validators to the inputs, observes two view-model
 * streams and only then asks for the user. The load stream fills the form or shows an error and
 * pushes a token-expired event. The validate button builds a UserModification from the fields at
 * click time, and the outcome returns through the modify stream. Every method that touches views
 * works only after the binding in onViewCreated.
 */
package fr.telrobex.login.app.view

import android.os.Bundle
import android.text.InputType
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import fr.telrobex.login.app.R
import fr.telrobex.login.app.common.extension.getHtmlTextFrom
import fr.telrobex.login.app.common.extension.initLogo
import fr.telrobex.login.app.common.extension.navigateUp
import fr.telrobex.login.app.design.molecule.input.DateLoginInput
import fr.telrobex.login.app.design.molecule.input.GenderRadioGroupInput
import fr.telrobex.login.app.design.molecule.input.LoginTextInput
import fr.telrobex.login.app.design.molecule.loader.FtvLoaderLightView
import fr.telrobex.login.app.design.molecule.snackbar.SnackBarComponent
import fr.telrobex.login.app.design.molecule.snackbar.SnackBarHelper
import fr.telrobex.login.app.di.LoginEventViewModelFactory
import fr.telrobex.login.app.di.MyAccountViewModelFactory
import fr.telrobex.login.app.view.components.HeaderComponent
import fr.telrobex.login.app.view.components.OkButton
import fr.telrobex.login.app.view.navigation.SingletonNavigation
import fr.telrobex.login.app.view.navigation.isDisplayToolbar
import fr.telrobex.login.app.view.navigation.pageProvenance
import fr.telrobex.login.app.view.ui.event.LoginEventViewModel
import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.Product
import fr.telrobex.login.core.data.event.EventDisplayState
import fr.telrobex.login.core.data.event.EventState
import fr.telrobex.login.core.data.model.api.UserModification
import fr.telrobex.login.core.tracking.TrackingEvent
import fr.telrobex.login.core.utils.validation.BirthDateFieldVerification
import fr.telrobex.login.core.utils.validation.ErrorMessage
import fr.telrobex.login.core.utils.validation.UsernameFieldVerification
import fr.telrobex.login.core.utils.validation.ZipCodeFieldVerification
import kotlinx.coroutines.Job
import androidx.core.util.Consumer

class MyAccountFragment : Fragment() {

    /**
     * Both LoginEventViewModel delegates use the default key for the same class in this fragment's
     * store, so they return the same instance: this one receives the error redirect and the next
     * one performs logout.
     */
    private val viewModelLoginEvent: LoginEventViewModel by viewModels { LoginEventViewModelFactory(this, requireContext().applicationContext) }
    private val logOutViewModelLogin: LoginEventViewModel by viewModels { LoginEventViewModelFactory(this, requireContext().applicationContext) }
    /**
     * Lazy, so it is first created when onViewCreated uses it, once the fragment has a context for
     * requireContext().
     */
    private val viewModel: MyAccountViewModel by viewModels { MyAccountViewModelFactory(this, requireContext()) }

    private lateinit var mySubscriptionLink: TextView
    private lateinit var myPersonalDataLink: TextView
    private lateinit var helpLink: TextView
    internal lateinit var closeImageView: ImageView
    private lateinit var loader: FtvLoaderLightView
    private lateinit var disconnect: TextView
    private lateinit var email: TextView
    private lateinit var birthdateInput: DateLoginInput
    private lateinit var zipcodeInput: LoginTextInput
    private lateinit var usernameValue: LoginTextInput
    private lateinit var usernameIndicator: TextView
    private lateinit var genderRadioGroup: GenderRadioGroupInput
    private lateinit var validateButton: OkButton
    private lateinit var snackBar: SnackBarComponent
    private lateinit var appLogo: ImageView
    private lateinit var headerComponent: HeaderComponent

    /**
     * Wraps the label in an anchor tag, converts it to styled text and sets LinkMovementMethod so
     * taps follow the link. URLSpanNoUnderline runs last because it is given the view after its
     * text is set, together with the url and view model.
     */
    private fun configUrl(view: TextView, url: String, origin: String) {
        view.text = view.getHtmlTextFrom(
            "<a href=$url>$origin</a>"
        )
        view.movementMethod = LinkMovementMethod.getInstance()
        URLSpanNoUnderline(url, viewModel).stripUnderlines(view)
    }

    /**
     * Shared by the load failure and the generic modify failure, so both show the same warning
     * text.
     */
    private fun displaySnackbarError() {
        snackBar.showWithType(SnackBarHelper.SnackBarType.WARNING, R.string.api_error_text_generic)
    }

    /**
     * The fields are read inside the Consumer, so each click sends the values on screen at that
     * moment, not those present when initOkButton ran. userName is filled only for FRANCE_INFO and
     * is otherwise null, matching the username views hidden in onViewCreated. The tracking event
     * is sent before modifyUser starts.
     */
    private fun getUserToModify(): Consumer<View> = Consumer { _: View ->
        val userModification = UserModification(
            email = email.text.toString(),
            birthYear = birthdateInput.years,
            birthMonth = birthdateInput.month,
            birthDay = birthdateInput.day,
            gender = genderRadioGroup.getChosenValue(),
            zipCode = zipcodeInput.getText(),
            userName = if (LoginManager.config.product == Product.FRANCE_INFO) usernameValue.getText() else null,
        )
        viewModel.sendClickEvent(TrackingEvent.MY_ACCOUNT_CLICK_MODIFY)
        viewModel.modifyUser(userModification, LoginManager.config.product.appProduct)
    }

    /**
     * Called by every field validator and by gender changes, so the button state is recomputed
     * from all four inputs after any edit.
     */
    internal fun onCheckListener() {
        validateButton.updateButtonVisibilityAnimated(
            birthdateInput.isSuccess(),
            zipcodeInput.isSuccess(),
            genderRadioGroup.isSuccess(),
            usernameValue.isSuccess(),
        )
    }

    /**
     * hasErrorList is evaluated once, here, before getUser has filled the fields. Later changes
     * reach the button only through onCheckListener.
     */
    private fun initOkButton() {
        validateButton.initButton(
            getUserToModify(),
            hasErrorList = listOf(
                birthdateInput.isSuccess(),
                zipcodeInput.isSuccess(),
                genderRadioGroup.isSuccess(),
                usernameValue.isSuccess()
            ),
        )

        // Each validator gets onCheckListener as its callback, so validating one field
        // re-evaluates the button against all of them.
        birthdateInput.initTextInput(BirthDateFieldVerification(), ::onCheckListener)
        zipcodeInput.initTextInput(ZipCodeFieldVerification(), ::onCheckListener)
        usernameValue.initTextInput(UsernameFieldVerification(), ::onCheckListener)
        genderRadioGroup.setOnCheckedChangeListener(::onCheckListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflater is cloned with a ContextThemeWrapper, so the layout is styled with
        // AppThemeLogin whatever the host activity's theme is.
        val contextWrapper = ContextThemeWrapper(activity, R.style.AppThemeLogin)
        val localInflater = inflater.cloneInContext(contextWrapper)
        return localInflater.inflate(R.layout.ftv_login_fragment_my_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every lateinit view is bound here first. Any call below that touches a view would throw
        // if it came before its binding.
        snackBar = view.findViewById(R.id.ftv_login_my_account_snackbar)
        helpLink = view.findViewById(R.id.ftv_login_helpLink)
        myPersonalDataLink = view.findViewById(R.id.ftv_login_myPersonalDataLink)
        mySubscriptionLink = view.findViewById(R.id.ftv_login_mySubscriptionLink)
        closeImageView = view.findViewById(R.id.ftv_login_close)
        birthdateInput = view.findViewById(R.id.ftv_login_my_account_birthdate)
        zipcodeInput = view.findViewById(R.id.ftv_login_my_account_zipcode)
        usernameValue = view.findViewById(R.id.ftv_login_my_account_username)
        usernameIndicator = view.findViewById(R.id.ftv_login_my_account_username_indicator)
        disconnect = view.findViewById(R.id.ftv_login_deconnect)
        loader = view.findViewById(R.id.ftv_login_loader)
        email = view.findViewById(R.id.ftv_login_emailValue)
        genderRadioGroup = view.findViewById(R.id.ftv_login_my_account_gender)
        validateButton = view.findViewById(R.id.ftv_login_validate_modification_button)
        appLogo = view.findViewById(R.id.ftv_login_appLogo)
        headerComponent = view.findViewById(R.id.ftv_login_header)

        initLogo()
        // The snackbar takes its dark or light look from the login theme.
        snackBar.setTheme(LoginManager.loginTheme.isSnackBarDark)

        val loginNavigation = SingletonNavigation.loginNavigation

        // The three link targets come from the current environment config, so they change with the
        // configured environment.
        val helpUrl = LoginManager.config.environment.helpUrl
        val myPersonalURLData = LoginManager.config.environment.personalDataUrl
        val mySubcriptionUrl = LoginManager.config.environment.subscriptionUrl

        configUrl(helpLink, helpUrl, getString(R.string.ftv_login_help_label))
        configUrl(
            myPersonalDataLink,
            myPersonalURLData,
            getString(R.string.ftv_login_my_personal_data_label)
        )
        configUrl(
            mySubscriptionLink,
            mySubcriptionUrl,
            getString(R.string.ftv_login_my_subsription_label)
        )

        // Closing navigates up through the shared loginNavigation obtained above.
        closeImageView.setOnClickListener {
            closeImageView.navigateUp(loginNavigation)
        }
        // Forces a numeric keyboard on birth date and zip code. editText may be null, in which
        // case nothing is set.
        birthdateInput.editText?.inputType = InputType.TYPE_CLASS_NUMBER
        birthdateInput.forceClearFocus()
        zipcodeInput.editText?.inputType = InputType.TYPE_CLASS_NUMBER

        // Needs closeImageView, appLogo and headerComponent, which are bound above.
        shouldDisplayToolbar(this.isDisplayToolbar)

        // For products other than FRANCE_INFO the username field and its label are removed from
        // layout with GONE.
        if (LoginManager.config.product != Product.FRANCE_INFO) {
            usernameIndicator.visibility = View.GONE
            usernameValue.visibility = View.GONE
        }

        viewModel.initTrackingConfig(true)
        // Must come after all inputs are bound, because it reads their success states and attaches
        // validators to them.
        initOkButton()

        disconnect.setOnClickListener {
            // The callback navigates up once logout completes and returns a new Job to satisfy its
            // return type. The disconnect tracking event below is sent right away, without waiting
            // for this callback.
            logOutViewModelLogin.logOutUser {
                closeImageView.navigateUp(loginNavigation)
                Job()
            }
            viewModel.sendClickEvent(TrackingEvent.MY_ACCOUNT_CLICK_DISCONNECT)
        }
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so the
        // handlers never touch views that are no longer bound.
        viewModel.displayState.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                is MyAccountDisplayable.Loading -> loader.makeItAppear()
                is MyAccountDisplayable.Error -> {
                    displaySnackbarError()
                    loader.makeItDisappear()
                    // A failed load also signals TOKEN_EXPIRED_REDIRECT_NOW through the login
                    // event model, after the warning and with the loader hidden.
                    viewModelLoginEvent.updateNextEvent(
                        EventDisplayState(
                            currentState = EventState.TOKEN_EXPIRED_REDIRECT_NOW,
                        )
                    )
                }

                is MyAccountDisplayable.Success -> {
                    // Success fills every field from the loaded user. Screen and template tracking
                    // are sent only here, so a failed load records no page view.
                    email.text = state.user.email
                    usernameValue.setText(state.user.username)
                    birthdateInput.setBirthDate(
                        state.user.birthYear, state.user.birthMonth, state.user.birthDay
                    )
                    zipcodeInput.setText(state.user.zipCode)
                    genderRadioGroup.setGender(state.user.gender)
                    loader.makeItDisappear()
                    viewModel.sendScreenEvent(pageProvenance)
                    viewModel.sendTemplatePage()
                }
            }
        })

        // Zip code and username errors mark their own field with ERROR_WEB and hide the button at
        // once (duration 0L). A generic error leaves the button visible so the user can retry.
        // Success hides the button as well.
        viewModel.displayStateModifyUser.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                is MyAccountModify.Loading -> validateButton.makeLoaderAppear()
                is MyAccountModify.Error -> {
                    validateButton.makeLoaderDisappear()
                    displaySnackbarError()
                }

                is MyAccountModify.ErrorOnZipCode -> {
                    validateButton.makeLoaderDisappear()
                    zipcodeInput.displayErrorWithMessageFrom(ErrorMessage.ERROR_WEB)
                    validateButton.hide(0L)
                }

                is MyAccountModify.ErrorOnUserName -> {
                    validateButton.makeLoaderDisappear()
                    usernameValue.displayErrorWithMessageFrom(ErrorMessage.ERROR_WEB)
                    validateButton.hide(0L)
                }

                is MyAccountModify.Success -> {
                    validateButton.makeLoaderDisappear()
                    validateButton.hide(0L)
                }
            }
        })
        // Issued only after both observers are attached.
        viewModel.getUser(LoginManager.config.product.appProduct)
    }

    /**
     * Toggles the close icon, the logo and the header title together. Other callers must wait
     * until onViewCreated has bound these views.
     */
    fun shouldDisplayToolbar(shouldDisplay: Boolean) {
        closeImageView.visibility = if (shouldDisplay) View.VISIBLE else View.GONE
        appLogo.visibility = if (shouldDisplay) View.VISIBLE else View.GONE
        headerComponent.setTitleVisibility(if (shouldDisplay) View.VISIBLE else View.GONE)
    }
}
