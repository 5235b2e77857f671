/*
 * Shows live radio metadata in a home-screen widget. On an update broadcast, super.onReceive first
 * dispatches onUpdate, which makes a tap open MainActivity with the "live-radio" action and stores
 * the widget id. Dependencies are then injected, the player is asked to fetch live metadata, and
 * the metadata flow is collected into the stored widget's title and description. The collector job
 * sits in the companion so that a later broadcast, handled by a new instance, can cancel the
 * previous collector.
 */
package fr.telrobex.apps.info.presentation.widget.radio

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.player.control.PlayerEventFlowProxy
import app.player.control.PlayerPrepareAction
import app.player.model.NordeNorDto
import app.prefs2.PreferenceStore
import app.resources.withImmutableFlag
import dagger.android.AndroidInjection
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.main.MainActivity
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class RadioWidget : AppWidgetProvider() {

    @Inject
    lateinit var launchNordeNorDataUseCase: PlayerPrepareAction

    @Inject
    lateinit var getNordeNorDataUseCase: PlayerEventFlowProxy

    /**
     * SupervisorJob keeps one failed collector from cancelling the scope, and Main.immediate runs
     * rendering on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    private companion object {
        var collectorJob: Job? = null
    }

    private fun subscribeToNordeNorData(context: Context) {
        // The collector outlives this receiver, so it keeps the application context rather than
        // the broadcast one.
        val appContext = context.applicationContext
        collectorJob?.cancel()
        collectorJob = scope.launch {
            getNordeNorDataUseCase
                .observeMetadata()
                .collect { renderRadioWidget(appContext, it) }
        }
    }

    private fun renderRadioWidget(context: Context, metaData: NordeNorDto) {
        val widgetView = RemoteViews(context.packageName, R.layout.layout_widget_radio).also {
            it.setTextViewText(R.id.body_title, metaData.title)
            it.setTextViewText(R.id.body_description, metaData.subtitle)
        }
        val preferences = PreferenceStore(context)
        val widgetId = preferences.readInt("radio_app_widget_id", AppWidgetManager.INVALID_APPWIDGET_ID)
        // A partial update changes only the two texts and leaves the click intent set in onUpdate
        // in place; if no id was stored, the call targets INVALID_APPWIDGET_ID.
        AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(widgetId, widgetView)
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Injection comes after super.onReceive, so onUpdate must not use the injected fields.
        AndroidInjection.inject(this, context)
        when (intent.action) {
            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                launchNordeNorDataUseCase.fetchLiveMetadata()
                subscribeToNordeNorData(context)
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        appWidgetIds.forEach { appWidgetId ->
            val intent = Intent(context, MainActivity::class.java).apply {
                action = "live-radio"
            }

            val pendingIntent = PendingIntent.getActivity(context, 0, intent, withImmutableFlag(0))
            val widget = RemoteViews(context.packageName, R.layout.layout_widget_radio).apply {
                setOnClickPendingIntent(R.id.rootView, pendingIntent)
            }

            appWidgetManager.updateAppWidget(appWidgetId, widget)

            PreferenceStore(context).let {
                it.storeInt("radio_app_widget_id", appWidgetId)
            }
        }
    }
}
