/*
 * Implements LoginRepository by calling Room's clearAllTables, which empties every table in
 * LoginDatabase, not just login tables.
 */
package fr.telrobex.login.core.data.register.local

import fr.telrobex.login.core.data.libs.room.LoginDatabase

internal class LoginRepositoryImpl(private val database: LoginDatabase) : LoginRepository {

    override fun clearAllLoginTable() {
        database.clearAllTables()
    }
}
