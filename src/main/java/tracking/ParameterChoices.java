/*
 * Records a consent save with three independent flags. Each flag is written to its own consent
 * property, with a fixed click label and the same feature key as ParameterAction. toMap adds these
 * entries to the parent's base parameters and passes the result to sanitizeStringValues with an
 * empty list.
 */
package tracking;

import app.utils.MapExtensionsKt;
import java.util.Map;

public final class ParameterChoices extends ClickAction {
    public final boolean analytics;
    public final boolean advertising;
    public final boolean customContent;

    public ParameterChoices(boolean analytics, boolean advertising, boolean customContent) {
        super();
        this.analytics = analytics;
        this.advertising = advertising;
        this.customContent = customContent;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = baseParams();
        map = MapExtensionsKt.putIfNotBlank(map, AnalyticsParam.FEATURE.getKey(), "cmp_parametrer");
        map = MapExtensionsKt.putIfNotBlank(map, AnalyticsParam.CLICK.getKey(), "enregistrer");
        map = MapExtensionsKt.putIfNotBlank(map, "cmp_analytics", analytics);
        map = MapExtensionsKt.putIfNotBlank(map, "cmp_targeted_advertising", advertising);
        map = MapExtensionsKt.putIfNotBlank(map, "cmp_custom_content", customContent);
        // Sanitizing runs last so it sees every entry added above.
        return MapExtensionsKt.sanitizeStringValues(map, java.util.Collections.emptyList());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ParameterChoices)) return false;
        ParameterChoices choices = (ParameterChoices) obj;
        if (analytics != choices.analytics) return false;
        if (advertising != choices.advertising) return false;
        // All three flags must match; an instance of another ClickAction type is never equal.
        return customContent == choices.customContent;
    }

    @Override
    public int hashCode() {
        int a = analytics ? 1 : 0;
        int ad = advertising ? 1 : 0;
        int cc = customContent ? 1 : 0;
        // Standard 31-multiplier combination of the 0/1 flags. For analytics true, advertising
        // false and customContent true the result is (1*31+0)*31+1 = 962, and all eight
        // combinations hash differently.
        return (a * 31 + ad) * 31 + cc;
    }

    @Override
    public String toString() {
        return "ParameterChoices(analytics=" + analytics + ", advertising=" + advertising + ", customContent=" + customContent + ")";
    }
}
