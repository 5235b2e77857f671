/*
 * Declares turning an encoded token string into its decoded string form.
 */
package fr.telrobex.login.core.data.security;

public interface JWT {
    String decoded(String encodedToken);
}
