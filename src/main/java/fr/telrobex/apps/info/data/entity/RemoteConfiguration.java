package fr.telrobex.apps.info.data.entity;

import md.p_2;
import md.u_2;

/**
 * Entity class used to receive a Remote configuration json
 */
@p_2(ignoreUnknown = true)
public class RemoteConfiguration {
    /**
     * Flags come as ints and only exactly 1 counts as on, so 0, 2 and an unset field all read as
     * off.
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
        return allowComments == DEFAULT_ACTIVATED_VALUE;
    }

    /**
     * Returned raw, unlike the other flags, which are compared against DEFAULT_ACTIVATED_VALUE.
     */
    public int getPushElection() {
        return pushelection;
    }

    public boolean isShowDistrict() {
        return showDistrict == DEFAULT_ACTIVATED_VALUE;
    }

    public FluxAudio getFluxAudio() {
        return fluxAudio;
    }

    public Version getVersion() {
        return version;
    }

    // setter
    @u_2("notation")
    public void setNotation(int notation) {
        this.notation = notation;
    }

    @u_2("allow_article_comments")
    public void setAllowComments(int allowComments) {
        this.allowComments = allowComments;
    }

    @u_2("pushelection")
    public void setPushElection(int pushelection) {
        this.pushelection = pushelection;
    }

    @u_2("pushelection_show_districts")
    public void setShowDistrict(int showDistrict) {
        this.showDistrict = showDistrict;
    }

    @u_2("flux_audio")
    public void setFluxAudio(FluxAudio fluxAudio) {
        this.fluxAudio = fluxAudio;
    }

    @u_2("version")
    public void setVersion(Version version) {
        this.version = version;
    }


    /**
     * Holds two stream strings, hd and sd. Either stays null when not set.
     */
    public static class FluxAudio {

        String hd, sd;

        public String getHd() {
            return hd;
        }

        public String getSd() {
            return sd;
        }

        @u_2("hd")
        public void setHd(String hd) {
            this.hd = hd;

        }

        @u_2("sd")
        public void setSd(String sd) {
            this.sd = sd;
        }
    }


    @p_2(ignoreUnknown = true)
    public static class Version {

        // fields
        private Android android;

        // getter
        public Android getAndroid() {
            return android;
        }

        // setter
        @u_2("android")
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
            @u_2("last")
            public void setLast(String last) {
                this.last = last;
            }

            @u_2("msg")
            public void setMsg(String msg) {
                this.msg = msg;
            }

            @u_2("title")
            public void setTitle(String title) {
                this.title = title;
            }
        }

    }

}
