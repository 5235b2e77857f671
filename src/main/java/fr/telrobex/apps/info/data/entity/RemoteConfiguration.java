/*
 * Receives the remote configuration JSON through Jackson, mapping snake_case keys onto annotated
 * setters and nested objects for the audio stream URLs and the Android version info. Integer
 * on/off flags are stored raw; the comment and district getters turn them into booleans by
 * comparing with 1, while notation and push election come back as plain ints. Unknown keys are
 * ignored at the top level and inside Version.
 */
package fr.telrobex.apps.info.data.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Entity class used to receive a Remote configuration json
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RemoteConfiguration {
    /**
     * Value meaning enabled for the integer flags; 0, 2 or any other number reads as disabled.
     */
    private static final int DEFAULT_ACTIVATED_VALUE = 1;
    // fields
    private int notation;
    private int allowComments;
    private int pushelection;
    private int showDistrict;
    private FluxAudio fluxAudio;
    private RemoteConfiguration.Version version;

    private static RemoteConfiguration mInstance;

    // getter
    public int getNotation() {
        return notation;
    }

    public boolean isAllowComments() {
        // True only for exactly 1, so a missing key, left at 0, disables comments.
        return allowComments == DEFAULT_ACTIVATED_VALUE;
    }

    public int getPushElection() {
        return pushelection;
    }

    public boolean isShowDistrict() {
        // Same rule as comments: only 1 shows districts, and an absent key gives false.
        return showDistrict == DEFAULT_ACTIVATED_VALUE;
    }

    public FluxAudio getFluxAudio() {
        return fluxAudio;
    }

    public Version getVersion() {
        return version;
    }

    // setter
    @JsonProperty("notation")
    public void setNotation(int notation) {
        this.notation = notation;
    }

    @JsonProperty("allow_article_comments")
    public void setAllowComments(int allowComments) {
        this.allowComments = allowComments;
    }

    @JsonProperty("pushelection")
    public void setPushElection(int pushelection) {
        this.pushelection = pushelection;
    }

    @JsonProperty("pushelection_show_districts")
    public void setShowDistrict(int showDistrict) {
        this.showDistrict = showDistrict;
    }

    @JsonProperty("flux_audio")
    public void setFluxAudio(FluxAudio fluxAudio) {
        this.fluxAudio = fluxAudio;
    }

    @JsonProperty("version")
    public void setVersion(Version version) {
        this.version = version;
    }


    /**
     * Nested object under "flux_audio" holding two stream URLs, read from the "hd" and "sd" keys.
     */
    public static class FluxAudio {

        String hd, sd;

        public String getHd() {
            return hd;
        }

        public String getSd() {
            return sd;
        }

        @JsonProperty("hd")
        public void setHd(String hd) {
            this.hd = hd;

        }

        @JsonProperty("sd")
        public void setSd(String sd) {
            this.sd = sd;
        }
    }


    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Version {

        // fields
        private Android android;

        // getter
        public Android getAndroid() {
            return android;
        }

        // setter
        @JsonProperty("android")
        public void setAndroid(Android value) {
            this.android = value;
        }

        // inner class for JSON unwrapping
        public static class Android {
            private String title;
            private String last;
            String msg;

            // getter
            public String getLast() {
                return last;
            }

            public String getTitle() {
                return title;
            }

            public String getMsg() {
                return msg;
            }

            // setter
            @JsonProperty("last")
            public void setLast(String last) {
                this.last = last;
            }

            @JsonProperty("msg")
            public void setMsg(String msg) {
                this.msg = msg;
            }

            @JsonProperty("title")
            public void setTitle(String title) {
                this.title = title;
            }
        }

    }

}
