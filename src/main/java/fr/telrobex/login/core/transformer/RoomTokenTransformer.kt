/*
 * Converts tokens between the stored RoomToken form and the domain Token, in both directions.
 * Converting to RoomToken decodes the access token through the JWT helper and reads its claims as
 * JSON.
 */
package fr.telrobex.login.core.transformer

import fr.telrobex.login.core.data.model.RoomToken
import fr.telrobex.login.core.data.security.JWT
import fr.telrobex.login.core.domain.Token
import org.json.JSONObject

class RoomTokenTransformer(private val jwtUtils: JWT) {

    fun transform(roomToken: RoomToken): Token {
        return with(roomToken) {
            Token(
                accessToken = access_token,
                refreshToken = refresh_token,
                expireIn = expire_in,
                typeToken = type_token,
                null
            )
        }
    }

    fun transform(token: Token): RoomToken {
        // The decoded payload must parse as a JSON object that has userId and exp keys, because
        // getString throws JSONException when a key is missing.
        jwtUtils.decoded(token.accessToken).let {
            val jsonObject = JSONObject(it)

            return RoomToken(
                access_token = token.accessToken,
                refresh_token = token.refreshToken,
                expire_in = token.expireIn,
                type_token = token.typeToken,
                access_tokenFormatted = "Bearer ${token.accessToken}",
                userId = jsonObject.getString("userId"),
                accessExpiration = jsonObject.getString("exp")
            )
        }
    }
}
