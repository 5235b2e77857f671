/*
 * Converts JSON timestamp values into Date objects for Gson, returning null instead of throwing
 * when the element is missing or cannot be read as a primitive.
 */
package fr.telrobex.login.core.data.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.Date;

public final class DateDeserializer implements JsonDeserializer<Date> {
    /**
     * Holds no state, so this single instance can be shared; the private constructor prevents
     * others.
     */
    public static final DateDeserializer INSTANCE = new DateDeserializer();
    private static final int MILLIS_IN_SECOND = 1000;

    private DateDeserializer() {
    }

    // The JSON value is a timestamp in seconds; anything unreadable yields null.
    @Override
    public Date deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) {
        Number number;
        try {
            // getAsJsonPrimitive throws for objects, arrays and JSON null, and the catch turns
            // those cases into null.
            JsonPrimitive asJsonPrimitive = jsonElement != null ? jsonElement.getAsJsonPrimitive() : null;
            if (asJsonPrimitive != null) {
                number = asJsonPrimitive.getAsNumber();
            } else {
                number = null;
            }
        } catch (Exception e) {
            number = null;
        }
        if (number == null) {
            return null;
        }
        // The value is cut to a whole number of seconds before scaling, so 90 gives new
        // Date(90000) and 1.9 gives new Date(1000).
        return new Date(number.longValue() * MILLIS_IN_SECOND);
    }
}
