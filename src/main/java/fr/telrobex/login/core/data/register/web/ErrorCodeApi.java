/*
 * Holds API error codes as string constants, so callers compare them with equals against a string
 * code rather than as numbers.
 */
package fr.telrobex.login.core.data.register.web;

public final class ErrorCodeApi {

    /**
     * With the private constructor, this is the only instance, though every constant is static and
     * reachable without it.
     */
    public static final ErrorCodeApi INSTANCE = new ErrorCodeApi();
    private ErrorCodeApi() { }

    /**
     * The one negative code; every other value here is a five-digit string.
     */
    public static final String ERROR_CODE_UNKNOWN = "-1";
    public static final String ERROR_CODE_EMAIL_BLACKLISTED = "10042";
    public static final String ERROR_CODE_EMAIL_INVALID = "30001";
    public static final String ERROR_CODE_WRONG_PASSWORD = "30003";

    public static final String ERROR_CODE_TOO_YOUNG = "30005";
    public static final String ERROR_CODE_TOO_MUCH_ATTEMPTS = "30004";
    public static final String ERROR_CODE_RESET_PASSWORD_MAIL1 = "70001";
    public static final String ERROR_CODE_RESET_PASSWORD_MAIL2 = "70002";
    public static final String ERROR_CODE_RESET_PASSWORD_TOKEN_EXPIRED = "80002";
}
