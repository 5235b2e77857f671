/*
 * Saves a User locally and reads it back; getUser may give null.
 */
package fr.telrobex.login.core.data.register.local

import fr.telrobex.login.core.data.model.User

interface UserLocalRepository {
    fun saveUser(user: User)

    fun getUser(): User?
}
