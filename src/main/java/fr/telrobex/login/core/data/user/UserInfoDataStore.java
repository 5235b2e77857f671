/*
 * Declares a source that supplies a User without taking arguments.
 */
package fr.telrobex.login.core.data.user;

import fr.telrobex.login.core.data.model.User;

public interface UserInfoDataStore {
    User getUser();
}
