/*
 * Stand-in for the FreeWheel ad SDK's site section of an ad request (not served by the registry):
 * its id, id type and fallback id. See README "Stand-ins".
 */
package adrequest;

import ads3.AdStrings;

public class SiteSection {
    public final String id;
    public final AdStrings.AdSystem idType;
    public String fallbackId;

    public SiteSection(String id, AdStrings.AdSystem idType) {
        this.id = id;
        this.idType = idType;
    }

    public void setFallbackId(String fallbackId) {
        this.fallbackId = fallbackId;
    }
}
