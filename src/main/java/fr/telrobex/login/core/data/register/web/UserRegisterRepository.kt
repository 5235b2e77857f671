/*
 * Posts a new user for an app and returns the outcome as a RegisterDisplayable.
 */
package fr.telrobex.login.core.data.register.web

import fr.telrobex.login.core.data.model.api.UserRegisterDTO
import fr.telrobex.login.core.data.model.displayable.RegisterDisplayable

interface UserRegisterRepository {
    suspend fun postNewUserAndGetTokenIfSuccess(app: String, userRegisterDTO: UserRegisterDTO): RegisterDisplayable
}
