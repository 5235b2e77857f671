/*
 * Places a live content relative to the current time by comparing a fresh Calendar for now with
 * the start or end timestamp in milliseconds; a zero timestamp counts as unset and makes any check
 * that needs it return false.
 */
package fr.telrobex.apps.info.data.content.extension

import fr.telrobex.apps.info.data.entity.contentdetail.ContentDetailEntity

import java.util.Calendar

fun ContentDetailEntity.Live.isBeforeLive(): Boolean {
    return liveStartDate != 0L
            && Calendar.getInstance()
        .before(Calendar.getInstance().apply { timeInMillis = liveStartDate })
}

fun ContentDetailEntity.Live.isLive(): Boolean {
    return if (liveStartDate != 0L && liveEndDate != 0L) {
        val now = Calendar.getInstance()
        // Both comparisons are strict, so at exactly the start or end instant the content is not
        // live.
        now.after(Calendar.getInstance().apply { timeInMillis = liveStartDate })
                && now.before(Calendar.getInstance().apply { timeInMillis = liveEndDate })
    } else {
        false
    }
}

fun ContentDetailEntity.Live.isAfterLive(): Boolean {
    return liveEndDate != 0L
            && Calendar.getInstance()
        .after(Calendar.getInstance().apply { timeInMillis = liveEndDate })
}
