/*
 * Stores widget contents: inserts any number at once, reads all or one by id, and deletes all;
 * only the by-id read does not suspend.
 */
package fr.telrobex.apps.info.data.widget.dao

import fr.telrobex.apps.info.data.entity.WidgetContent




interface WidgetContentDao {
    suspend fun deleteWidgetContent()

    fun getWidgetContentById(id: Int): WidgetContent

    suspend fun getWidgetContents(): List<WidgetContent>

    suspend fun insertWidgetContent(vararg widgetContentArr: WidgetContent)
}
