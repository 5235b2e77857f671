package fr.telrobex.apps.info.presentation.widget.listnews

import app.alarm.AlarmScheduler
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.RemoteViews
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.main.MainActivity
import injection.Injector
import app.prefs2.PreferenceStore

class ListNewsWidget : AppWidgetProvider() {

    /**
     * Get refresh pending intent used by widget refresh button
     */
    private fun getRefreshPendingIntent(context: Context, widgetId: Int): PendingIntent {
        val intent = Intent(context, ListNewsWidget::class.java)
            .apply {
                action = ACTION_CLICK_REFRESH
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            }
        // The widget id is the request code, so each widget gets its own PendingIntent and
        // FLAG_UPDATE_CURRENT only refreshes the extras of that widget's one.
        return PendingIntent.getBroadcast(
            context,
            widgetId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    /**
     * Finds the number of columns that fit in the given width, counting 70 per column minus 30
     */
    private fun getColumnCount(newOptionsWidth: Int): Int {
        // Returns the largest n of at least 1 with n * 70 - 30 below the width. Width 250 gives 3
        // (250 is not below 250), width 260 gives 4, and width 0 gives 1.
        var colCount = 2
        while (colCount * 70 - 30 < newOptionsWidth) colCount++
        return --colCount
    }

    private fun onItemClick(context: Context, intent: Intent) {
        if(intent.hasExtra("content_id"))
            openContentItem(context, intent)
        else if(intent.hasExtra("extra_see_more"))
            openSeeMore(context)
    }

    /**
     * Triggered when user click on item open clicked item in MainActivity
     */
    private fun openContentItem(context: Context, intent: Intent) {
        // onItemClick only calls this when the extra is present, so the -1 default is a fallback
        // only.
        val contentId = intent.getIntExtra("content_id", -1)
        context.startActivity(Intent(context, MainActivity::class.java).apply {
            putExtra("content_id", contentId)
            // NEW_TASK is needed because a receiver context has no task. CLEAR_TASK replaces
            // whatever task MainActivity already had.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
    }

    /**
     * Triggered when user click on see more item open MainActivity
     */
    private fun openSeeMore(context: Context) {
        val intent = Intent(context, MainActivity::class.java).apply {
            putExtra("extra_see_more", "extra_see_more")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        context.startActivity(intent)
    }

    private fun handleAction(context: Context, intent: Intent) {
        // Broadcasts without an action are ignored.
        when(intent.action ?: return){
            ACTION_CLICK_CONTENT_ITEM -> onItemClick(context, intent)
            ACTION_UPDATE_WIDGET ->  {
                val appWidgetId = intent.getIntExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID
                )
                val appWidgetManager = AppWidgetManager.getInstance(context)
                // Makes the service factory run onDataSetChanged, which reloads the widget
                // contents.
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.stackViewWidget)
            }
            ACTION_CLICK_REFRESH -> {
                refreshStackView(context, intent)
            }
            else -> Unit
        }
    }

    /**
     * Button refresh has been clicked refresh the widget
     */
    private fun refreshStackView(context: Context, intent: Intent) {
        val appWidgetId = intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        )
        val appWidgetManager = AppWidgetManager.getInstance(context)
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.stackViewWidget)
    }

    private fun setItemTemplate(context: Context, views: RemoteViews, widgetId: Int) {
        val onItemClickIntent = Intent(context, ListNewsWidget::class.java).apply {
            action = ACTION_CLICK_CONTENT_ITEM
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        }
        // Must stay mutable so the fill-in intents set by the service can add content_id or
        // extra_see_more to this template.
        val onItemClickPendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            onItemClickIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        views.setPendingIntentTemplate(
            R.id.stackViewWidget,
            onItemClickPendingIntent
        )
    }

    private fun setupRemoteViews(
        context: Context,
        views: RemoteViews,
        contentItemType: Int,
        appWidgetId: Int
    ) {
        // Set up the intent that starts the ListNewsWidgetService, which will
        // provide the views for this collection.
        val intent = Intent(context, ListNewsWidgetService::class.java).apply {
            // Add the app widget ID to the intent extras.
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            putExtra("content_item_type", contentItemType)
            // Intent.filterEquals ignores extras. Putting the intent's own URI in data makes each
            // widget id and type a distinct intent, so the service does not reuse one factory for
            // another widget.
            data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
        }
        views.setRemoteAdapter(R.id.stackViewWidget, intent)

        views.setOnClickPendingIntent(R.id.refreshWidget, getRefreshPendingIntent(context, appWidgetId))
        // The empty view is displayed when the collection has no items.
        views.setEmptyView(R.id.stackViewWidget, R.id.emptyViewWidget)
    }

    private fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appId: Int) {
        // Load selected layout type from preferences
        val preferenceStore = PreferenceStore(context)
        val layout = preferenceStore.readInt(
            "selected_widget_layout_$appId",
            preferenceStore.readInt("selected_widget_layout", R.layout.layout_widget_news)
        )

        // Build RemoteViews with the selected layout
        val views = RemoteViews(context.packageName, layout)
        // The layout resource id also serves as the content item type. The service compares it to
        // R.layout.layout_widget_news and inflates it for its partial updates.
        val contentItemType = layout

        setupRemoteViews(context, views, contentItemType, appId)

        // The pending intent template is used to handle on item click events.
        setItemTemplate(context, views, appId)

        // Ask the AppWidgetManager to update the given widget with the RemoteViews.
        appWidgetManager.updateAppWidget(appId, views)
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        // Kept for widgets 4 or more columns wide, that is, a min width above 250.
        var layout = R.layout.layout_widget_news
        val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
        // Get min width.
        val minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
        val columnCount = getColumnCount(minWidth)
        if (columnCount < 4) {
            layout = R.layout.layout_widget_news_resized
        }
        val preferenceStore = PreferenceStore(context)
        // Saved per widget id, so updateWidget for each instance uses that instance's layout.
        preferenceStore.storeInt(
            "selected_widget_layout_$appWidgetId",
            layout
        )
        updateWidget(context, appWidgetManager, appWidgetId)
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        // Stops the deleted widgets' periodic ACTION_UPDATE_WIDGET broadcasts scheduled in onUpdate.
        appWidgetIds.forEach { AlarmScheduler.cancelAlarm(context, ListNewsWidget::class.java, ACTION_UPDATE_WIDGET, it) }
        super.onDeleted(context, appWidgetIds)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // super dispatches the standard widget broadcasts to onUpdate, onDeleted and
        // onAppWidgetOptionsChanged before injection runs. The custom actions go on to
        // handleAction.
        super.onReceive(context, intent)
        Injector.injectWidget(this, context)
        handleAction(context, intent)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // There may be multiple widgets active, so update all of them
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        for (appId in appWidgetIds) {
            updateWidget(context, appWidgetManager, appId)
            // One repeating alarm per widget id, each later delivering ACTION_UPDATE_WIDGET with
            // that id.
            AlarmScheduler.scheduleRepeating(
                context,
                ListNewsWidget::class.java,
                ACTION_UPDATE_WIDGET,
                appId
            )
        }
    }

    companion object {
        private const val ACTION_CLICK_CONTENT_ITEM = "action_click_content_item"
        private const val ACTION_UPDATE_WIDGET = "action_update_widget"
        private const val ACTION_CLICK_REFRESH = "action_click_refresh"
    }
}
