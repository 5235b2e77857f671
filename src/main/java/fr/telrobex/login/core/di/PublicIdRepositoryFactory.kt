/*
 * Creates one PublicIdServiceRepositoryImpl on first use and returns it on every later call,
 * ignoring any WorkManager passed afterwards.
 */
package fr.telrobex.login.core.di

import androidx.work.WorkManager

import fr.telrobex.login.core.service.PublicIdRepository
import fr.telrobex.login.core.service.PublicIdServiceRepositoryImpl

internal object PublicIdRepositoryFactory {
    private var instance: PublicIdServiceRepositoryImpl? = null

    fun getPublicIdService(workManager: WorkManager): PublicIdRepository {
        if (instance == null) {
            instance = PublicIdServiceRepositoryImpl(workManager)
        }

        return instance!!
    }
}
