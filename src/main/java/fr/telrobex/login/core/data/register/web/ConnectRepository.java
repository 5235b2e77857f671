package fr.telrobex.login.core.data.register.web;

import fr.telrobex.login.core.data.model.api.JsonSearchEmail;
import fr.telrobex.login.core.data.model.api.UserLoginDTO;
import fr.telrobex.login.core.data.model.displayable.ConnectDisplayable;

import coroutines.d_2;

public interface ConnectRepository {
    Object connectUser(String app, UserLoginDTO userLoginDTO, d_2<? super ConnectDisplayable> continuation);

    /**
     * Argument order is email then app, the reverse of connectUser, where app comes first.
     */
    Object searchEmail(String email, String app, d_2<? super JsonSearchEmail> continuation);
}
