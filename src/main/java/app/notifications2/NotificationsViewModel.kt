/*
 * Backs a notifications screen by loading notification pages, gathering them into one list,
 * grouping them under day labels and publishing the results through LiveData. After each
 * successful load, the new items are appended to notifications, day labels are rebuilt from the
 * whole list, and then the page counter moves on. The push flag is only computed for page zero.
 * Bookmark taps build a bookmark record from the content, and failures are reported through
 * bookmarkState. indexOfDate and extractContents read the gathered list.
 */
package app.notifications2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bookmark.Bookmark2
import bookmark.SetBookmarkUseCase
import app.content.ContentEntity
import app.content2.MarkContentAsReadUseCase
import brivolix.ContentMapper
import datetime.DateFormats
import datetime.DateUtils
import notifications3.NotificationsPageLoader
import app.result.Result
import app.utils2.Logger
import com.urbanairship.UAirship
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.data.entity.Content
import fr.telrobex.apps.info.data.entity.DateNotification
import fr.telrobex.apps.info.data.entity.NotificationEntity
import kotlinx.coroutines.launch
import usecase.AccessException

class NotificationsViewModel(
    private val setBookmarkUseCase: SetBookmarkUseCase, private val getNotificationsUseCase: NotificationsPageLoader,
    private val markContentAsReadUseCase: MarkContentAsReadUseCase
) : ViewModel()
{
    companion object
    {
        private val TAG = NotificationsViewModel::class.java.simpleName
    }

    val pushEnabled by lazy { MutableLiveData<Boolean>() }

    val bookmarkState = MutableLiveData<Result<Boolean>>()

    /**
     * Page index passed to loadPage. It only increments after a success, so a failed request asks
     * for the same page again.
     */
    private var page = 0

    /**
     * requestNotifications does not reset this list or page, so a refresh still appends to what is
     * already loaded.
     */
    val notifications = mutableListOf<NotificationEntity>()

    val notificationsState = MutableLiveData<Result<List<NotificationEntity>>>()

    val dateNotifications = MutableLiveData<List<DateNotification>>()

    fun onBookmarkClick(content: ContentEntity, onBookmarkSuccess: (bookmarked: Boolean) -> Unit)
    {
        // A type is required because the bookmark reads content.type!!.type. With a null type, an
        // error is posted and nothing is launched.
        if (content.type == null)
        {
            bookmarkState.value = Result.Error("", null, AccessException("cannot perform bookmark operation with null TYPE"))
        }
        else
        {
            viewModelScope.launch {
                val bookmark = Bookmark2(content.id, DateUtils.currentTimeMillis(), content.title, content.thumbnail?.url, content.type!!.type, content.detailUrl, content.isInternalLink, content.isRead(), content.editionDate?.time)
                val result = setBookmarkUseCase.execute(bookmark)
                when (result)
                {
                    is Result.Success ->
                    {
                        // The content's flag is set to the returned state before the caller's
                        // callback runs.
                        content.isBookmarked = result.data
                        onBookmarkSuccess (result.data)
                    }
                    is Result.Error   ->
                    {
                        bookmarkState.value = Result.Error(result.message, null, result.exception)

                    }
                    else -> {}
                }
            }
        }
    }

    fun requestNotifications(refresh: Boolean = true, context: Context)
    {
        // refresh only decides whether Loading is posted. With false, the current state stays
        // visible while the next page loads.
        if (refresh) notificationsState.value = Result.Loading

        viewModelScope.launch { val result = getNotificationsUseCase.loadPage(page)
            when (result)
            {
                is Result.Success ->
                {
                    result.data.also { envelope ->
                        appendNotifications(envelope.contents, context)
                        // This runs before page++, so only the first successful page sets
                        // pushEnabled.
                        if (page == 0) pushEnabled.value =isPushEnabled(envelope.displayNotification)
                    }
                    page++
                }
                is Result.Error   ->
                {
                    notificationsState.value = Result.Error(result.message, null, result.exception)

                }
                else -> {}
            }
        }
    }

    private fun isPushEnabled(displayNotification: Int): Boolean
    {
        return try
        {
            // Only the value 1 counts as enabled, so for example 2 gives false. Push must also be
            // enabled in UAirship, and any exception from that check gives false.
            val flag = if(displayNotification == 1) 1 else 0
            UAirship.shared().pushManager.userNotificationsEnabled && flag > 0 }
        catch (ex: Exception)
        {
            Logger.warn(TAG, ex.toString())
            false
        }
    }

    private fun appendNotifications(contentList: List<NotificationEntity>, context: Context)
    {
        notifications.addAll( contentList)
        notifications.filterNotNull()
        //Assign day names to the notification contents
        assignDayNames(notifications, context)
        notificationsState.value = Result.Success(notifications)
    }

    private fun assignDayNames(contentList: List<NotificationEntity>?, context: Context)
    {
        val dateNotifications = mutableListOf<DateNotification>()

        contentList?.forEach { notif ->
            val date = DateFormats.formatDate(context, R.string.publish_date_standard, notif.date)
            // The first matching branch wins, so the order of these checks decides the label. A
            // date matching none of them uses its formatted date as the label.
            when
            {
                DateFormats.isAfterOrToday(notif.date)     -> {
                    notif.dayName = "aujourd'hui"
                    dateNotifications.add(DateNotification("aujourd'hui", date))
                }
                DateFormats.isAfterTomorrow(notif.date)    -> {
                    notif.dayName = "hier"
                    dateNotifications.add(DateNotification("hier", date))
                }
                DateFormats.isBeforeNextWeek(notif.date)   -> {
                    notif.dayName = "avant"
                    dateNotifications.add(DateNotification("avant", date))
                }
                else -> {
                    notif.dayName = DateFormats.formatDate(context, R.string.publish_date_standard, notif.date)
                    dateNotifications.add(DateNotification(date, date))
                }
            }


        }

        // HashSet.add returns false for a value already seen, so the filter keeps only the first
        // DateNotification for each creationDate. For example, three entries sharing one
        // creationDate become one.
        val seenDates: MutableSet<String?> = HashSet()

        val uniqueDates = dateNotifications.filter { dateNotification ->
           seenDates.add(dateNotification.creationDate)
        }
        // postValue delivers the list asynchronously on the main thread.
        this.dateNotifications.postValue(uniqueDates)
    }

    /**
     * Matches by formatted date string and returns the index of the first notification whose date
     * formats to pushDate.formattedDate, or 0 when none match.
     */
    fun indexOfDate(context: Context, pushDate: DateNotification) = notifications.find { it -> DateFormats.formatDate(context, R.string.publish_date_standard, it.date) == pushDate.formattedDate }?.let { notifications.indexOf(it) } ?: 0

    fun extractContents(notificationList: List<NotificationEntity>): java.util.ArrayList<Content>
    {
        var contents = java.util.ArrayList<Content>()
        // Skips a leading header. The list must be non-empty and its first type non-null. For
        // example, [header, a, b] yields contents for a and b.
        val startIndex = if (notificationList[0].content.type!!.type == "header") 1 else 0
        for (i in startIndex..notificationList.size - 1)
        {
            val initContent = ContentMapper.toContent(notificationList.get(i).content)!!

            contents.add(initContent)

        }
        return contents
    }

    /**
     * Maps the boolean to 1 or 0 so the same check used after a page load applies.
     */
    fun updatePushEnabled(enabled: Boolean) { pushEnabled.value = isPushEnabled(if(enabled) 1 else 0) }
}
