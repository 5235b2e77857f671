/*
 * Holds the widget content list that Jackson reads from JSON, where the "home" array fills
 * contents through the constructor. Unknown properties are ignored, and the setter can replace the
 * list afterwards.
 */
package fr.telrobex.apps.info.data.widget.model;

import fr.telrobex.apps.info.data.entity.templateContent.ContentItemResponse;

import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class WidgetResponse {
    public static final int $stable = 8;

    private List<ContentItemResponse> contents;

    public WidgetResponse(@JsonProperty("home") List<ContentItemResponse> list) {
        this.contents = list;
    }

    public final List<ContentItemResponse> getContents() {
        return this.contents;
    }

    public final void setContents(List<ContentItemResponse> list) {
        this.contents = list;
    }
}
