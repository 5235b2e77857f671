/*
 * Reads the newest token from TokenDao and reduces it to a LoginUser. With no token, userId is
 * null and isConnected is false.
 */
package fr.telrobex.login.core.data.login

import android.util.Log
import fr.telrobex.login.core.data.libs.room.dao.TokenDao

internal class LoginUserInfoDataStore(val tokenDao: TokenDao) {
    fun getLastToken(): LoginUser {
        Log.d("Login", "LoginUserInfoDataStore getLastToken")
        val lastKnownToken = tokenDao.getLastToken()
        return LoginUser(lastKnownToken?.userId, lastKnownToken != null)
    }
}
