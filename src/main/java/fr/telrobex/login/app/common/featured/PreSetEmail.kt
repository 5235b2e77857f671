package fr.telrobex.login.app.common.featured

import fr.telrobex.login.app.design.molecule.input.LoginTextInput

/**
 *  Pre-sets the email field when a non-empty user mail is given.
 * */
interface PreSetEmail {

    val email: LoginTextInput

    fun initEmailWith(userMail: String) {
        // An empty mail leaves whatever the field already holds.
        if (userMail != "") {
            email.setText(userMail)
        }
    }
}
