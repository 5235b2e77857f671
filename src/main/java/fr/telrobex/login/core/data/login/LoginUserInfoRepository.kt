/*
 * Builds a LoginUserInfoDataStore backed by the TokenDao of the LoginDatabase obtained with the
 * application context.
 */
package fr.telrobex.login.core.data.login

import android.content.Context
import fr.telrobex.login.core.data.libs.room.LoginDatabase

internal fun createLoginUserInfoDataStore(context: Context) =
    LoginUserInfoDataStore(LoginDatabase.getInstance(context.applicationContext).tokenDao())
