package fr.telrobex.login.core.data.loginwithcode

import fr.telrobex.login.core.data.model.api.LoginCode
import fr.telrobex.login.core.domain.Token

interface LoginWithCodeRepository {

    suspend fun getCode(app: String?): LoginCode?

    /**
     * Takes the code and the app as Strings and yields a domain Token, not the API JsonToken.
     */
    suspend fun scanApiLogin(apiCode: String?, clientId: String?): Token?
}
