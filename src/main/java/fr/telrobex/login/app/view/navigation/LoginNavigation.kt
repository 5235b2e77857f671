/*
 * Declares the screen transitions of the login flow, together with the toolbar flag, user mail and
 * password reset token that implementations carry between screens. Most destinations accept up to
 * two optional associated views and an email that defaults to one shared constant.
 */
package fr.telrobex.login.app.view.navigation

import android.view.View
import fr.telrobex.login.core.domain.Token

interface LoginNavigation {
    fun navigateUp()
    val isDisplayToolbar: Boolean
    fun goToUpdateUser(
        associatedView1: View? = null,
        associatedView2: View? = null
    )

    fun goToLanding(
        associatedView1: View? = null,
        associatedView2: View? = null
    )

    /**
     * This screen is added to the back stack by default, while goToForgottenPasswordMail defaults
     * to leaving its screen off it.
     */
    fun goToConnect(
        userMail: String = no_default_email,
        associatedView1: View? = null,
        associatedView2: View? = null,
        addToBackstack: Boolean = true
    )

    fun goToRegister(
        userMail: String = no_default_email,
        associatedView1: View? = null,
        associatedView2: View? = null
    )

    /**
     * This is the only transition that requires a Token, and its view parameter, named bundle, has
     * no default.
     */
    fun goToCatchUpForm(
        token: Token,
        bundle: View?
    )



    /**
     * Unlike goToConnect, this defaults to leaving the screen off the back stack.
     */
    fun goToForgetPasswordReset(
        associatedView1: View? = null,
        associatedView2: View? = null,
        addToBackstack: Boolean = false
    )

    val passwordResetToken: String

    val userMail: String

    fun goToBlockedAccount(
        userMail: String = no_default_email,
        associatedView1: View ? = null,
        associatedView2: View ? = null
    )

    fun goToForgottenPasswordMail(
        userMail: String = no_default_email,
        associatedView1: View ? = null,
        associatedView2: View ? = null,
        addToBackstack: Boolean = false
    )

    companion object {
        private const val no_default_email = ""
    }


}
