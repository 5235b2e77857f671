package fr.telrobex.login.core.data.register.local;

import androidx.lifecycle.g0_2;

import fr.telrobex.login.core.data.event.EventState;
import fr.telrobex.login.core.data.model.RoomToken;
import fr.telrobex.login.core.domain.Token;

import r60.c0_2;

import coroutines.d_2;

public interface TokenRepository {

    g0_2<RoomToken> getLiveDataToken();

    Object registerToken(Token output, d_2<? super c0_2> continuation);

    Object getLastToken(d_2<? super Token> continuation);

    Object getToken(boolean doIReconnectIfExpired, EventState eventThatCouldBeSend, d_2<? super Token> continuation);

    Object logoutUser(d_2<? super c0_2> continuation);

    Object updateRefreshTokenValidity(d_2<? super c0_2> continuation);

    /**
     * Takes the EventState to report with the expiry, such as a sign-out after a failed reconnect.
     */
    void tokenExpired(EventState signOutWithReconnectFailure);

    /**
     * Takes app, userId and remember-me token as arguments, unlike updateRefreshTokenValidity,
     * which takes none.
     */
    Object updateRefreshTokenValidityWeb(String app, String userId, String rememberMeToken, d_2<? super RoomToken> continuation);

    Object ensureAccessTokenIsValidForThisToken(RoomToken token, boolean doIReconnectIfExpired, d_2<? super RoomToken> continuation);
}
