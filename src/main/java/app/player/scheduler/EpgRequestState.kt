package app.player.scheduler

/**
 * State of the requests for a live video's programme guide (broadcast times): a failed request
 * may be retried up to [MAX_FAILURES] times, unless the gateway's answer says a retry is useless.
 */
class EpgRequestState {

    enum class Status { IDLE, REQUESTING, SUCCESS, ERROR, GIVE_UP }

    var status: Status = Status.IDLE
    var lastUpdated: Long = 0L
        private set
    private var failures = 0

    fun succeed() {
        status = Status.SUCCESS
        failures = 0
        lastUpdated = System.currentTimeMillis()
    }

    /** A retryable failure (a timeout, a network error) leaves room for another request. */
    fun fail(retryable: Boolean = true) {
        failures++
        lastUpdated = System.currentTimeMillis()
        status = if (retryable && failures < MAX_FAILURES) Status.ERROR else Status.GIVE_UP
    }

    fun canRetry(): Boolean = status != Status.GIVE_UP

    /** Whether the guide was fetched (FtvPlayerManager's isEpgRetrieved: the trackers start a live at once). */
    fun isFetching(): Boolean = status == Status.SUCCESS

    fun isValid(): Boolean = status != Status.IDLE && status != Status.GIVE_UP

    fun reset() {
        status = Status.IDLE
        failures = 0
        lastUpdated = 0L
    }

    companion object {
        const val MAX_FAILURES = 3
    }
}
