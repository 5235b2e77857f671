/*
 * Assembles a TokenRepository from its parts. The token, user and event DAOs and the login
 * repository come from LoginDatabase.getInstance with the application context. The renewal service
 * is created from the Retrofit instance the context provides. The public-id repository is the
 * shared one from PublicIdRepositoryFactory.
 */
@file:JvmName("TokenRepositoryFactoryKt")

package fr.telrobex.login.core.di

import android.content.Context

import androidx.work.WorkManager

import fr.telrobex.login.core.data.libs.retrofit.getRetrofitWithCacheNotEnabled
import fr.telrobex.login.core.data.libs.room.LoginDatabase
import fr.telrobex.login.core.data.register.local.LoginRepositoryImpl
import fr.telrobex.login.core.data.register.local.TokenRenewApiService
import fr.telrobex.login.core.data.register.local.TokenRepository
import fr.telrobex.login.core.data.register.local.TokenRepositoryImpl
import fr.telrobex.login.core.data.security.JWTUtils
import fr.telrobex.login.core.login.common.TimeUtilsImpl
import fr.telrobex.login.core.transformer.RoomTokenTransformer

internal fun tokenRepositoryFactory(context: Context): TokenRepository {
    val tokenDao = LoginDatabase.getInstance(context.applicationContext).tokenDao()
    val userDao = LoginDatabase.getInstance(context.applicationContext).userDao()
    val tokenRenewService =
        context.getRetrofitWithCacheNotEnabled().create(TokenRenewApiService::class.java)

    return TokenRepositoryImpl(
        tokenDao,
        userDao,
        tokenRenewService,
        TimeUtilsImpl(),
        LoginRepositoryImpl(LoginDatabase.getInstance(context.applicationContext)),
        PublicIdRepositoryFactory.getPublicIdService(WorkManager.getInstance(context)),
        LoginDatabase.getInstance(context.applicationContext).eventDao(),
        RoomTokenTransformer(JWTUtils())
    )
}
