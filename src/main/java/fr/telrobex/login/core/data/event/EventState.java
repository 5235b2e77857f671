/*
 * Lists eight authentication states: unauthenticated, authenticated variants, unwanted login and
 * expired-token redirect timing.
 */
package fr.telrobex.login.core.data.event;

public enum EventState {
    UNWANTED_LOGIN,
    NOT_AUTHENTICATED,
    NOT_AUTHENTICATED_REGISTER_LATER,
    AUTHENTICATED,
    TOKEN_EXPIRED_REDIRECT_NOW,
    TOKEN_EXPIRED_REDIRECT_LATER,
    AUTHENTICATED_AT_REASSUREMENT,
    AUTHENTICATED_AT_KEEP_ME_LOOGED
}
