/*
 * Settings screen that shows the logo, turns two text views into links to the configured help and
 * personal-data URLs, and handles disconnecting. onViewCreated binds the views first because
 * configUrl and initDisconnectButton use them. It then sets tracking with isMyAccountPage false.
 * Disconnect logs the user out through the login event view model.
 */
package fr.telrobex.login.app.view

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import fr.telrobex.login.app.R
import fr.telrobex.login.app.common.extension.getHtmlTextFrom
import fr.telrobex.login.app.common.extension.initLogo
import fr.telrobex.login.app.di.LoginEventViewModelFactory
import fr.telrobex.login.app.di.MyAccountViewModelFactory
import fr.telrobex.login.app.view.ui.event.LoginEventViewModel
import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.tracking.TrackingEvent

class LoginMySettingsFragment : Fragment() {

    /**
     * These are bound in onViewCreated, and reading them before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var helpLinkTextView: TextView
    private lateinit var personalDataTextView: TextView
    private lateinit var disconnectTextView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ftv_login_fragment_settings, container, false)
    }

    /**
     * Created lazily; the factory calls requireContext, so first access must happen while the
     * fragment is attached.
     */
    val viewModel: MyAccountViewModel by viewModels { MyAccountViewModelFactory(this, requireContext()) }

    /**
     * Built with the application context, unlike viewModel, which receives the fragment's own
     * context.
     */
    private val logOutViewModelLogin: LoginEventViewModel by viewModels {
        LoginEventViewModelFactory(this, requireContext().applicationContext)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        helpLinkTextView = view.findViewById(R.id.ftv_login_helpLink)
        personalDataTextView = view.findViewById(R.id.ftv_login_myPersonalDataLink)
        disconnectTextView = view.findViewById(R.id.ftv_login_deconnect)

        initLogo()
        val helpUrl = LoginManager.config.environment.helpUrl
        val personalData = LoginManager.config.environment.personalDataUrl

        val helpLabel = getString(R.string.ftv_login_help_label)
        val personalDataLabel = getString(R.string.ftv_login_my_personal_data_label)

        configUrl(helpLinkTextView, helpUrl, helpLabel)
        configUrl(personalDataTextView, personalData, personalDataLabel)

        viewModel.initTrackingConfig(isMyAccountPage = false)
        initDisconnectButton()
    }

    /**
     * Wraps the label in an anchor to urlToLoad and parses it as HTML. It then passes the text
     * view and viewModel to URLSpanNoUnderline.stripUnderlines.
     */
    private fun configUrl(textView: TextView, urlToLoad: String, urlLabel: String) {
        textView.text = textView.getHtmlTextFrom("<a href=${urlToLoad}>${urlLabel}</a>")
        // Without this movement method the link spans are drawn, but taps on them are not
        // dispatched.
        textView.movementMethod = LinkMovementMethod.getInstance()
        URLSpanNoUnderline(urlToLoad, viewModel)
            .stripUnderlines(textView)
    }

    private fun initDisconnectButton() {
        disconnectTextView.setOnClickListener {
            // The tracking event is sent from the callback given to logOutUser, not before the
            // logout call.
            logOutViewModelLogin.logOutUser {
                viewModel.sendClickEvent(TrackingEvent.MY_SETTINGS_CLICK_DISCONNECT)
            }
        }
    }
}
