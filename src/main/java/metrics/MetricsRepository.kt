package metrics

/** The app's audience metrics: Chartbeat page views, Adjust launch milestones, media metrics. */
interface MetricsRepository {
    fun trackView(path: String?, title: String?)

    suspend fun sendMediaMetric()

    fun onLaunch()
}
