package segments

import android.graphics.drawable.Drawable

/**
 * How one programme segment of a timeshift stream is drawn on the seek bar (TimeshiftSeekbar):
 * whether it falls in the bar's window, its start time, its drawable and its size in pixels.
 */
class TimeshiftSegmentItem {
    var isVisible: Boolean = false
    var time: Long = 0L
    var drawable: Drawable? = null
    var width: Int = 0
    var height: Int = 0
}
