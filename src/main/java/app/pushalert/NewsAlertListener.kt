package app.pushalert

import fr.telrobex.apps.info.data.entity.pushAlert.NewsEntity

/** Told when an alert of the live alert list (NewsAlertView) is tapped. */
interface NewsAlertListener {
    fun onContentClick(content: NewsEntity)
}
