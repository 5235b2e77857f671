/*
 * Lists the four scopes a subscription can target: app, web, email and sms. Each scope carries a
 * lowercase string used as its JSON form. fromJson matches that string without regard to case.
 */
package push.model;

import androidx.annotation.NonNull;

import com.urbanairship.json.JsonException;

import app.convert.BadgeColors;
import app.convert.CacheData;

import java.util.Locale;

public enum Scope implements BadgeColors {

    APP("app"),

    WEB("web"),

    EMAIL("email"),
    
    SMS("sms");

    public final String value;

    Scope(String value) {
        this.value = value;
    }

    public static Scope fromJson(@NonNull CacheData value) throws JsonException {
        // The match ignores case, so "Email" or "EMAIL" both give EMAIL; anything that matches no
        // constant ends in JsonException.
        String jsonScope = value.optString();
        for (Scope scope : Scope.values()) {
            if (scope.value.equalsIgnoreCase(jsonScope)) {
                return scope;
            }
        }
        throw new JsonException("Invalid scope: " + value);
    }

    @Override
    public String toString() {
        // The lowercased constant name, which here equals value for all four constants.
        return name().toLowerCase(Locale.ROOT);
    }

    @NonNull
    @Override
    public CacheData toJsonValue() {
        // Writes value, the same string fromJson matches against.
        return CacheData.wrap(value);
    }
}
