package fr.telrobex.apps.info.data.widget.dao;

import fr.telrobex.apps.info.data.entity.WidgetContent;

import java.util.List;

import r60.c0_2;

import coroutines.d_2;

/**
 * Access to the widget_content table. The methods taking a continuation are asynchronous.
 * getWidgetContentById blocks the calling thread.
 */
public interface WidgetContentDao {
    Object deleteWidgetContent(d_2<? super c0_2> continuation);

    /**
     * The argument is matched against contentId, not against the id column.
     */
    WidgetContent getWidgetContentById(int id);

    Object getWidgetContents(d_2<? super List<WidgetContent>> continuation);

    Object insertWidgetContent(WidgetContent[] widgetContentArr, d_2<? super c0_2> continuation);
}
