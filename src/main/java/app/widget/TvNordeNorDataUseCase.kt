/*
 * Exposes the repository's TV data fetch as a suspend call and returns its Result unchanged, whose
 * data may be null.
 */
package app.widget

import repository.WidgetRepository
import app.result.Result
import fr.telrobex.apps.info.data.widget.tv.TvNordeNorDataEntity

class TvNordeNorDataUseCase(private val widgetRepository: WidgetRepository) {

    suspend operator fun invoke(): Result<TvNordeNorDataEntity?> {
        return widgetRepository.getTvNordeNorData()
    }
}
