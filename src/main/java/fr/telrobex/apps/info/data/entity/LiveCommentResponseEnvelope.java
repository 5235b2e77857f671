/*
 * Holds a message identifier and a session identifier, mapped from the JSON keys message_id and
 * session_id. Jackson ignores unknown JSON fields, and both fields carry Gson's Expose annotation.
 */
package fr.telrobex.apps.info.data.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.Expose;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class LiveCommentResponseEnvelope {

    public static final int $stable = 8;
    @Expose
    @JsonProperty("message_id")
    private String messageId;
    @Expose
    @JsonProperty("session_id")
    private String sessionId;

    public final String getMessageId() {
        return this.messageId;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    public final void setMessageId(String str) {
        this.messageId = str;
    }

    public final void setSessionId(String str) {
        this.sessionId = str;
    }
}
