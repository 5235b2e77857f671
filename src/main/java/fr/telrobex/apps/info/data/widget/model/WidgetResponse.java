package fr.telrobex.apps.info.data.widget.model;

import fr.telrobex.apps.info.data.entity.templateContent.ContentItemResponse;

import java.util.List;

import md.p_2;
import md.u_2;

@p_2(ignoreUnknown = true)
public final class WidgetResponse {
    public static final int $stable = 8;

    /**
     * May be null. The constructor and setter store the given list as is, with no copy or check.
     */
    private List<ContentItemResponse> contents;

    public WidgetResponse(@u_2("home") List<ContentItemResponse> list) {
        this.contents = list;
    }

    public final List<ContentItemResponse> getContents() {
        return this.contents;
    }

    public final void setContents(List<ContentItemResponse> list) {
        this.contents = list;
    }
}
