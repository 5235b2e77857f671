package fr.telrobex.login.core.data.register.web

import fr.telrobex.login.core.data.model.api.JsonSearchEmail
import fr.telrobex.login.core.data.model.api.UserLoginDTO
import fr.telrobex.login.core.data.model.displayable.ConnectDisplayable

interface ConnectRepository {
    suspend fun connectUser(app: String, userLoginDTO: UserLoginDTO): ConnectDisplayable

    /**
     * As in connectUser, the app comes first, then the email to look up.
     */
    suspend fun searchEmail(app: String, email: String): JsonSearchEmail
}
