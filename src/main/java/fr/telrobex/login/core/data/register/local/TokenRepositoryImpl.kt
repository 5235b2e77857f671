/*
 * Keeps the stored login token usable. It reads the token from the local token table, renews it
 * through the remote service when its access part has expired, and writes renewed tokens back. The
 * remote calls use callbacks and are turned into suspend functions with suspendCoroutine, so each
 * callback must resume its continuation exactly once. getRoomToken is the shared path for logout,
 * token lookup and refresh-token extension, and its expiry check may renew and re-store the token.
 * When no token is stored, or renewal reports error code "00016", tokenExpired clears the login
 * tables and records an event state that later calls read back.
 */
package fr.telrobex.login.core.data.register.local

import androidx.lifecycle.LiveData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.data.event.EventDisplayState
import fr.telrobex.login.core.data.event.EventState
import fr.telrobex.login.core.data.libs.room.dao.EventDao
import fr.telrobex.login.core.data.libs.room.dao.TokenDao
import fr.telrobex.login.core.data.libs.room.dao.UserDao
import fr.telrobex.login.core.data.model.RoomToken
import fr.telrobex.login.core.data.model.getPublicIdFormatted
import fr.telrobex.login.core.domain.Token
import fr.telrobex.login.core.login.common.TimeUtils
import fr.telrobex.login.core.service.PublicIdRepository
import fr.telrobex.login.core.transformer.RoomTokenTransformer
import fr.telrobex.login.core.utils.tracking.LoginTrackingError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TokenRepositoryImpl(
    private val tokenDao: TokenDao,
    private val userDao: UserDao,
    private val service: TokenRenewApiService,
    private val timeUtils: TimeUtils,
    private val loginDatabase: LoginRepository,
    private val publicIdServiceRepository: PublicIdRepository,
    private val eventRepository: EventDao,
    private val transformer: RoomTokenTransformer
) : TokenRepository {

    companion object {
        @Deprecated("added the real cause of the error, keep for simulate case")
        private const val noMoreAvailability = 42
    }

    override suspend fun updateRefreshTokenValidity() {
        // Passing true skips the public id sync and passes fromService as true to renewToken if
        // the access token has expired.
        getRoomToken(skipRefreshTokenExpiration = true)?.let { currentToken ->
            updateRefreshTokenValidityWeb(
                refreshToken = currentToken.refresh_token,
                access_tokenFormatted = currentToken.access_tokenFormatted,
                currentToken.userId
            )?.let {
                // Only a non-null response body is converted to the domain form and stored, so a
                // failed call leaves the stored token unchanged.
                registerToken(transformer.transform(it))
            }
        }
    }

    /**
     * Resolves to the response body on HTTP 200, and that body may itself be null. It resolves to
     * null on any other code or on a network failure, and both non-200 branches, including error
     * code "00016", send the same tracking message.
     */
    override suspend fun updateRefreshTokenValidityWeb(
        refreshToken: String,
        access_tokenFormatted: String,
        userId: String
    ): RoomToken? = suspendCoroutine { continuation ->
        service.updateTokenValidity(
            refreshToken,
            access_tokenFormatted,
            LoginManager.config.product.appProduct,
            userId
        ).enqueue(object :
            Callback<RoomToken> {
            override fun onResponse(call: Call<RoomToken>, response: Response<RoomToken>) {
                val errorCode = getErrorCodeFromJson(response)
                if (response.code() == 200) {
                    continuation.resume(response.body())
                } else if (errorCode == "00016") {
                    LoginManager.sentErrorTracking(
                        LoginTrackingError.RememberMe(
                            "user/remember-me/$userId \n" +
                                    "Code = ${response.code()}\n" +
                                    "body = ${response.body()}"
                        )
                    )
                    continuation.resume(null)
                } else {
                    LoginManager.sentErrorTracking(
                        LoginTrackingError.RememberMe(
                            "user/remember-me/$userId \n" +
                                    "Code = ${response.code()}\n" +
                                    "body = ${response.body()}"
                        )
                    )
                    continuation.resume(null)
                }
            }

            override fun onFailure(call: Call<RoomToken>, t: Throwable) {
                LoginManager.sentErrorTracking(
                    LoginTrackingError.RememberMe("user/remember-me/$userId  \n" + "message = ${t.message}")
                )
                t.printStackTrace()
                // Resuming with null lets the suspended caller continue after a network failure
                // instead of staying suspended.
                continuation.resume(null)
            }
        })
    }

    override suspend fun logoutUser() {
        // Nothing is sent when no token is stored or the expiry check gives null; otherwise the
        // stored or just-renewed token supplies the credentials.
        getRoomToken(skipRefreshTokenExpiration = false)?.apply {
            service.getLogoutUser(
                this.refresh_token,
                this.access_tokenFormatted,
                LoginManager.config.product.appProduct,
                this.userId
            )
        }
    }

    /**
     * Always gives null when the table holds no token, and may change stored state on the way. For
     * example, with no token and a last event of TOKEN_EXPIRED_REDIRECT_NOW it returns at once,
     * while a last event in any state other than NOT_AUTHENTICATED or the two redirect states
     * clears login data and records NOT_AUTHENTICATED first.
     */
    private suspend fun getRoomToken(skipRefreshTokenExpiration: Boolean): RoomToken? {
        // The inner "?: return null" leaves the method when the expiry check fails, so the event
        // branch below runs only when the table holds no token.
        return tokenDao.getLastToken()?.let { token ->
            ensureAccessTokenIsValidForThisToken(token, skipRefreshTokenExpiration)
                ?.also {
                    // The public id sync starts only on the non-skipping path and only when the
                    // stored user has no formatted public id.
                    if (userDao.getUser().getPublicIdFormatted() == null && !skipRefreshTokenExpiration) {
                        // Must sync to get the public id
                        publicIdServiceRepository.launchPublicIdService()
                    }
                }
                ?: return null
        } ?: eventRepository.getLastEvent().also { event ->
            if (event == null || event.currentState == EventState.TOKEN_EXPIRED_REDIRECT_LATER || event.currentState == EventState.TOKEN_EXPIRED_REDIRECT_NOW) {
                return null
            }

            // Checking the last state first means repeated calls with no token clear the tables
            // and insert the NOT_AUTHENTICATED event only once.
            if (event.currentState != EventState.NOT_AUTHENTICATED) {
                tokenExpired(EventState.NOT_AUTHENTICATED)
            }
        }.let { null }
    }

    override suspend fun ensureAccessTokenIsValidForThisToken(
        token: RoomToken,
        skipRefreshTokenExpiration: Boolean
    ): RoomToken? {
        // Only an expired access token leads to a network renewal; a valid one is returned
        // unchanged.
        return if (isTokenExpired(
                token.accessExpiration.toInt(),
                timeUtils.getCurrentTimeInSeconds(),
                42
            )
        ) {
            try {
                // The result is the renewed RoomToken itself, not the transformed copy. When
                // renewal gives null the original expired token is returned, and only a thrown
                // exception makes the result null.
                renewToken(
                    token = token,
                    fromService = skipRefreshTokenExpiration
                )?.also {
                    // The renewed token keeps the previous refresh token
                    it.refresh_token = token.refresh_token

                    // Storing goes through the domain form, which registerToken converts back to
                    // RoomToken before inserting.
                    transformer.transform(it).also { transformedToken ->
                        registerToken(transformedToken)
                    }
                } ?: return token
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            token
        }
    }

    /**
     * Cancels the public id service, clears the login tables through the login repository, then
     * inserts an event whose state getRoomToken reads on later calls when no token is stored.
     */
    override fun tokenExpired(stateIfFailling: EventState) {
        // token expired, stop all services
        publicIdServiceRepository.cancelPublicIdService()
        loginDatabase.clearAllLoginTable()
        eventRepository.insert(
            EventDisplayState(
                currentState = stateIfFailling
            )
        )
    }

    override suspend fun getLastToken(): Token? {
        return tokenDao.getLastToken()?.let { transformer.transform(it) }
    }

    /**
     * Delegates to getRoomToken and converts its result to the domain form; null when no usable
     * token exists.
     */
    override suspend fun getToken(
        skipRefreshTokenExpiration: Boolean,
        eventLiveDataState: EventState
    ): Token? {
        return getRoomToken(skipRefreshTokenExpiration = skipRefreshTokenExpiration)?.let { transformer.transform(it) }
    }

    /**
     * Returns the DAO's LiveData as it is, still in the RoomToken form rather than the domain
     * type.
     */
    override fun getLiveDataToken(): LiveData<RoomToken> {
        return tokenDao.getLiveToken()
    }

    /**
     * Asks the service for new tokens with the refresh token, product and user id only; the
     * response rules are applied in handleRenewTokenReponseCode.
     */
    suspend fun renewToken(
        token: RoomToken,
        fromService: Boolean
    ): RoomToken? = suspendCoroutine { continuation ->
        service.getRenewTokens(
            token.refresh_token,
            LoginManager.config.product.appProduct,
            token.userId
        ).enqueue(object : Callback<RoomToken> {
            override fun onResponse(call: Call<RoomToken>, response: Response<RoomToken>) {
                getErrorCodeFromJson(response).apply {
                    handleRenewTokenReponseCode(
                        response,
                        continuation,
                        this,
                        fromService
                    )
                }
            }

            override fun onFailure(call: Call<RoomToken>, t: Throwable) {
                LoginManager.sentErrorTracking(
                    LoginTrackingError.RenewToken(
                        "user/reconnect/${token.userId}  \n" +
                                "message = ${t.message}"
                    )
                )
                t.printStackTrace()
                // Resuming with null makes ensureAccessTokenIsValidForThisToken fall back to the
                // original token.
                continuation.resume(null)
            }
        })
    }

    /**
     * On 200 the caller gets the body. On any other code the failure is tracked and the caller is
     * resumed with null, and error code "00016" also clears the login state afterwards.
     */
    private fun handleRenewTokenReponseCode(
        response: Response<RoomToken>,
        continuation: Continuation<RoomToken?>,
        errorCode: String?,
        skipRefreshTokenExpiration: Boolean
    ) {
        if (response.code() == 200) {
            continuation.resume(response.body())
        } else if (errorCode == "00016") {
            LoginManager.sentErrorTracking(
                LoginTrackingError.RenewToken(
                    "/user/reconnect/  \n" +
                            "Code = ${response.code()}\n" +
                            "body = ${response.body()}"
                )
            )
            continuation.resume(null)
            response.body().apply {
                // Records TOKEN_EXPIRED_REDIRECT_LATER, so later getRoomToken calls that find no
                // stored token return null without recording another event.
                tokenExpired(EventState.TOKEN_EXPIRED_REDIRECT_LATER)
            }
        } else {
            LoginManager.sentErrorTracking(
                LoginTrackingError.RenewToken(
                    "/user/reconnect/  \n" +
                            "Code = ${response.code()}\n" +
                            "body = ${response.body()}"
                )
            )
            continuation.resume(null)
        }
    }

    /**
     * Converts the domain token back to RoomToken before the DAO insert.
     */
    override suspend fun registerToken(token: Token) {
        tokenDao.insert(transformer.transform(token))
    }
}
