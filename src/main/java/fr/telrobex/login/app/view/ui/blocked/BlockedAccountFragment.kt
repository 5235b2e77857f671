/*
 * Shows the blocked-account screen. onCreateView inflates the layout. onViewCreated then sets up
 * the logo and the optional toolbar, sends two tracking calls through the view model, wires the OK
 * button to close the hosting activity and applies the login theme to the snackbar. The
 * shared-element enter transition is set in onCreate, so it is in place before the view appears.
 */
package fr.telrobex.login.app.view.ui.blocked

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.transition.TransitionInflater
import fr.telrobex.login.app.R
import fr.telrobex.login.app.common.extension.initLogo
import fr.telrobex.login.app.common.featured.MayHaveToolbar
import fr.telrobex.login.app.design.molecule.snackbar.SnackBarComponent
import fr.telrobex.login.app.di.newViewModelFactoryInstance
import fr.telrobex.login.app.view.components.OkButton
import fr.telrobex.login.app.view.navigation.SingletonNavigation
import fr.telrobex.login.app.view.navigation.isDisplayToolbar
import fr.telrobex.login.core.LoginManager

class BlockedAccountFragment : Fragment() {

    /**
     * The view model is created lazily on first access through the factory from
     * newViewModelFactoryInstance, and it is scoped to this fragment.
     */
    private val viewModel: BlockedAccountViewModel by viewModels { newViewModelFactoryInstance() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition = TransitionInflater.from(requireContext())
            .inflateTransition(R.transition.shared_transition_details)
        allowReturnTransitionOverlap = true
        allowEnterTransitionOverlap = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.ftv_login_fragment_blocked_account,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLogo()

        BlockedView(
            backArrow = view.findViewById(R.id.ftv_login_close),
            appLogo = view.findViewById(R.id.ftv_login_appLogo)
        ).shouldDisplayToolbar(isDisplayToolbar, SingletonNavigation.loginNavigation)

        // Both tracking calls run each time the view is created, so a recreated view reports the
        // screen again.
        viewModel.sendScreenEventError()
        viewModel.sendTemplatePage()

        view.findViewById<OkButton>(R.id.ftv_login_blocked_okbutton).apply {
            transformFinishingState()
            // Closing finishes the whole activity instead of going back to an earlier screen in
            // the flow.
            initClosing { requireActivity().finish() }
        }

        view.findViewById<SnackBarComponent>(R.id.ftv_login_snackbar)
            .setTheme(LoginManager.loginTheme.isSnackBarDark)
    }

    /**
     * Adapts the close arrow and the app logo to MayHaveToolbar so that shouldDisplayToolbar can
     * act on them.
     */
    inner class BlockedView(
        override val backArrow: ImageView,
        override val appLogo: ImageView
    ) : MayHaveToolbar
}
