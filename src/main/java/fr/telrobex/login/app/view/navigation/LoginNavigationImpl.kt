/*
 * Drives screen changes in the login flow by building a fragment for each destination and swapping
 * it into one container through a single private helper. Each public goTo method creates its
 * fragment, fills its arguments through defineArgument (passing the mail where the destination
 * takes one) and hands it to goToFragment with up to two shared-element views and a back-stack
 * choice. goToFragment replaces whatever sits in layoutId and, unless told not to, records the
 * move so that navigateUp can pop it. The constructor values are fixed for the life of the object.
 */
package fr.telrobex.login.app.view.navigation

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import fr.telrobex.login.app.R
import fr.telrobex.login.app.common.extension.getFragmentTag
import fr.telrobex.login.app.view.MyAccountFragment
import fr.telrobex.login.app.view.ui.blocked.BlockedAccountFragment
import fr.telrobex.login.app.view.ui.catchupform.CatchUpFormFragment
import fr.telrobex.login.app.view.ui.landing.LandingFragment
import fr.telrobex.login.app.view.ui.reset.mail.ResetPasswordStepMailFragment
import fr.telrobex.login.app.view.ui.reset.password.ResetPasswordStepPasswordFragment
import fr.telrobex.login.app.view.ui.signin.ConnectFragment
import fr.telrobex.login.app.view.ui.signup.RegisterFragment
import fr.telrobex.login.core.domain.Token

/**
 * userMail and passwordResetToken are held as given and exposed through the interface; inside the
 * goTo methods, their own userMail parameter shadows the property.
 */
class LoginNavigationImpl(
    val fragmentManager: FragmentManager,
    override val isDisplayToolbar: Boolean,
    override val userMail: String,
    override val passwordResetToken: String,
    val layoutId: Int,
    val toolbarImageResId: Int
) :
    LoginNavigation {

    private fun goToFragment(
        fragment: Fragment,
        view: View? = null,
        secondView: View? = null,
        addToBackstack: Boolean = true
    ) {
        // Committing after the manager has saved its state would throw IllegalStateException, so a
        // request made then, for example while the activity is stopping, is dropped silently
        // rather than queued.
        if (fragmentManager.isStateSaved) return
        with(fragmentManager.beginTransaction()) {
            // Slide animations are set only when the destination fragment reports
            // isDisplayToolbar; otherwise the default transition is used. The four ids are enter,
            // exit, pop-enter and pop-exit, in that order.
            if (fragment.isDisplayToolbar) {
                setCustomAnimations(
                    R.anim.ftv_login_slide_in_right,
                    R.anim.ftv_login_slide_out_left,
                    R.anim.ftv_login_slide_in_left,
                    android.R.anim.slide_out_right
                )
            }
            // Each shared view is registered under its own transitionName, so the destination must
            // give its matching view the same name for the two to be paired.
            view?.let { addSharedElement(it, it.transitionName) }
            secondView?.let { addSharedElement(it, it.transitionName) }
            // When false, the screen being replaced gets no back-stack entry, so navigateUp cannot
            // return to this state; goToCatchUpForm always takes this path.
            if (addToBackstack) {
                addToBackStack(fragment.getFragmentTag())
            }
            // The same tag names both the back-stack entry and the fragment in the container.
            replace(layoutId, fragment, fragment.getFragmentTag())
            // commit() is asynchronous, so the new fragment is not yet attached when goToFragment
            // returns.
            commit()
        }
    }

    /**
     * Blocked account, landing, register and update user rely on goToFragment's default, so they
     * always add a back-stack entry, while connect and the password screens let the caller choose.
     */
    override fun goToBlockedAccount(userMail: String, view: View?, secondView: View?) {
        goToFragment(
            fragment = BlockedAccountFragment().apply {
                arguments = defineArgument(mail = userMail)
            },
            view = view,
            secondView = secondView
        )
    }

    /**
     * The arguments set by newInstance are fed back into defineArgument as bundle, so they are
     * kept rather than replaced as in the other destinations.
     */
    override fun goToCatchUpForm(token: Token, view: View?) {
        goToFragment(
            fragment = CatchUpFormFragment.newInstance(token).apply {
                arguments = defineArgument(bundle = arguments)
            },
            view = view,
            addToBackstack = false
        )
    }

    override fun goToConnect(
        userMail: String,
        view: View?,
        secondView: View?,
        addToBackstack: Boolean
    ) {
        goToFragment(
            fragment = ConnectFragment().apply {
                arguments = defineArgument(mail = userMail)
            },
            view = view,
            secondView = secondView,
            addToBackstack = addToBackstack
        )
    }

    override fun goToForgetPasswordReset(view: View?, secondView: View?, addToBackstack: Boolean) {
        goToFragment(
            fragment = ResetPasswordStepPasswordFragment().apply {
                arguments = defineArgument()
            },
            view = view,
            secondView = secondView,
            addToBackstack = addToBackstack
        )
    }

    override fun goToForgottenPasswordMail(
        userMail: String,
        view: View?,
        secondView: View?,
        addToBackstack: Boolean
    ) {
        goToFragment(
            fragment = ResetPasswordStepMailFragment().apply {
                arguments = defineArgument(mail = userMail)
            },
            view = view,
            secondView = secondView,
            addToBackstack = addToBackstack
        )
    }

    override fun goToLanding(view: View?, secondView: View?) {
        goToFragment(
            fragment = LandingFragment().apply {
                arguments = defineArgument()
            },
            view = view,
            secondView = secondView
        )
    }

    override fun goToRegister(userMail: String, view: View?, secondView: View?) {
        goToFragment(
            fragment = RegisterFragment().apply {
                arguments = defineArgument(mail = userMail)
            },
            view = view,
            secondView = secondView
        )
    }

    override fun goToUpdateUser(view: View?, secondView: View?) {
        goToFragment(
            fragment = MyAccountFragment().apply {
                arguments = defineArgument()
            },
            view = view,
            secondView = secondView
        )
    }

    /**
     * Pops the latest entry added with addToBackstack true; the pop is asynchronous and does
     * nothing when the stack is empty.
     */
    override fun navigateUp() {
        fragmentManager.popBackStack()
    }

}
