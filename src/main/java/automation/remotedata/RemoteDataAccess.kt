package automation.remotedata

import android.content.Context
import cache.Network
import com.urbanairship.UALog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import pool.Consumer
import remotedata.HeadlineViewModel
import remotedata.PermissionNotificationBinding
import remotedata.RemoteDataSource
import remotedata.TrackingEvent2
import app.util.CoroutineScopeHolder

/**
 * Wraps all remote data access needed for automation.
 */
internal open class RemoteDataAccess constructor(
    private val context: Context,
    private val remoteData: HeadlineViewModel,
    private val network: Network,
    private val coroutineDispatcher: CoroutineDispatcher
) {

    /**
     * SupervisorJob keeps one failed subscription or refresh wait from cancelling the other jobs
     * launched on this scope.
     */
    private val scope: CoroutineScope = CoroutineScope(coroutineDispatcher + SupervisorJob())

    constructor(context: Context, remoteData: HeadlineViewModel) : this(
        context, remoteData, Network(), CoroutineScopeHolder.instance.createSerialScope()
    )

    /**
     * Attempts to refresh remote data if outdated.
     *
     * @param trigger The trigger.
     * @return `false` if [isOutdated] is `false`, `true` if the source is up to date,
     * otherwise the result of [isOutdated] after the refresh attempt.
     */
    open fun bestEffortRefresh(trigger: TrackingEvent2?): Boolean {
        val source = trigger?.source ?: RemoteDataSource.APP
        // Blocks the calling thread until the check and any refresh finish, so the caller gets a
        // settled answer.
        return runBlocking(this.coroutineDispatcher) {
            if (!isOutdated(trigger)) {
                return@runBlocking false
            }

            if (remoteData.getStatus(source) == HeadlineViewModel.Status.UP_TO_DATE) {
                return@runBlocking true
            }

            // A refresh is only tried with a network; without one the result is just the outdated
            // check again.
            if (this@RemoteDataAccess.network.isNetworkAvailable(context = context)) {
                remoteData.refresh(source = source)
            }

            // Checked again after the refresh, so true here means the trigger is still outdated.
            isOutdated(trigger = trigger)
        }
    }

    open fun isOutdated(trigger: TrackingEvent2?): Boolean {
        // A null trigger is never outdated.
        return trigger != null && remoteData.isOutdated(trigger = trigger)
    }

    open fun notifyOutdated(trigger: TrackingEvent2?) {
        UALog.v { "Refreshing outdated remoteDataInfo $trigger" }
        // The log line runs even for a null trigger, which is then ignored.
        if (trigger == null) {
            return
        }
        runBlocking(this@RemoteDataAccess.coroutineDispatcher) {
            remoteData.notifyOutdated(trigger = trigger)
        }
    }

    /**
     * Check if automation needs to refresh remote data before proceeding.
     * @param trigger The trigger.
     * @return `true` if we need to refresh, otherwise `false`.
     */
    open fun needsRefresh(trigger: TrackingEvent2?): Boolean {
        val isOutdated = isOutdated(trigger = trigger)
        if (!isOutdated) {
            return false
        }

        // A trigger without a source falls back to the app source, as in the other methods.
        val source = trigger?.source ?: RemoteDataSource.APP

        // Stale data counts as usable; only OUT_OF_DATE asks for a refresh.
        return when (remoteData.getStatus(source = source)) {
            HeadlineViewModel.Status.UP_TO_DATE,
            HeadlineViewModel.Status.STALE -> false
            HeadlineViewModel.Status.OUT_OF_DATE -> true
        }
    }

    /**
     * Subscribes to remote data changes.
     *
     * @param onUpdate Callback to handle remote data updates.
     * @return The subscription handle.
     */
    open fun subscribe(onUpdate: Consumer<List<PermissionNotificationBinding>>): Subscription {
        // Collection runs until the returned subscription cancels this job.
        val job = scope.launch {
            remoteData.observe("in_app_messages")
                .collect { onUpdate.accept(it) }
        }
        return Subscription { job.cancel() }
    }

    /**
     * Waits for remote data to do a full refresh.
     *
     * @param trigger The trigger that requires the refresh.
     * @param runnable Callback when the data is finished refreshing.
     */
    open fun waitFullRefresh(trigger: TrackingEvent2?, runnable: Runnable) {
        val source = trigger?.source ?: RemoteDataSource.APP

        // Returns at once; the runnable runs on this scope only after the full refresh wait
        // completes.
        scope.launch {
            remoteData.waitForFullRefresh(source = source)
            runnable.run()
        }
    }
}
