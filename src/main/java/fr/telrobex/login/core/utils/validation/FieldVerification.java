package fr.telrobex.login.core.utils.validation;

public interface FieldVerification {
    ErrorMessage isValidField(String value);

    int getEditTextId();

    int getMaxLength();

    /**
     * This is a plain int, so every field must supply an empty-value message. The other three
     * getters return Integer and can be null.
     */
    int getErrorMessageEmpty();

    Integer getErrorMessageIncorrect();

    Integer getErrorMessageWeb();

    Integer getErrorMessageInformation();

    public static final Companion COMPANION = Companion.INSTANCE;
    /**
     * Sentinel for getMaxLength. The Companion holds the same -1, and the two copies must stay
     * equal.
     */
    static final int NO_MAX_LENGTH = -1;

    public static final class Companion {
        static final Companion INSTANCE = new Companion();
        public static final int NO_MAX_LENGTH = -1;

        private Companion() {
        }
    }
}
