/*
 * Remote user calls for an app, both made with the user's Token: modifyUser returns a
 * CallBackModifyUser, and getUser wraps a possibly null User in a DataResult.
 */
package fr.telrobex.login.core.data.register.web

import fr.telrobex.login.core.data.DataResult
import fr.telrobex.login.core.data.model.User
import fr.telrobex.login.core.data.model.api.CallBackModifyUser
import fr.telrobex.login.core.data.model.api.UserModification
import fr.telrobex.login.core.domain.Token

interface UserRepository {

    suspend fun modifyUser(app: String, token: Token, user: UserModification): CallBackModifyUser
    suspend fun getUser(app: String, token: Token): DataResult<User?>
}
