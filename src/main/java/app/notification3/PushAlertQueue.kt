package app.notification3

import fr.telrobex.apps.info.data.entity.pushAlert.NewsEntity

class PushAlertQueue {

    private var alerts: MutableList<NewsEntity> = mutableListOf()

    // Recovers next alert from list, considering the current alert
    fun getNextAlert(currentAlert: NewsEntity): NewsEntity? {
        if (alerts.isEmpty())
            return null

        if (alerts.contains(currentAlert)) {
            // Save current index and size
            val alertIndex = alerts.indexOf(currentAlert)
            val size = alerts.size

            // Starts checking from current alert
            for (i in alertIndex..size) {
                // if current alert is not the last one, get next one
                if (i + 1 < alerts.size) {
                    return alerts[i + 1]
                } else if (i == size)
                    break
                // If current alert is last one, get first one
            }
        }

        // Reached when the current alert is absent or last, so the queue restarts at its head.
        return alerts.first()
    }

    fun replaceAlerts(newAlerts: List<NewsEntity>) {
        alerts.clear()
        // Keeps a copy, so later changes to newAlerts don't affect the queue.
        alerts = newAlerts.toMutableList()
    }
}
