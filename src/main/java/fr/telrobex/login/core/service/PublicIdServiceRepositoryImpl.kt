/*
 * Schedules and cancels the periodic GetPublicIdService worker under one unique name. Each new
 * request id is published through ServiceUIID so that observers can track it.
 */
package fr.telrobex.login.core.service

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

class PublicIdServiceRepositoryImpl(
    private val workManager: WorkManager,
) :
    PublicIdRepository {

    override fun launchPublicIdService() {
        val request = PeriodicWorkRequest.Builder(
            GetPublicIdService::class.java,
            3,
            TimeUnit.MINUTES
        ).build()
        // REPLACE cancels any pending or running work under this name before the new request is
        // enqueued.
        workManager.enqueueUniquePeriodicWork(
            WORK_UNIQUE_ID,
            ExistingPeriodicWorkPolicy.REPLACE,
            request
        )
        ServiceUIID.setUUID(request.id)
    }

    override fun cancelPublicIdService() {
        workManager.cancelUniqueWork(WORK_UNIQUE_ID)
    }

    companion object {
        private const val WORK_UNIQUE_ID = "GetPublicIdService"
    }
}
