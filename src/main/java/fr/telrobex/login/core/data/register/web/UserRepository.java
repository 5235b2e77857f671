package fr.telrobex.login.core.data.register.web;

import fr.telrobex.login.core.data.DataResult;
import fr.telrobex.login.core.data.model.User;
import fr.telrobex.login.core.data.model.api.CallBackModifyUser;
import fr.telrobex.login.core.data.model.api.UserModification;
import fr.telrobex.login.core.domain.Token;

import coroutines.d_2;

public interface UserRepository {

    Object modifyUser(String app, Token token, UserModification user,
                           d_2<? super CallBackModifyUser> continuation);
    /**
     * getUser wraps the User in DataResult, while modifyUser yields a CallBackModifyUser. Both
     * take the domain Token.
     */
    Object getUser(String app, Token token,
                       d_2<? super DataResult<User>> continuation);
}
