/*
 * Holds opt-in state: transactional and commercial values, a properties map and a double opt-in
 * flag. It converts to and from the JSON value type under four fixed keys. fromJson supplies a
 * default for each key that is missing, so parsing never fails on absent fields.
 */
package push.model;

import androidx.annotation.NonNull;

import app.convert.BadgeColors;
import app.convert.BadgeSize;
import app.convert.CacheData;

public class OptInPayload implements BadgeColors {
    public final long transactionalOptedIn;
    public final long commercialOptedIn;
    public final BadgeSize properties;
    public final boolean doubleOptIn;

    public OptInPayload(long transactionalOptedIn, long commercialOptedIn, BadgeSize properties, boolean doubleOptIn) {
        this.transactionalOptedIn = transactionalOptedIn;
        this.commercialOptedIn = commercialOptedIn;
        this.properties = properties;
        this.doubleOptIn = doubleOptIn;
    }

    public static OptInPayload fromJson(@NonNull CacheData json) {
        BadgeSize jsonMap = json.optMap();
        // A missing value becomes -1 for both opt-in fields, so -1 means "not provided" to readers
        // of the getters.
        long commercialOptedIn = jsonMap.opt("commercial_opted_in").getLong(-1);
        long transactionalOptedIn = jsonMap.opt("transactional_opted_in").getLong(-1);
        // properties stays null when the key is absent or not a map.
        BadgeSize properties = jsonMap.opt("properties").getMap();
        boolean doubleOptIn = jsonMap.opt("double_opt_in").getBoolean(false);
        // The constructor takes transactional first, although the values are read commercial
        // first; keep the argument order in mind when editing.
        return new OptInPayload(transactionalOptedIn, commercialOptedIn, properties, doubleOptIn);
    }

    public long getCommercialOptedIn() {
        return commercialOptedIn;
    }

    public BadgeSize getProperties() {
        return properties;
    }

    public long getTransactionalOptedIn() {
        return transactionalOptedIn;
    }

    public boolean isDoubleOptIn() {
        return doubleOptIn;
    }

    @NonNull
    @Override
    public CacheData toJsonValue() {
        // Writes the same four keys fromJson reads, so a parsed payload round-trips, and defaults
        // such as -1 are written back as real values.
        return app.convert.BadgeSize.newBuilder().put("transactional_opted_in", transactionalOptedIn)
                .put("commercial_opted_in", commercialOptedIn)
                .put("properties", properties)
                .put("double_opt_in", doubleOptIn)
                .build()
                .toJsonValue();
    }
}
