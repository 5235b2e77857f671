/*
 * Maps an API LoginCode to its displayable form.
 */
package fr.telrobex.login.core.data.loginwithcode

import fr.telrobex.login.core.data.model.api.LoginCode
import fr.telrobex.login.core.data.model.displayable.LoginWithCodeDisplayable

class LoginCodeTransformer {
    fun toDisplayable(loginWithCode: LoginCode): LoginWithCodeDisplayable {
        // Each userCode element becomes its own string, and expiresIn is divided by 60, so 600
        // becomes 10; apiCode and interval pass through unchanged.
        return LoginWithCodeDisplayable(
            userCode = loginWithCode.userCode.map { it.toString() },
            apiCode = loginWithCode.apiCode,
            expiresIn = loginWithCode.expiresIn / 60,
            interval = loginWithCode.interval
        )
    }
}
