/*
 * Copies the five JsonToken API fields into a domain Token in access, refresh, expire, type, reg
 * order.
 */
package fr.telrobex.login.core.data.transformer

import fr.telrobex.login.core.data.model.api.JsonToken
import fr.telrobex.login.core.domain.Token

class JsonTokenTransformer {
    fun transform(jsonToken: JsonToken): Token {
        return Token(
            jsonToken.access_token,
            jsonToken.refresh_token,
            jsonToken.expire_in,
            jsonToken.type_token,
            jsonToken.reg_token
        )
    }
}
