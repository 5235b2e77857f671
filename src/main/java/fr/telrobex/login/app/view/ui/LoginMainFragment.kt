/*
 * Factory functions build each entry screen of the login flow, pack its display options into an
 * arguments Bundle and set the shared SingletonNavigation.loginNavigation before the fragment is
 * handed back to the caller. Every factory except newParagraphFragment writes a screen name, the
 * toolbar flag and the toolbar image id. All of these except newResetPasswordFromDeeplink add a
 * page provenance, and connect and register also carry program and event names. Because each call
 * replaces the navigation held in SingletonNavigation, the most recently built fragment decides
 * which FragmentManager and container later navigation uses.
 */
package fr.telrobex.login.app.view.ui

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import fr.telrobex.login.app.view.MyAccountFragment
import fr.telrobex.login.app.view.UITestFragment
import fr.telrobex.login.app.view.navigation.SingletonNavigation
import fr.telrobex.login.app.view.navigation.newNavigation
import fr.telrobex.login.app.view.ui.landing.LandingFragment
import fr.telrobex.login.app.view.ui.reset.mail.ResetPasswordStepMailFragment
import fr.telrobex.login.app.view.ui.reset.password.ResetPasswordStepPasswordFragment
import fr.telrobex.login.app.view.ui.signin.ConnectFragment
import fr.telrobex.login.app.view.ui.signup.RegisterFragment

/**
 * Serves only as a holder for its companion and has no instance members.
 */
class LoginMainFragment {
    companion object {
        /**
         * Private, unlike the other keys, so the screen name can only be written from here; the
         * other keys are visible outside this class.
         */
        private const val SCREEN_NAME_EXTRA = "screenNameExtra"
        const val USER_MAIL_EXTRA = "userMailExtra"
        const val DISPLAY_TOOLBAR_EXTRA = "isDisplayToolbarExtra"
        const val TOOLBAR_RES_ID_EXTRA = "toolbarImageResIdExtra"
        const val RESET_PASSWORD_TOKEN_EXTRA = "passwordResetTokenExtra"
        const val PAGE_PROVENANCE_EXTRA = "pageProvenanceExtra"
        const val PROGRAM_EXTRA = "programExtra"
        const val EVENT_EXTRA = "eventExtra"

        /**
         * Inside apply the receiver is the new ConnectFragment, so newNavigation is called on it.
         * customRegisterNavigationAction is set on the fragment object rather than put in the
         * Bundle, so it does not survive when the system recreates the fragment from its
         * arguments.
         */
        fun newConnect(
            fragmentManager: FragmentManager,
            @IdRes layoutId: Int,
            displayToolbar: Boolean = true,
            pageProvenance: String? = null,
            @DrawableRes toolbarImageResId: Int,
            customRegisterNavigationAction : (() -> Unit)? = null,
            programName : String? = null,
            eventName : String? = null
        ): ConnectFragment {
            return ConnectFragment().apply {
                arguments = Bundle().apply {
                    putString(SCREEN_NAME_EXTRA, "connect")
                    putBoolean(DISPLAY_TOOLBAR_EXTRA, displayToolbar)
                    putInt(TOOLBAR_RES_ID_EXTRA, toolbarImageResId)
                    // putString accepts null, so an absent provenance is stored as a null entry
                    // under the key rather than being left out.
                    putString(PAGE_PROVENANCE_EXTRA, pageProvenance)
                    putString(PROGRAM_EXTRA, programName)
                    putString(EVENT_EXTRA, eventName)
                }
                // Set after the arguments, so global navigation now targets this caller's manager
                // and container until another factory is called and replaces it.
                SingletonNavigation.loginNavigation = newNavigation(fragmentManager, layoutId)
                this.customRegisterNavigationAction = customRegisterNavigationAction
            }
        }

        /**
         * Internal, so it can only be called from this module, the same as newRegister and
         * newResetPasswordFromMail.
         */
        internal fun newLanding(
            fragmentManager: FragmentManager,
            @IdRes layoutId: Int,
            displayToolbar: Boolean = true,
            pageProvenance: String? = null,
            @DrawableRes toolbarImageResId: Int
        ): LandingFragment {
            return LandingFragment().apply {
                arguments = Bundle().apply {
                    putString(SCREEN_NAME_EXTRA, "register")
                    putBoolean(DISPLAY_TOOLBAR_EXTRA, displayToolbar)
                    putInt(TOOLBAR_RES_ID_EXTRA, toolbarImageResId)
                    putString(PAGE_PROVENANCE_EXTRA, pageProvenance)
                }
                SingletonNavigation.loginNavigation = newNavigation(fragmentManager, layoutId)
            }
        }

        fun newMyAccount(
            fragmentManager: FragmentManager,
            @IdRes layoutId: Int,
            displayToolbar: Boolean = true,
            pageProvenance: String? = null,
            @DrawableRes toolbarImageResId: Int
        ): MyAccountFragment {
            return MyAccountFragment().apply {
                arguments = Bundle().apply {
                    putString(SCREEN_NAME_EXTRA, "my_account")
                    putBoolean(DISPLAY_TOOLBAR_EXTRA, displayToolbar)
                    putInt(TOOLBAR_RES_ID_EXTRA, toolbarImageResId)
                    putString(PAGE_PROVENANCE_EXTRA, pageProvenance)
                }
                SingletonNavigation.loginNavigation = newNavigation(fragmentManager, layoutId)
            }
        }

        /**
         * Builds no arguments Bundle. Because also binds the new fragment as it rather than this,
         * newNavigation is called on it explicitly.
         */
        fun newParagraphFragment(
            fragmentManager: FragmentManager,
            @IdRes layoutId: Int
        ): UITestFragment {
            return UITestFragment().also {
                // As in the other factories, this overwrites any navigation that an earlier
                // factory call set.
                SingletonNavigation.loginNavigation = it.newNavigation(fragmentManager, layoutId)
            }
        }

        internal fun newRegister(
            fragmentManager: FragmentManager,
            @IdRes layoutId: Int,
            displayToolbar: Boolean = true,
            pageProvenance: String? = null,
            @DrawableRes toolbarImageResId: Int,
            programName : String? = null,
            eventName : String? = null
        ): RegisterFragment {
            return RegisterFragment().apply {
                arguments = Bundle().apply {
                    putString(SCREEN_NAME_EXTRA, "register")
                    putBoolean(DISPLAY_TOOLBAR_EXTRA, displayToolbar)
                    putInt(TOOLBAR_RES_ID_EXTRA, toolbarImageResId)
                    putString(PAGE_PROVENANCE_EXTRA, pageProvenance)
                    putString(PROGRAM_EXTRA, programName)
                    putString(EVENT_EXTRA, eventName)
                }
                SingletonNavigation.loginNavigation = newNavigation(fragmentManager, layoutId)
            }
        }

        /**
         * The deeplink id is stored as the reset token and no page provenance is written, so
         * getString on that key returns null for this screen.
         */
        fun newResetPasswordFromDeeplink(
            fragmentManager: FragmentManager,
            @IdRes layoutId: Int,
            deepLinkId: String,
            displayToolbar: Boolean = true,
            @DrawableRes toolbarImageResId: Int
        ): ResetPasswordStepPasswordFragment {
            return ResetPasswordStepPasswordFragment().apply {
                arguments = Bundle().apply {
                    putString(SCREEN_NAME_EXTRA, "screen_name_reset_password")
                    putBoolean(DISPLAY_TOOLBAR_EXTRA, displayToolbar)
                    putInt(TOOLBAR_RES_ID_EXTRA, toolbarImageResId)
                    putString(RESET_PASSWORD_TOKEN_EXTRA, deepLinkId)
                }
                SingletonNavigation.loginNavigation = newNavigation(fragmentManager, layoutId)
            }
        }
        /**
         * The mail step starts with no mail in its arguments; only the toolbar and provenance
         * settings are passed.
         */
        internal fun newResetPasswordFromMail(
            fragmentManager: FragmentManager,
            @IdRes layoutId: Int,
            displayToolbar: Boolean = true,
            pageProvenance: String? = null,
            @DrawableRes toolbarImageResId: Int
        ): ResetPasswordStepMailFragment {
            return ResetPasswordStepMailFragment().apply {
                arguments = Bundle().apply {
                    putString(SCREEN_NAME_EXTRA, "screen_reset_password_from_mail")
                    putBoolean(DISPLAY_TOOLBAR_EXTRA, displayToolbar)
                    putInt(TOOLBAR_RES_ID_EXTRA, toolbarImageResId)
                    putString(PAGE_PROVENANCE_EXTRA, pageProvenance)
                }
                SingletonNavigation.loginNavigation = newNavigation(fragmentManager, layoutId)
            }
        }
    }
}
