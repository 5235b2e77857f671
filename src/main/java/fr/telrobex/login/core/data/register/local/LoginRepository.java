/*
 * Declares one operation that clears the whole login table; implementations decide how.
 */
package fr.telrobex.login.core.data.register.local;

public interface LoginRepository {
    void clearAllLoginTable();
}
