/*
 * Implements UserLocalRepository by forwarding getUser and saveUser directly to the injected
 * UserDao, with no caching or transformation.
 */
package fr.telrobex.login.core.data.register.local

import fr.telrobex.login.core.data.libs.room.dao.UserDao
import fr.telrobex.login.core.data.model.User

class UserLocalRepositoryImpl(private val userDao: UserDao) : UserLocalRepository {
    override fun getUser(): User? {
        return userDao.getUser()
    }

    override fun saveUser(user: User) {
        userDao.insert(user)
    }
}
