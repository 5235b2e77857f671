/*
 * Builds the analytics payload for a bulk accept or refuse choice. agreeAll selects the click
 * label and is written as the value of all three consent properties, under the same feature key
 * that ParameterChoices uses. toMap adds these entries to the parent's base parameters and passes
 * the result to sanitizeStringValues with an empty list.
 */
package tracking;

import app.utils.MapExtensionsKt;
import java.util.Map;

public final class ParameterAction extends ClickAction {
    public final String action;
    public final boolean agreeAll;

    public ParameterAction(boolean agreeAll) {
        super();
        this.agreeAll = agreeAll;
        this.action = agreeAll ? "tout_accepter" : "tout_refuser";
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = baseParams();
        map = MapExtensionsKt.putIfNotBlank(map, AnalyticsParam.FEATURE.getKey(), "cmp_parametrer");
        map = MapExtensionsKt.putIfNotBlank(map, AnalyticsParam.CLICK.getKey(), action);
        // One flag feeds all three consent properties, unlike ParameterChoices, where each
        // property has its own flag.
        map = MapExtensionsKt.putIfNotBlank(map, "cmp_analytics", agreeAll);
        map = MapExtensionsKt.putIfNotBlank(map, "cmp_targeted_advertising", agreeAll);
        map = MapExtensionsKt.putIfNotBlank(map, "cmp_custom_content", agreeAll);
        return MapExtensionsKt.sanitizeStringValues(map, java.util.Collections.emptyList());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ParameterAction)) return false;
        ParameterAction a = (ParameterAction) obj;
        // Only agreeAll is compared, since action is derived from it; hashCode follows the same
        // rule.
        return agreeAll == a.agreeAll;
    }

    @Override
    public int hashCode() {
        return agreeAll ? 1 : 0;
    }

    @Override
    public String toString() {
        return "ParameterAction(agreeAll=" + agreeAll + ")";
    }
}
