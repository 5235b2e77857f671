package fr.telrobex.login.core.data.catchupform;

import fr.telrobex.login.core.domain.MissingFields;
import fr.telrobex.login.core.domain.Token;

import coroutines.d_2;

/**
 * Submits the registration fields still missing, sent with the given token.
 */
public interface CatchUpFormRepository {
    Object sendForm(Token token, MissingFields missingFields, d_2<? super CallBackCatchUpForm> continuation);
}
