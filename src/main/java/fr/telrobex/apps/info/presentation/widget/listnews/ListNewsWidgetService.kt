/*
 * Feeds the news widget's stack view through a RemoteViewsService whose factory reads the widget
 * id and the widget layout id from the bind intent. onDataSetChanged blocks on
 * WidgetContentUseCase, shows the widget's loading bar meanwhile, and then replaces the shared
 * item list and shows or hides the error message. The factory reports one more item than the list
 * holds, and that last position is a see-more item. Each item carries a fill-in intent with either
 * content_id or extra_see_more. That intent merges into the broadcast template that ListNewsWidget
 * sets, and ListNewsWidget routes clicks by these extras. widgetContents belongs to the service,
 * so every factory this service creates reads and writes the same list.
 */
package fr.telrobex.apps.info.presentation.widget.listnews

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.annotation.LayoutRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import app.result.Result
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.data.entity.WidgetContent
import injection.Injector
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import app.widget.WidgetContentUseCase
import java.util.concurrent.ExecutionException

class ListNewsWidgetService : RemoteViewsService() {

    /**
     * Set by Injector.injectService in onCreate and first used in onDataSetChanged.
     */
    @Inject
    lateinit var getWidgetContentsUseCase: WidgetContentUseCase

    /** Contains the current content items */
    private val widgetContents: MutableList<WidgetContent> = mutableListOf()


    /**
     * Fill in item template intent with extra content id
     */
    private fun RemoteViews.fillContentIntent(contentId: Int?) {
        val fillInIntent: Intent = Intent().apply {
            // ListNewsWidget checks content_id before extra_see_more, so this extra decides that
            // the click opens a content item.
            putExtra("content_id", contentId)
        }
        setOnClickFillInIntent(
            R.id.widget_item_list_news_root,
            fillInIntent
        )
    }

    /**
     * Fill in see more template intent with extra see more
     */
    private fun RemoteViews.fillSeeMoreIntent() {
        val fillInIntent: Intent = Intent().apply {
            // This item carries no content_id, so the provider's check falls through to the
            // see-more branch.
            putExtra("extra_see_more", "extra_see_more")
        }
        setOnClickFillInIntent(
            R.id.see_more_news,
            fillInIntent
        )
    }

    override fun onCreate() {
        super.onCreate()
        Injector.injectService(this)
    }

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        // A new factory per bind request; it is given the application context.
        return ListNewsWidgetItemFactory(applicationContext, intent)
    }

    inner class ListNewsWidgetItemFactory(
        private val context: Context,
        intent: Intent
    ) : RemoteViewsFactory {

        /** Widget Id */
        private val appWidgetId =
            intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)

        /** Content item layout id */
        private val contentItemType = intent.getIntExtra(
            "content_item_type",
            R.layout.layout_widget_news
        )

        /** Item layout id */
        @LayoutRes
        private fun getItemLayout() = when(contentItemType){
            // Only the full-size widget layout uses the full item layout; any other layout id gets
            // the resized item.
            R.layout.layout_widget_news -> R.layout.item_widget_news
            else -> R.layout.item_widget_news_resized
        }

        /** Item loading layout id */
        @LayoutRes
        private fun getLoadingLayout() = when(contentItemType){
            R.layout.layout_widget_news -> R.layout.item_widget_news_loading
            else -> R.layout.item_widget_news_loading_resized
        }

        /**
         * Build and init RemoteViews object for given position
         */
        private fun buildContentView(position: Int): RemoteViews {
            val views = RemoteViews(context.packageName, getItemLayout())
            // getOrNull gives null for an out-of-range position, so the item gets a null title and
            // content id instead of an exception.
            val item = widgetContents.getOrNull(position)

            // Set text
            views.setTextViewText(R.id.title, item?.title)

            // set extra id on click intent
            views.fillContentIntent(item?.contentId)

            // Only the full item layout gets a thumbnail.
            if(getItemLayout() == R.layout.item_widget_news){
                // load thumbnail
                loadThumbnail(context, item?.pictureUrl, views)
            }

            return views
        }

        private fun buildSeeMoreView(): RemoteViews {
            val views = RemoteViews(context.packageName, R.layout.item_widget_see_more)
            views.fillSeeMoreIntent()
            return views
        }

        /**
         * Load thumbnail from url or app resources
         * @param url
         */
        private fun loadThumbnail(context: Context, url: String?, views: RemoteViews) {
            val glideRequest = Glide.with(context)
                .asBitmap()
                .load(url ?: R.drawable.widget_placeholder_lightmode)
            val bitmap: Bitmap
            val futureTarget: FutureTarget<Bitmap> = glideRequest.submit()
            try {
                // Blocks until Glide finishes; on interruption or a load failure the thumbnail
                // keeps its layout default.
                bitmap = futureTarget.get()
                views.setImageViewBitmap(R.id.thumbnail, bitmap)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } catch (e: ExecutionException) {
                e.printStackTrace()
            }
        }

        override fun onCreate() {
        }

        override fun onDestroy() {
        }

        /**
         * runBlocking holds the calling thread until the use case returns, so the new list is in
         * place when the host asks for views. Order matters: show loading, fetch, then
         * handleResult hides it.
         */
        override fun onDataSetChanged() = runBlocking {
            showLoading(View.VISIBLE)
            val result = getWidgetContentsUseCase()
            handleResult(result)
        }

        /**
         * Handle widget result
         */
        private fun handleResult(
            result: Result<List<WidgetContent>>
        ) {
            showLoading(View.INVISIBLE)
            when(result){
                is Result.Success -> {
                    replaceContents(result.data)
                    showError(View.GONE)
                }
                is Result.Error -> {
                    // An Error may still carry data; when data is null, replaceContents keeps the
                    // previous list. The error shows only if items remain; otherwise getCount
                    // returns 0 and the empty view shows.
                    replaceContents(result.data)
                    if(widgetContents.isNotEmpty()) {
                        showError(View.VISIBLE)
                    }
                }
                else -> Unit
            }
        }

        private fun replaceContents(data: List<WidgetContent>?) {
            data?.let {
                // Clear and refill in place, because widgetContents is a val shared with the outer
                // service.
                widgetContents.clear()
                widgetContents.addAll(it)
            }
        }

        /**
         * Show/hide loading progress bar
         * @param visibility : View.GONE, View.INVISIBLE or View.VISIBLE
         */
        private fun showLoading(visibility: Int) {
            // contentItemType holds the widget layout id, so this partial update only changes the
            // views set below on the existing widget.
            val views = RemoteViews(context.packageName, contentItemType)
            // Show/hide progressbar
            views.setViewVisibility(R.id.loadingProgressBar, visibility)
            // Show/hide refresh button
            if (visibility == View.VISIBLE) {
                views.setViewVisibility(R.id.refreshWidget, View.INVISIBLE)
            }else {
                // When loading ends, the refresh button returns and the stack scrolls back to the
                // first item.
                views.setViewVisibility(R.id.refreshWidget, View.VISIBLE)
                // set list to show first element
                views.setScrollPosition(
                    R.id.stackViewWidget,
                    0
                )
            }

            // Partially update WidgetView
            val appWidgetManager = AppWidgetManager.getInstance(context)
            appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views)
        }


        /**
         * Show/hide error message
         * @param visibility : View.GONE, View.INVISIBLE or View.VISIBLE
         */
        fun showError(visibility: Int) {
            val views = RemoteViews(context.packageName, contentItemType)
            views.setViewVisibility(R.id.errorMessage, visibility)

            // Partially update WidgetView
            val appWidgetManager = AppWidgetManager.getInstance(context)
            appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views)
        }

        override fun getCount(): Int {
            // content items plus the see more item, nothing when there is no content
            return if(widgetContents.isEmpty()) 0 else widgetContents.size + 1
        }

        override fun getViewAt(position: Int): RemoteViews {
            // Position equal to the list size is the trailing see-more slot; every lower position
            // is a content item.
            return if (position == widgetContents.size) buildSeeMoreView() else buildContentView(position)
        }

        override fun getLoadingView(): RemoteViews {
            return RemoteViews(context.packageName, getLoadingLayout())
        }

        override fun getViewTypeCount(): Int {
            // 1 content type and 1 see more type
            return 2
        }

        override fun getItemId(position: Int): Long {
            // Ids are positions, so an item's id changes whenever the list is replaced.
            return position.toLong()
        }

        override fun hasStableIds(): Boolean {
            return true
        }
    }
}
