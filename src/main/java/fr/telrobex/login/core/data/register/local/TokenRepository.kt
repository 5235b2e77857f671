/*
 * Holds the user's stored token: it registers it, reads it back, renews or revokes it, and reports
 * expiry through an EventState.
 */
package fr.telrobex.login.core.data.register.local

import androidx.lifecycle.LiveData

import fr.telrobex.login.core.data.event.EventState
import fr.telrobex.login.core.data.model.RoomToken
import fr.telrobex.login.core.domain.Token

interface TokenRepository {

    /**
     * LiveData of the stored RoomToken, not of the domain Token.
     */
    fun getLiveDataToken(): LiveData<RoomToken>

    suspend fun registerToken(output: Token)

    /**
     * Unlike getToken, it takes no reconnect flag and no event.
     */
    suspend fun getLastToken(): Token?

    suspend fun getToken(doIReconnectIfExpired: Boolean, eventThatCouldBeSend: EventState): Token?

    suspend fun logoutUser()

    suspend fun updateRefreshTokenValidity()

    /**
     * Not suspending; like getToken, it takes the EventState to report.
     */
    fun tokenExpired(signOutWithReconnectFailure: EventState)

    /**
     * Takes the refresh token, the formatted access token and the userId, unlike
     * updateRefreshTokenValidity, which takes none.
     */
    suspend fun updateRefreshTokenValidityWeb(refreshToken: String, access_tokenFormatted: String, userId: String): RoomToken?

    suspend fun ensureAccessTokenIsValidForThisToken(token: RoomToken, doIReconnectIfExpired: Boolean): RoomToken?
}
