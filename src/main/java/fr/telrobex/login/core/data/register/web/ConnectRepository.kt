package fr.telrobex.login.core.data.register.web

import fr.telrobex.login.core.data.model.api.JsonSearchEmail
import fr.telrobex.login.core.data.model.api.UserLoginDTO
import fr.telrobex.login.core.data.model.displayable.ConnectDisplayable

interface ConnectRepository {
    suspend fun connectUser(app: String, userLoginDTO: UserLoginDTO): ConnectDisplayable

    /**
     * Argument order is email then app, the reverse of connectUser, where app comes first.
     */
    suspend fun searchEmail(email: String, app: String): JsonSearchEmail
}
