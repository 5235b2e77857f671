/*
 * Turns a millisecond timestamp into an hours-and-minutes string via DateUtils.
 */
package radio2

import datetime.DateUtils
import java.util.Date

object ElapsedTimeFormatter : (Long) -> String {
    override fun invoke(timestamp: Long) =
        DateUtils.formatHoursMinutes(date = Date(timestamp))
}
