package fr.telrobex.apps.info.data.widget.dao;

import fr.telrobex.apps.info.data.entity.WidgetContent;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Access to the widget_content table. The methods taking a continuation are asynchronous.
 * getWidgetContentById blocks the calling thread.
 */
public interface WidgetContentDao {
    Object deleteWidgetContent(Continuation<? super Unit> continuation);

    /**
     * The argument is matched against contentId, not against the id column.
     */
    WidgetContent getWidgetContentById(int id);

    Object getWidgetContents(Continuation<? super List<WidgetContent>> continuation);

    Object insertWidgetContent(WidgetContent[] widgetContentArr, Continuation<? super Unit> continuation);
}
