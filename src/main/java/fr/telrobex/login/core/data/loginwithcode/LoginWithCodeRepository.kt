package fr.telrobex.login.core.data.loginwithcode

import fr.telrobex.login.core.data.model.api.LoginCode
import fr.telrobex.login.core.domain.Token

interface LoginWithCodeRepository {

    suspend fun getCode(app: String?): LoginCode?

    /**
     * Takes the app and the code as Strings and yields a domain Token, not the API JsonToken.
     */
    suspend fun scanApiLogin(app: String?, code: String?): Token?
}
