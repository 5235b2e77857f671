package detail

import contentdetail2.NavigationTrackingInfo
import fr.telrobex.apps.info.data.entity.contentdetail.ContentDetailEntity

/**
 * Classe basique qui transmet le détail d'un contenu et ses informations de navigation au dépôt.
 */
class ContentDetailUpdater(
    private val repository: AnalyticsSink
) {

    /**
     * Forwards both values unchanged; any exception thrown by the sink reaches the caller.
     */
    suspend fun update(contentDetailEntity: ContentDetailEntity, navigationTrackingInfo: NavigationTrackingInfo?) {
        repository.track(contentDetailEntity, navigationTrackingInfo)
    }
}
