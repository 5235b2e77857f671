/*
 * Fetches the widget content list from the repository as a suspend call, using id 8 unless the
 * caller passes another.
 */
package app.widget

import repository.WidgetRepository
import app.result.Result
import fr.telrobex.apps.info.data.entity.WidgetContent

class WidgetContentUseCase(private val widgetRepository: WidgetRepository) {

    suspend operator fun invoke(id: Int = 8): Result<List<WidgetContent>>{
        return widgetRepository.getWidgetContent(id)
    }

}
