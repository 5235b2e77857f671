package fr.telrobex.login.core.data.model.displayable.dummy;

public interface DisplayableWithErrorMessage {
    /**
     * Returns the message as an int, not as displayable text.
     */
    int getErrorMessage();
}
