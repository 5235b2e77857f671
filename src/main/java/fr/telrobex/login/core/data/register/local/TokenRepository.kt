package fr.telrobex.login.core.data.register.local

import androidx.lifecycle.LiveData

import fr.telrobex.login.core.data.event.EventState
import fr.telrobex.login.core.data.model.RoomToken
import fr.telrobex.login.core.domain.Token

interface TokenRepository {

    fun getLiveDataToken(): LiveData<RoomToken>

    suspend fun registerToken(output: Token)

    suspend fun getLastToken(): Token?

    suspend fun getToken(doIReconnectIfExpired: Boolean, eventThatCouldBeSend: EventState): Token?

    suspend fun logoutUser()

    suspend fun updateRefreshTokenValidity()

    /**
     * Takes the EventState to report with the expiry, such as a sign-out after a failed reconnect.
     */
    fun tokenExpired(signOutWithReconnectFailure: EventState)

    /**
     * Takes app, userId and remember-me token as arguments, unlike updateRefreshTokenValidity,
     * which takes none.
     */
    suspend fun updateRefreshTokenValidityWeb(app: String, userId: String, rememberMeToken: String): RoomToken?

    suspend fun ensureAccessTokenIsValidForThisToken(token: RoomToken, doIReconnectIfExpired: Boolean): RoomToken?
}
