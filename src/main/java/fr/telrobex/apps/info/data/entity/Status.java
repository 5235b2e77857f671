/*
 * Holds the switches for notation and comments plus an audio stream URL. Only status is bound to a
 * JSON key; notation counts as active when it equals 1, while the comment flag and audio URL are
 * set through plain setters.
 */
package fr.telrobex.apps.info.data.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * stores booleans related to the functionality that are, or not allowed by WS
 * - notation
 * - comments
 */
public class Status {

    private int status;
    private boolean isCommentAllowed;
    private String fluxAudio;

    //Constructor
    public Status() {
    }

    // getter
    public int getStatus() {
        return status;
    }

    public boolean isNotationActivatedFromWS() {

        // Any value other than 1, including the default 0, reports notation as disabled.
        return (this.getStatus() == 1);
    }

    public boolean isCommentsActivatedFromWS() {
        return isCommentAllowed;
    }
    public String getFluxAudio() {
        return fluxAudio;
    }



    // setter
    @JsonProperty("status")
    public void setStatus(int status) {
        this.status = status;
    }

    public void setCommentsActivatedFromWS(boolean activation) {
        this.isCommentAllowed = activation;
    }

    public void setFluxAudio(String fluxAudio) {
        this.fluxAudio = fluxAudio;
    }


    //===========================================================
    // Public Methods
    //===========================================================
    public void updateStatus(int status){
        // Delegates to setStatus, so it changes what isNotationActivatedFromWS returns.
        this.setStatus(status);
    }

}
