/*
 * Starts a password reset for an email, then sets the new password with a temporary token; both
 * return a ResetDisplayable.
 */
package fr.telrobex.login.core.data.register.web

import fr.telrobex.login.core.data.model.displayable.ResetDisplayable

interface ResetPasswordRepository {

    suspend fun postResetPasswordForThisEmail(email: String): ResetDisplayable

    suspend fun postResetPasswordWithThisPassword(newPassword: String,
                                                  temporaryToken: String): ResetDisplayable
}
