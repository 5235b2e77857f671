/*
 * Receives tracking data from JSON: the "counter" object becomes the XitiContainer and "showAd"
 * sets the ad flag, with unknown keys ignored.
 */
package fr.telrobex.apps.info.data.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Entity class used to receive Xiti tracking data
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class XitiTag {

    // fields
    private XitiContainer xitiContainer;

    /**
     * Stays false when "showAd" is absent from the payload.
     */
    private boolean showAds;

    // getter
    public XitiContainer getXitiContainer() {
        return xitiContainer;
    }

    public boolean isShowAds() {
        return showAds;
    }

    // setter
    @SuppressWarnings("unused")
    @JsonProperty("counter")
    public void setXitiContainer(XitiContainer xitiContainer) {
        this.xitiContainer = xitiContainer;
    }

    @SuppressWarnings("unused")
    @JsonProperty("showAd")
    public void setShowAds(boolean showAds) {
        this.showAds = showAds;
    }

    @Override
    public String toString() {
        // Prints only the container, so showAds does not appear in the output.
        return "XitiTag{" +
                "xitiContainer=" + xitiContainer +
                '}';
    }
}
