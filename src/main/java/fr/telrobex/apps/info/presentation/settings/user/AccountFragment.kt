/*
 * Shows whether a user is signed in and links to the login, registration and account screens. Two
 * view models feed it: LoginEventViewModel reports login events and tokens, and MyAccountViewModel
 * loads the user. An authenticated event, or a token with a user id, hides the login screens and
 * calls loadAccount. The loaded user comes back through displayState and fills in the account
 * button. A not-authenticated event shows the signed-out view instead. All navigation goes through
 * the host's ScreenCallbacks.
 */
package fr.telrobex.apps.info.presentation.settings.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import base.BaseFragment
import app.snackbar.ScreenUtils
import binding.AccountBinding
import fr.telrobex.apps.info.R
import fr.telrobex.login.app.di.LoginEventViewModelFactory
import fr.telrobex.login.app.di.MyAccountViewModelFactory
import fr.telrobex.login.app.view.MyAccountDisplayable
import fr.telrobex.login.app.view.MyAccountViewModel
import fr.telrobex.login.app.view.ui.event.LoginEventViewModel
import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.data.event.EventState
import callbacks.ScreenCallbacks
import host.BottomBarState

class AccountFragment : BaseFragment() {
    private var binding: AccountBinding? = null

    /**
     * The host context must implement ScreenCallbacks. Otherwise the first use of
     * navigationListener throws ClassCastException.
     */
    val navigationListener by lazy { context as ScreenCallbacks }

    override fun getActionBarTitle(): String = getString(R.string.title_settings)

    override fun setupView(): Unit? = hostListener?.setState(BottomBarState.HIDE)

    /**
     * Created lazily on first access in onViewCreated, when requireContext no longer throws; this
     * view model gets the application context, while myAccountViewModel gets the fragment's own
     * context.
     */
    private val loginEventViewModel: LoginEventViewModel by viewModels {
        LoginEventViewModelFactory(this, requireContext().applicationContext)
    }

    val myAccountViewModel: MyAccountViewModel by viewModels {
        MyAccountViewModelFactory(this, requireContext())
    }

    private fun setupToolbar() {
        binding?.toolbar?.apply {
            toolbarLayout.title = toolbarLayout.resources.getString(R.string.menu_my_account)
            toolbarLayout.visibility = if (!ScreenUtils.isTablet()) View.VISIBLE else View.GONE
            toolbarLayout.setNavigationOnClickListener { goBack() }
        }
    }

    private fun observeLoginToken() {
        loginEventViewModel.observeLiveToken().observe(viewLifecycleOwner) { response ->
            if (response != null && response.userId != null) {
                navigationListener.hideLoginScreens()
                loadAccount()
            }
        }
    }

    fun loadAccount() {
        // Nothing is read back here; the screen changes only when displayState later emits
        // Success.
        myAccountViewModel.getUser(LoginManager.config.product.appProduct)
    }

    fun observeDisplayState() {
        myAccountViewModel.displayState.observe(viewLifecycleOwner) {
            when (it) {
                is MyAccountDisplayable.Success -> {
                    showAccountInfo(it.user.username, it.user.email)
                }
                else -> {}
            }
        }
    }

    fun observeLastEvent() {
        loginEventViewModel.observeLastEvent().observe(viewLifecycleOwner) { response ->
            when (response?.currentState) {
                EventState.AUTHENTICATED -> {
                    loadAccount()
                    navigationListener.hideLoginScreens()
                }

                EventState.NOT_AUTHENTICATED -> {
                    showLoginState()
                }

                else -> {}
            }
        }
    }

    fun setupLoginButton() {
        // navigationListener is read only when the button is clicked, so a host without
        // ScreenCallbacks fails at that click rather than while the button is being set up.
        binding?.loginButton?.setOnClickListener {
            navigationListener.showConnectScreen()
        }
    }

    fun setupRegisterButton() {
        binding?.registerButton?.setOnClickListener {
            navigationListener.showLoginScreen()
        }
    }

    fun showAccountInfo(username: String, email: String) {
        binding?.apply {
            loggedOutView.visibility = View.GONE
            loggedInView.visibility = View.VISIBLE
            accountButton.text = "Compte : $username"
            // showLoginState replaces the listener on this same accountButton, so whichever state
            // was shown last decides where the button leads.
            accountButton.setOnClickListener { navigationListener.showMyAccountScreen() }
        }
    }

    fun showLoginState() {
        binding?.apply {
            loggedOutView.visibility = View.VISIBLE
            loggedInView.visibility = View.GONE
            accountButton.setOnClickListener { navigationListener.showConnectScreen() }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = AccountBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed.
     * Registering them here, once per view, keeps a pause and resume from adding more.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeLastEvent()
        observeDisplayState()
        observeLoginToken()
        setupToolbar()
        setupLoginButton()
        setupRegisterButton()
    }
}
