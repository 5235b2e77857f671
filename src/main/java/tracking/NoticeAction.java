/*
 * Builds the analytics payload for a choice on the consent notice. A single flag picks the click
 * label and is also written as the value of all three consent properties. toMap starts from the
 * parent's base parameters, adds the feature, click and consent entries, then passes the map to
 * sanitizeStringValues with an empty list.
 */
package tracking;

import app.utils.MapExtensionsKt;
import java.util.Map;

public final class NoticeAction extends ClickAction {
    public final String action;
    public final boolean agree;

    public NoticeAction(boolean agree) {
        super();
        this.agree = agree;
        this.action = agree ? "accepter_et_fermer" : "continuer_sans_accepter";
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = baseParams();
        map = MapExtensionsKt.putIfNotBlank(map, AnalyticsParam.FEATURE.getKey(), "cmp_notice");
        map = MapExtensionsKt.putIfNotBlank(map, AnalyticsParam.CLICK.getKey(), action);
        // The same agree flag is passed for analytics, advertising and custom content, so the
        // three consent properties always carry equal values here.
        map = MapExtensionsKt.putIfNotBlank(map, "cmp_analytics", agree);
        map = MapExtensionsKt.putIfNotBlank(map, "cmp_targeted_advertising", agree);
        map = MapExtensionsKt.putIfNotBlank(map, "cmp_custom_content", agree);
        return MapExtensionsKt.sanitizeStringValues(map, java.util.Collections.emptyList());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof NoticeAction)) return false;
        NoticeAction noticeAction = (NoticeAction) obj;
        // Equality and hash rest only on agree, because action is derived from it.
        return agree == noticeAction.agree;
    }

    @Override
    public int hashCode() {
        return agree ? 1 : 0;
    }

    @Override
    public String toString() {
        return "NoticeAction(agree=" + agree + ")";
    }
}
