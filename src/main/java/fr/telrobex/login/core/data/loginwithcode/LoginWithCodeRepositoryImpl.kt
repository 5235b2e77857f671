/*
 * Fetches a login code from LoginWithCodeApi, then exchanges the API code for a Token. Each call
 * returns null on any Exception.
 */
package fr.telrobex.login.core.data.loginwithcode

import fr.telrobex.login.core.data.model.api.ScanCodeRequest
import fr.telrobex.login.core.data.transformer.JsonTokenTransformer
import fr.telrobex.login.core.domain.Token

class LoginWithCodeRepositoryImpl(
    private val api: LoginWithCodeApi,
    private val jsonTokenTransformer: JsonTokenTransformer,
) : LoginWithCodeRepository {

    /**
     * The clientId is sent as the offer parameter.
     */
    override suspend fun getCode(clientId: String?) = try {
        api.getLoginWithCode(offer = clientId)
    } catch (exception: Exception) {
        null
    }

    override suspend fun scanApiLogin(apiCode: String?, clientId: String?): Token? = try {
        // A null response also gives null; otherwise JsonTokenTransformer converts it.
        api.scanApiLogin(clientId, ScanCodeRequest(apiCode))?.let(jsonTokenTransformer::transform)
    } catch (exception: Exception) {
        null
    }
}
