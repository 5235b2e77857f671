/*
 * A home-screen widget base that shows one news item at a time from a cached list, with previous
 * and next arrows, a refresh button and a closing "see more" page. A refresh sets the loading
 * state and runs the use case on the main-dispatched scope. handleResult then clears loading and
 * shows or hides the error, and updateContents refills the shared cache. showContent builds
 * RemoteViews for one entry and sends a partial update to the widget id that onUpdate stored under
 * prefsKey. handleNavigationAction maps click broadcasts to these steps. The cache lives in the
 * companion, so every subclass and provider instance in the process reads and replaces the same
 * list.
 */
package injection2

import app.alarm.AlarmScheduler
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import com.bumptech.glide.Glide
import dagger.android.AndroidInjection
import app.result.Result
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.data.entity.WidgetContent
import fr.telrobex.apps.info.presentation.main.MainActivity
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import com.bumptech.glide.request.target.AppWidgetTarget
import com.bumptech.glide.request.transition.Transition
import app.prefs2.PreferenceStore
import app.widget.WidgetContentUseCase
import app.resources.withImmutableFlag

/**
 * clazz is the receiver targeted by the repeating alarm and by every click PendingIntent. layoutId
 * picks both the inflated layout and which thumbnail placeholder applies.
 */
abstract class BaseSingleNewsWidget<T>(
    val clazz: Class<T>,
    @LayoutRes val layoutId: Int
) : AppWidgetProvider() {
    /**
     * Main.immediate keeps handleResult and its RemoteViews updates on the main thread.
     * SupervisorJob stops one failed launch from cancelling later refreshes.
     */
    val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    @DrawableRes
    abstract fun getEnabledArrowRes(): Int

    @DrawableRes
    abstract fun getDisabledArrowRes(): Int

    /**
     * This key stores the widget id, which pushUpdate and loadThumbnailAsync later read back.
     */
    abstract val prefsKey: String

    @Inject
    lateinit var getWidgetContentsUseCase: WidgetContentUseCase

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Injection runs after super.onReceive has already dispatched onUpdate and onDeleted, so
        // those callbacks must not touch getWidgetContentsUseCase.
        AndroidInjection.inject(this, context)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        val prefs = PreferenceStore(context)
        // Only the first id of the batch is kept; for ids [12, 15] every later update goes to
        // widget 12.
        prefs.storeInt(prefsKey, appWidgetIds[0])
        AlarmScheduler.scheduleRepeating(context, clazz)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        // The alarm for clazz is cancelled whichever ids were deleted.
        AlarmScheduler.cancelAlarm(context, clazz)
        super.onDeleted(context, appWidgetIds)
    }

    abstract fun onRefresh()
    abstract fun onNextNews()
    abstract fun onPreviousNews()

    /**
     * index is the position currently shown, given by the caller. An empty cache or a missing
     * action always forces a refresh first. At either end, getOrNull yields null and the method
     * returns before the subclass hook runs. For example, pressing previous at index 0 looks up -1
     * and returns.
     */
    fun handleNavigationAction(context: Context, intent: Intent, index: Int) {
        if (cachedContents.isEmpty() || intent.action.isNullOrEmpty()) {
            onRefresh()
            fetchRemoteNews(context)
        } else when (intent.action) {
            ACTION_CLICK_REFRESH, AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                onRefresh()
                fetchRemoteNews(context)
            }
            ACTION_CLICK_SEE_MORE -> openMainActivity(context = context)
            // An index outside the cache gives null content, so the activity receives a null
            // content id.
            ACTION_CLICK_DETAILS_NEWS -> openNewsDetails(
                context = context,
                content = cachedContents.getOrNull(index)
            )
            ACTION_CLICK_PREVIOUS_NEWS -> {
                val content = cachedContents.getOrNull(index - 1) ?: return
                onPreviousNews()
                showContent(context = context, content = content)
            }
            ACTION_CLICK_NEXT_NEWS -> {
                // With 3 news items plus the placeholder, next at index 2 shows index 3, which
                // showContent renders as the see-more page.
                val content = cachedContents.getOrNull(index + 1) ?: return
                onNextNews()
                showContent(context = context, content = content)
            }
        }
    }

    fun fetchRemoteNews(context: Context) {
        // The progress bar is pushed before the coroutine starts, so it shows while the use case
        // runs.
        setLoading(context = context, isLoading = true)
        scope.launch {
            val result = getWidgetContentsUseCase()
            handleResult(context = context, result = result)
        }
    }

    fun handleResult(context: Context, result: Result<List<WidgetContent>>) {
        setLoading(context = context, isLoading = false)
        // Success and Error both carry data, so an error can still refresh the list while showing
        // the message. Other results only clear the loading state.
        when (result) {
            is Result.Success -> {
                updateContents(context = context, widgetContents = result.data)
                setErrorVisibility(context, View.GONE)
            }
            is Result.Error -> {
                updateContents(context = context, widgetContents = result.data)
                setErrorVisibility(context, View.VISIBLE)
            }
            else -> {}
        }
    }

    fun updateContents(context: Context, widgetContents: List<WidgetContent>?) {
        // Null data leaves the cache and the displayed item as they were.
        if (widgetContents == null) return
        cachedContents.clear()
        cachedContents.addAll(widgetContents)
        // The trailing entry stands for the "see more" page
        cachedContents.add(createPlaceholderContent())
        // An empty fetch makes content null. indexOf(null) is -1 while size - 1 is 0, so the news
        // layout is shown with no content and updateArrows skips the arrows.
        val content = widgetContents.getOrNull(0)
        showContent(context = context, content = content)
    }

    fun createPlaceholderContent() = WidgetContent(
        contentId = 9,
        title = "fake_title",
        description = "fake_description",
        pictureUrl = null,
        url = "fake_url",
        internalLink = false,
        secondScreen = false,
        type = "see_more",
    )

    /**
     * NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TASK replaces
     * any existing task of the activity.
     */
    fun openMainActivity(context: Context) = Intent(context, MainActivity::class.java).apply {
        putExtra(EXTRA_SEE_MORE, EXTRA_SEE_MORE)
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }.let { context.startActivity(it) }

    fun openNewsDetails(context: Context, content: WidgetContent?) =
        Intent(context, MainActivity::class.java).apply {
            putExtra(EXTRA_CONTENT_ID, content?.contentId)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }.let { context.startActivity(it) }

    fun showContent(context: Context, content: WidgetContent?) {
        val remoteViews = RemoteViews(context.packageName, layoutId)
        // The page is chosen by the entry's position found through equality in the cache, not by
        // its type field.
        if (cachedContents.indexOf(content) == cachedContents.size - 1) {
            showSeeMore(context = context, remoteViews = remoteViews)
        } else {
            showNewsContent(context = context, remoteViews = remoteViews, content = content)
        }
        updateArrows(remoteViews = remoteViews, content = content)
        pushUpdate(context = context, remoteViews = remoteViews)
    }

    fun showSeeMore(context: Context, remoteViews: RemoteViews) {
        remoteViews.setViewVisibility(R.id.widget_content_container, View.INVISIBLE)
        remoteViews.setViewVisibility(R.id.layout_see_more_news, View.VISIBLE)
        remoteViews.setViewVisibility(androidx.media.R.id.title, View.INVISIBLE)
        bindSeeMoreClicks(context, remoteViews)
    }

    fun showNewsContent(
        context: Context,
        remoteViews: RemoteViews,
        content: WidgetContent?
    ) {
        remoteViews.setViewVisibility(R.id.widget_content_container, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.layout_see_more_news, View.INVISIBLE)
        remoteViews.setViewVisibility(androidx.media.R.id.title, View.VISIBLE)
        remoteViews.setTextViewText(androidx.media.R.id.title, content?.title)
        setThumbnail(context, content?.pictureUrl, remoteViews)
        bindNewsClicks(context, remoteViews, content)
    }

    /**
     * With a URL the image loads asynchronously. Without one, a placeholder drawable is set only
     * for the two known layouts, and any other layout keeps its current thumbnail.
     */
    fun setThumbnail(context: Context, pictureUrl: String?, remoteViews: RemoteViews) {
        if (pictureUrl != null) {
            val mainHandler = Handler(Looper.getMainLooper())
            // this is passed so the loader can read the widget's prefsKey.
            mainHandler.post { loadThumbnailAsync(context, this, pictureUrl, remoteViews) }
        } else if (layoutId == R.layout.layout_widget_single_news) {
            remoteViews.setImageViewResource(R.id.thumbnail, R.drawable.widget_placeholder_lightmode)
        } else if (layoutId == R.layout.layout_widget_card_single_news) {
            remoteViews.setImageViewResource(R.id.thumbnail, R.drawable.card_widget_placeholder)
        }
    }

    /**
     * Every action shares request code 0 and the same component. The PendingIntents stay distinct
     * because Intent equality includes the action, and a repeated action reuses its existing
     * PendingIntent.
     */
    fun createPendingIntent(context: Context, action: String) =
        Intent(context, clazz).apply {
            setAction(action)
        }.let { intent ->
            PendingIntent.getBroadcast(context, 0, intent, withImmutableFlag(0))
        }

    fun updateArrows(remoteViews: RemoteViews, content: WidgetContent?) {
        if (content == null) return
        val index = cachedContents.indexOf(content)
        // The previous arrow is disabled only at index 0. The next arrow is disabled only on the
        // trailing placeholder, so the last real news item still shows an enabled next arrow.
        val previousResId = if (index == 0) getDisabledArrowRes() else getEnabledArrowRes()
        val nextResId = if (index == cachedContents.size - 1) getDisabledArrowRes() else getEnabledArrowRes()
        remoteViews.setImageViewResource(R.id.previous_news_image, previousResId)
        remoteViews.setImageViewResource(R.id.next_news_image, nextResId)
    }

    fun bindNewsClicks(context: Context, remoteViews: RemoteViews, content: WidgetContent?) {
        // The arrows and the details click are bound only when there is content. Refresh is always
        // bound so an empty widget can recover.
        if (content != null) {
            remoteViews.setOnClickPendingIntent(
                R.id.previous_news,
                createPendingIntent(context, ACTION_CLICK_PREVIOUS_NEWS)
            )
            remoteViews.setOnClickPendingIntent(
                R.id.next_news,
                createPendingIntent(context, ACTION_CLICK_NEXT_NEWS)
            )
            remoteViews.setOnClickPendingIntent(
                R.id.single_news_widget,
                createPendingIntent(context, ACTION_CLICK_DETAILS_NEWS)
            )
        }
        remoteViews.setOnClickPendingIntent(
            R.id.refreshWidget,
            createPendingIntent(context, ACTION_CLICK_REFRESH)
        )
    }

    fun pushUpdate(context: Context, remoteViews: RemoteViews) {
        val prefs = PreferenceStore(context)
        val widgetId = prefs.readInt(prefsKey, 0)
        val widgetManager = AppWidgetManager.getInstance(context)
        // A partial update applies only the actions set on these RemoteViews, so the small loading
        // and error updates leave the shown item intact. Without a stored id the default 0 is
        // used.
        widgetManager.partiallyUpdateAppWidget(widgetId, remoteViews)
    }

    fun setLoading(context: Context, isLoading: Boolean) {
        val remoteViews = RemoteViews(context.packageName, layoutId)
        // The progress bar and the refresh button swap visibility, so refresh cannot be tapped
        // while loading.
        if (isLoading) {
            remoteViews.setViewVisibility(R.id.loadingProgressBar, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.refreshWidget, View.INVISIBLE)
        } else {
            remoteViews.setViewVisibility(R.id.loadingProgressBar, View.GONE)
            remoteViews.setViewVisibility(R.id.refreshWidget, View.VISIBLE)
        }
        pushUpdate(context, remoteViews)
    }

    fun setErrorVisibility(context: Context, visibility: Int) {
        val remoteViews = RemoteViews(context.packageName, layoutId)
        remoteViews.setViewVisibility(R.id.errorMessage, visibility)
        pushUpdate(context, remoteViews)
    }

    /**
     * On the see-more page both the button and the whole widget open the main activity.
     */
    fun bindSeeMoreClicks(context: Context, remoteViews: RemoteViews) {
        remoteViews.setOnClickPendingIntent(
            R.id.see_more_news,
            createPendingIntent(context, ACTION_CLICK_SEE_MORE)
        )
        remoteViews.setOnClickPendingIntent(
            R.id.single_news_widget,
            createPendingIntent(context, ACTION_CLICK_SEE_MORE)
        )
    }

    /**
     * Glide pushes the bitmap into the thumbnail view of the given widget ids.
     */
    class ThumbnailTarget constructor(
        context: Context,
        views: RemoteViews,
        widgetIds: IntArray
    ) : AppWidgetTarget(context, R.id.thumbnail, views, *widgetIds) {
        override fun onResourceReady(resource: Bitmap, glideAnimation: Transition<in Bitmap>?) {
            // An IllegalArgumentException raised while applying the bitmap is swallowed, so a
            // failed update does not crash the process.
            try {
                super.onResourceReady(resource, glideAnimation)
            } catch (ex: IllegalArgumentException) {
                // do nothing
            }
        }
    }

    companion object {
        private const val ACTION_CLICK_NEXT_NEWS = "action_click_next_news"
        private const val ACTION_CLICK_PREVIOUS_NEWS = "action_click_previous_news"
        private const val ACTION_CLICK_REFRESH = "action_click_refresh"
        private const val ACTION_CLICK_DETAILS_NEWS = "action_click_details_news"
        private const val ACTION_CLICK_SEE_MORE = "action_click_see_more"
        private const val EXTRA_SEE_MORE = "extra_see_more"
        private const val EXTRA_CONTENT_ID = "content_id"

        private fun loadThumbnailAsync(
            context: Context,
            widget: BaseSingleNewsWidget<*>,
            pictureUrl: String,
            remoteViews: RemoteViews
        ) {
            val prefsStore = PreferenceStore(context)
            // Here a missing id falls back to INVALID_APPWIDGET_ID, while pushUpdate falls back to
            // 0.
            val widgetId = prefsStore.readInt(widget.prefsKey, AppWidgetManager.INVALID_APPWIDGET_ID)
            val target = ThumbnailTarget(
                context = context,
                views = remoteViews,
                widgetIds = intArrayOf(widgetId)
            )
            // override makes Glide decode the image at 640 by 360 rather than at its full size
            // before it goes into the RemoteViews.
            Glide.with(context)
                .asBitmap()
                .load(pictureUrl)
                .override(640, 360)
                .into(target)
        }

        /**
         * Being in the companion, the list outlives each provider instance within the process. A
         * refresh from any subclass replaces the entries that all the others navigate.
         */
        val cachedContents: MutableList<WidgetContent> = mutableListOf()
    }
}
