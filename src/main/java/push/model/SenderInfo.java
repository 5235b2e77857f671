/*
 * Wraps a sender id and converts it to and from JSON under the key "sender_id".
 */
package push.model;

import androidx.annotation.NonNull;

import com.urbanairship.json.JsonException;

import app.convert.BadgeColors;
import app.convert.CacheData;

public class SenderInfo implements BadgeColors {

    public final String senderId;

    public SenderInfo(@NonNull String senderId) {
        this.senderId = senderId;
    }

    public static SenderInfo fromJson(@NonNull CacheData json) throws JsonException {
        // Reads sender_id with requireString, the single field this type needs; fromJson declares
        // JsonException for a bad payload.
        String senderId = json.optMap().opt("sender_id").requireString();
        return new SenderInfo(senderId);
    }

    public String getSenderId() {
        return senderId;
    }

    @NonNull
    @Override
    public CacheData toJsonValue() {
        return app.convert.BadgeSize.newBuilder().put("sender_id", senderId).build().toJsonValue();
    }
}
