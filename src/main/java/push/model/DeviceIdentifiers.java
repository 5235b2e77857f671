/*
 * Pairs a platform name with a map of string identifiers, and converts both to and from the JSON
 * value type. fromJson reads "platform_name" and "identifiers", and toJsonValue writes the same
 * two keys back. This lets a value round-trip through JSON.
 */
package push.model;

import androidx.annotation.NonNull;

import com.urbanairship.json.JsonException;

import app.convert.BadgeColors;
import app.convert.BadgeSize;
import app.convert.CacheData;

import java.util.HashMap;
import java.util.Map;

public class DeviceIdentifiers implements BadgeColors {
    public final String platformName;
    public final Map<String, String> identifiers;

    public DeviceIdentifiers(String platformName, Map<String, String> identifiers) {
        this.platformName = platformName;
        this.identifiers = identifiers;
    }

    public static DeviceIdentifiers fromJson(@NonNull CacheData payload) throws JsonException {
        // The platform name is read with requireString, so its absence goes through that call;
        // fromJson declares JsonException for such failures.
        String platformName = payload.optMap().opt("platform_name").requireString();

        BadgeSize jsonMap = payload.optMap().opt("identifiers").getMap();
        // idMap stays null when "identifiers" yields no map, so getIdentifiers can return null
        // rather than an empty map.
        Map<String, String> idMap = null;
        if (jsonMap != null) {
            idMap = new HashMap<>();
            for (Map.Entry<String, CacheData> entry : jsonMap.entrySet()) {
                // Each identifier value is read with requireString, so a non-string entry goes
                // through the same failure path as a bad platform_name.
                idMap.put(entry.getKey(), entry.getValue().requireString());
            }
        }
        return new DeviceIdentifiers(platformName, idMap);
    }

    public Map<String, String> getIdentifiers() {
        return identifiers;
    }

    public String getPlatformName() {
        return platformName;
    }

    @NonNull
    @Override
    public CacheData toJsonValue() {
        return app.convert.BadgeSize.newBuilder().put("platform_name", platformName)
                .putOpt("identifiers", identifiers)
                .build()
                .toJsonValue();
    }
}
