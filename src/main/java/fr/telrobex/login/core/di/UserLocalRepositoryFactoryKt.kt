/*
 * Builds a new UserLocalRepository on each call, over the user DAO of the LoginDatabase instance
 * obtained with the application context.
 */
@file:JvmName("UserLocalRepositoryFactoryKt")

package fr.telrobex.login.core.di

import android.content.Context

import fr.telrobex.login.core.data.libs.room.LoginDatabase
import fr.telrobex.login.core.data.register.local.UserLocalRepository
import fr.telrobex.login.core.data.register.local.UserLocalRepositoryImpl

fun userLocalRepositoryFactory(context: Context): UserLocalRepository {
    return UserLocalRepositoryImpl(
        LoginDatabase.getInstance(context.applicationContext).userDao()
    )
}
