package fr.telrobex.login.core.data.register.web;

import fr.telrobex.login.core.data.model.displayable.ResetDisplayable;

import coroutines.d_2;

public interface ResetPasswordRepository {

    Object postResetPasswordForThisEmail(String email,
                                              d_2<? super ResetDisplayable> continuation);

    /**
     * The password comes first, then the temporary token. Both are Strings, so swapping them still
     * compiles.
     */
    Object postResetPasswordWithThisPassword(String newPassword,
                                                  String temporaryToken,
                                                  d_2<? super ResetDisplayable> continuation);
}
