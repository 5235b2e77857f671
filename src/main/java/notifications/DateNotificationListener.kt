/*
 * Wraps a lambda so that a selected date notification is forwarded to it.
 */
package notifications

import fr.telrobex.apps.info.data.entity.DateNotification

class DateNotificationListener(val clickListener: (DateNotification) -> Unit) {
    fun selectDate(selectedDate: DateNotification) = clickListener(selectedDate)
}
