/*
 * Sends a user's missing fields with their token and returns the form's callback.
 */
package fr.telrobex.login.core.data.catchupform

import fr.telrobex.login.core.domain.MissingFields
import fr.telrobex.login.core.domain.Token

interface CatchUpFormRepository {
    suspend fun sendForm(token: Token, missingFields: MissingFields): CallBackCatchUpForm
}
