package fr.telrobex.apps.info.data.entity;

import md.p_2;
import md.u_2;

/**
 * Entity class used to receive Xiti tracking data
 */

@p_2(ignoreUnknown = true)
public class XitiTag {

    // fields
    private XitiContainer xitiContainer;

    /**
     * Stays false when never set.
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
    @u_2("counter")
    public void setXitiContainer(XitiContainer xitiContainer) {
        this.xitiContainer = xitiContainer;
    }

    @SuppressWarnings("unused")
    @u_2("showAd")
    public void setShowAds(boolean showAds) {
        this.showAds = showAds;
    }

    /**
     * Prints only the container. showAds is left out.
     */
    @Override
    public String toString() {
        return "XitiTag{" +
                "xitiContainer=" + xitiContainer +
                '}';
    }
}
