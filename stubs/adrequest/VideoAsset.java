/*
 * Stand-in for the FreeWheel ad SDK's video asset of an ad request (not served by the registry):
 * its id, id type, duration and how it is watched, and the affiliate id. See README "Stand-ins".
 */
package adrequest;

import ads3.AdStrings;

public class VideoAsset {
    public final String id;
    public final AdStrings.AdSystem idType;
    public double duration;
    public AdStrings.DurationType durationType;
    public final AdStrings.AttentionMode attentionMode;
    public String affiliateId;

    public VideoAsset(String id, AdStrings.AdSystem idType, double duration, AdStrings.DurationType durationType,
                      AdStrings.AttentionMode attentionMode) {
        this.id = id;
        this.idType = idType;
        this.duration = duration;
        this.durationType = durationType;
        this.attentionMode = attentionMode;
    }

    public void setDuration(double seconds) {
        duration = seconds;
    }

    public void setDurationType(AdStrings.DurationType durationType) {
        this.durationType = durationType;
    }

    public void setAffiliateId(String affiliateId) {
        this.affiliateId = affiliateId;
    }
}
