/*
 * Shows the current TV programme in a home-screen widget and refreshes it when the programme ends.
 * An update broadcast injects dependencies, runs the use case on the IO scope into metaDataState
 * and starts collecting that state. A successful, non-null result writes the programme and title
 * into the widget whose id onUpdate stored. When an end timestamp is present, it also starts an Rx
 * timer whose firing runs the use case again, closing the loop. onDeleted stops the timer, the
 * collector and the scope, and the companion holds the collector so a new instance can cancel the
 * previous one.
 */
package fr.telrobex.apps.info.presentation.widget.tv

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.result.Result
import app.prefs2.PreferenceStore
import app.resources.withImmutableFlag
import app.utils2.Logger
import app.widget.TvNordeNorDataUseCase
import dagger.android.AndroidInjection
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.data.widget.tv.TvNordeNorDataEntity
import fr.telrobex.apps.info.presentation.main.MainActivity
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class TvWidget : AppWidgetProvider() {

    @Inject
    lateinit var getNordeNorDataUseCase: TvNordeNorDataUseCase

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Starts as Loading, which renders nothing; only a Success changes the screen.
     */
    private val metaDataState = MutableStateFlow<Result<TvNordeNorDataEntity?>>(Result.Loading)
    /**
     * Handle to the pending refresh timer, kept so onDeleted can dispose it.
     */
    private var nordeNorDataSubscription: Disposable? = null

    private fun getNordeNorData() {
        scope.launch {
            metaDataState.value = getNordeNorDataUseCase()
        }
    }

    /**
     * Example: an expirationTimestamp of 1000 becomes 1,000,000 ms, so with the clock at 999,400
     * ms the timer waits 600 ms. An end already in the past is clamped to 0, so the refetch runs
     * at once.
     */
    private fun scheduleRefresh(expirationTimestamp: Long) {
        // The delay is the time left until endTimestamp (epoch seconds, as the API's dates are), in
        // milliseconds. When it fires, the data is fetched again, and a success re-renders and
        // schedules the next refresh.
        val delayMs = (TimeUnit.SECONDS.toMillis(expirationTimestamp) - System.currentTimeMillis()).coerceAtLeast(0L)
        nordeNorDataSubscription = Observable.timer(delayMs, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                Logger.debugWithTag("refresh", "Refresh in $delayMs ms")
            }
            .subscribe({
                getNordeNorData()
            }, {
                // errors are ignored
            })
    }

    private companion object {
        var collectorJob: Job? = null
    }

    private fun subscribeToNordeNorData(context: Context) {
        // Each update broadcast comes to a new instance: the previous one's collector is cancelled,
        // and with it that instance's refresh chain.
        collectorJob?.cancel()
        collectorJob = scope.launch {
            metaDataState.collect { renderTvWidget(context, it) }
        }
    }

    private fun renderTvWidget(context: Context, metaData: Result<TvNordeNorDataEntity?>) {
        when (metaData) {
            is Result.Success -> {
                // Null data leaves the widget as it is and schedules no refresh, so nothing
                // changes until the next update broadcast.
                if (metaData.data == null) return
                val widgetView = RemoteViews(context.packageName, R.layout.layout_widget_tv).also {
                    it.setTextViewText(R.id.body_title, metaData.data.program)
                    it.setTextViewText(R.id.body_description, metaData.data.title)
                }
                val preferences = PreferenceStore(context)
                val widgetId =
                    preferences.readInt("tv_app_widget_id", AppWidgetManager.INVALID_APPWIDGET_ID)
                AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(widgetId, widgetView)
                // Without an end timestamp the refresh chain stops here.
                metaData.data.endTimeStamp?.let { endTimestamp ->
                    scheduleRefresh(endTimestamp.toLong())
                }
            }
            else -> {}
        }
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        nordeNorDataSubscription?.dispose()
        // The collector lives on from the last update's instance, so it is cancelled here too;
        // after cancel, nothing more launches in this instance's scope.
        collectorJob?.cancel()
        scope.cancel()
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Must run before getNordeNorDataUseCase is used.
        AndroidInjection.inject(this, context)
        when (intent.action) {
            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                // The fetch is launched before the collector starts. Because metaDataState is a
                // StateFlow, the collector still receives the result whichever of the two runs
                // first.
                getNordeNorData()
                subscribeToNordeNorData(context)
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        appWidgetIds.forEach { appWidgetId ->
            val intent = Intent(context, MainActivity::class.java).apply {
                action = "live-tv"
            }

            // Request code 0 and an equal intent give every widget id the same PendingIntent.
            val pendingIntent = PendingIntent.getActivity(context, 0, intent, withImmutableFlag(0))
            val widget = RemoteViews(context.packageName, R.layout.layout_widget_tv).apply {
                setOnClickPendingIntent(R.id.rootView, pendingIntent)
            }

            appWidgetManager.updateAppWidget(appWidgetId, widget)

            PreferenceStore(context).let {
                // Only one id is kept, so after the loop it holds the last id passed in.
                it.storeInt("tv_app_widget_id", appWidgetId)
            }
        }
    }
}
