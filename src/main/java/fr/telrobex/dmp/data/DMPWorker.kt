/*
 * Sends one tracking event in the background: WorkManager runs doWork, which reads the event and
 * config strings from the input data and hands them to DmpTracker.
 */
package fr.telrobex.dmp.data

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import tracking.DmpTracker

class DMPWorker(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        val event = inputData.getString("fr.telrobex.dmp.event")
        val config = inputData.getString("fr.telrobex.dmp.config")

        // Any exception, including one from a missing input hitting the !!, ends the work as
        // failed, so WorkManager does not retry it.
        return try {
            DmpTracker.sendEvent(config!!, event!!)

            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }
}
