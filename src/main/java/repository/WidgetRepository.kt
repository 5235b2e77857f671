package repository

import app.result.Result
import fr.telrobex.apps.info.data.entity.WidgetContent
import fr.telrobex.apps.info.data.widget.tv.TvNordeNorDataEntity

/**
 * The widgets' contents (news list cached in the database, TV now playing), as WidgetDataRepository serves them.
 */
interface WidgetRepository {
    suspend fun getTvNordeNorData(): Result<TvNordeNorDataEntity>

    suspend fun getWidgetContent(page: Int): Result<List<WidgetContent>>

    fun getWidgetContentById(id: Int): WidgetContent
}
