package fr.telrobex.login.core.data.register.web;

import fr.telrobex.login.core.data.model.api.UserRegisterDTO;
import fr.telrobex.login.core.data.model.displayable.RegisterDisplayable;

import coroutines.d_2;

public interface UserRegisterRepository {
    /**
     * The outcome is wrapped in a RegisterDisplayable rather than returned as a RoomToken.
     */
    Object postNewUserAndGetTokenIfSuccess(String app, UserRegisterDTO userRegisterDTO,
                                                d_2<? super RegisterDisplayable> continuation);
}
