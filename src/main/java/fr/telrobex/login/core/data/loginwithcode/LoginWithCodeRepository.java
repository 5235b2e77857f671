package fr.telrobex.login.core.data.loginwithcode;

import fr.telrobex.login.core.data.model.api.LoginCode;
import fr.telrobex.login.core.domain.Token;

import coroutines.d_2;

public interface LoginWithCodeRepository {

    Object getCode(String app,
                   d_2<? super LoginCode> continuation);

    /**
     * Takes the app and the code as Strings and yields a domain Token, not the API JsonToken.
     */
    Object scanApiLogin(String app, String code, d_2<? super Token> continuation);
}
