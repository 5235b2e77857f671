/*
 * Builds the analytics payload for a click on the consent partners feature: the parent's base
 * parameters plus a fixed feature key and a fixed click value, with no consent flags. The class
 * has no fields, so one shared instance serves every use.
 */
package tracking;

import app.utils.MapExtensionsKt;
import java.util.Map;

public final class PartnersAction extends ClickAction {
    public static final PartnersAction instance = new PartnersAction();

    public PartnersAction() {
        super();
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = baseParams();
        map = MapExtensionsKt.putIfNotBlank(map, AnalyticsParam.FEATURE.getKey(), "cmp_partenaires");
        map = MapExtensionsKt.putIfNotBlank(map, AnalyticsParam.CLICK.getKey(), "enregistrer");
        return MapExtensionsKt.sanitizeStringValues(map, java.util.Collections.emptyList());
    }
}
