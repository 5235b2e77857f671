/*
 * Five fixed validation message kinds, one of them NONE.
 */
package fr.telrobex.login.core.utils.validation;

public enum ErrorMessage {
    EMPTY, ERROR_WEB, INCORRECT, INFORMATION, NONE
}
