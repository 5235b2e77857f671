package fr.telrobex.login.core.data.register.local;

import fr.telrobex.login.core.data.model.User;

public interface UserLocalRepository {
    /**
     * Has no continuation parameter, unlike the token and event repositories.
     */
    void saveUser(User user);

    User getUser();
}
