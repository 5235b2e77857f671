/*
 * Shows the login funnel's landing screen and sends tracking events for the screen view and for
 * each button tap. It picks the description text and close-button visibility from whether login is
 * mandatory. The fragment builds its own LandingPageViewModel around a tracking repository in
 * onViewCreated. The event view model is shared at activity scope, so the close tap is passed to
 * whatever observes LoginEventViewModel in the activity. Register and connect taps go through
 * SingletonNavigation, passing both logos along for the shared-element transition set up in
 * onCreate.
 */
package fr.telrobex.login.app.view.ui.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.transition.TransitionInflater
import com.google.android.material.button.MaterialButton
import fr.telrobex.login.app.R
import fr.telrobex.login.app.common.extension.initLogo
import fr.telrobex.login.app.di.LoginEventViewModelFactory
import fr.telrobex.login.app.view.navigation.SingletonNavigation
import fr.telrobex.login.app.view.navigation.pageProvenance
import fr.telrobex.login.app.view.ui.event.LoginEventViewModel
import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.TrackingPianoFactory
import fr.telrobex.login.core.data.event.EventDisplayState
import fr.telrobex.login.core.data.event.EventState
import fr.telrobex.login.core.data.transformer.PianoMapper
import fr.telrobex.login.core.di.userLocalRepositoryFactory
import fr.telrobex.login.core.sharedpreference.SharedPreferencesManager
import fr.telrobex.login.core.tracking.AnalyticsWebService
import fr.telrobex.login.core.tracking.IndicatorBuilder
import fr.telrobex.login.core.tracking.TrackingAppRepositoryImpl
import fr.telrobex.login.core.tracking.TrackingEvent
import fr.telrobex.login.core.tracking.TrackingEventTransformer

class LandingFragment : Fragment() {

    /**
     * Scoped to the activity through activityViewModels, so fragments of the same activity get one
     * shared instance; the factory receives the application context rather than the fragment's.
     */
    private val loginEventViewModel: LoginEventViewModel by activityViewModels {
        LoginEventViewModelFactory(this, requireContext().applicationContext)
    }

    /**
     * The four view fields are bound in onViewCreated; reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appLogo: ImageView
    private lateinit var appLogo2: ImageView
    private lateinit var descriptionTextView: TextView
    private lateinit var closeButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // transitions
        sharedElementEnterTransition = TransitionInflater.from(requireContext()).inflateTransition(R.transition.shared_transition_details)
        // These flags let the enter and return transitions overlap the transitions of the fragment
        // being replaced instead of waiting for them to finish.
        allowReturnTransitionOverlap = true
        allowEnterTransitionOverlap = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.ftv_login_fragment_funnel_landing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        descriptionTextView = view.findViewById(R.id.ftv_login_description)
        closeButton = view.findViewById(R.id.ftv_login_button_close)
        appLogo = view.findViewById(R.id.ftv_login_appLogo)
        appLogo2 = view.findViewById(R.id.ftv_login_appLogo2)
        // Runs only after all four lateinit views above have been bound.
        initLogo()

        // Mandatory login hides the close button, so the screen offers only register and connect;
        // optional login shows it and uses the other description text.
        if (LoginManager.config.isMandatoryLogin) {
            descriptionTextView.text = getString(R.string.ftv_login_login_landing_description_mandatory)
            closeButton.visibility = View.GONE
        } else {
            descriptionTextView.text = getString(R.string.ftv_login_login_landing_description_optional)
            closeButton.visibility = View.VISIBLE
        }

        // Built directly rather than through a ViewModel provider, so every view creation gets a
        // fresh instance; it must be assigned before the screen event and the click listeners
        // below use it.
        landingPageViewModel = LandingPageViewModel(
            TrackingAppRepositoryImpl(
                AnalyticsWebService.Builder().getService(requireContext().applicationContext),
                IndicatorBuilder(),
                SharedPreferencesManager(requireContext()),
                userLocalRepositoryFactory(requireContext()),
                TrackingPianoFactory.getInstance(requireContext()),
                TrackingEventTransformer(),
                PianoMapper()
            )
        )

        // Fires on every view creation, so coming back to this fragment after its view was
        // destroyed sends the screen event again.
        landingPageViewModel.sendScreenEvent(pageProvenance)

        // On connecte le callback
        view.findViewById<MaterialButton>(R.id.ftv_login_button_register).setOnClickListener {
            // When loginNavigation is null, the navigation is skipped without error, but the click
            // event on the next line is still sent.
            SingletonNavigation.loginNavigation?.goToRegister("", appLogo, appLogo2)
            landingPageViewModel.sendClickEvent(TrackingEvent.LANDING_CLICK_REGISTER, pageProvenance)
        }

        view.findViewById<MaterialButton>(R.id.ftv_login_button_connect).setOnClickListener {
            SingletonNavigation.loginNavigation?.goToConnect("", appLogo, appLogo2)
            landingPageViewModel.sendClickEvent(TrackingEvent.LANDING_CLICK_SIGN_IN, pageProvenance)
        }

        closeButton.setOnClickListener {
            landingPageViewModel.sendClickEvent(TrackingEvent.LANDING_CLICK_CLOSE, pageProvenance)
            // The close tap only reports UNWANTED_LOGIN through the activity-shared view model;
            // this fragment does not navigate or pop itself.
            loginEventViewModel.createNextEvent(EventDisplayState(currentState = EventState.UNWANTED_LOGIN))
        }
    }

    /**
     * Declared at the end of the class but initialised in onViewCreated before any listener can
     * fire.
     */
    private lateinit var landingPageViewModel: LandingPageViewModel
}
