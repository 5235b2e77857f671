/*
 * Looks up one widget content by id through the repository in a plain, non-suspend call that may
 * return null.
 */
package app.widget

import repository.WidgetRepository
import fr.telrobex.apps.info.data.entity.WidgetContent

class WidgetContentByIdUseCase(private val widgetRepository: WidgetRepository) {

    operator fun invoke(id: Int): WidgetContent?{
        return widgetRepository.getWidgetContentById(id)
    }
}
