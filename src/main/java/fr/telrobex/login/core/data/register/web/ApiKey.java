/*
 * Maps each API field name, plus two gender codes, to the exact string form used with the web API.
 */
package fr.telrobex.login.core.data.register.web;

public enum ApiKey {
    KEY_PASSWORD("password"),
    KEY_EMAIL("email"),
    KEY_USERNAME("username"),
    KEY_ZIPCODE("zipCode"),
    KEY_DETAILS("details"),
    KEY_ERROR_CODE("errorCode"),
    KEY_DESCRIPTION("description"),
    // genre
    KEY_MALE_GENDER("m"),
    KEY_FEMALE_GENDER("f");

    private final String value;

    ApiKey(String value) {
        this.value = value;
    }

    /**
     * Returns the string form, which differs from name(): for example, KEY_ZIPCODE yields zipCode.
     */
    public final String getValue() {
        return value;
    }
}
