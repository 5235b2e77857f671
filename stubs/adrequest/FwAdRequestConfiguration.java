/*
 * Stand-in for the FreeWheel ad SDK's ad request configuration (not served by the registry):
 * keeps what the player asks for (server, profile, site section, video asset, slots, key-values,
 * stream type). Ad services are not rebuilt: no request is sent and no ad comes back. See README
 * "Stand-ins".
 */
package adrequest;

import ads3.AdStrings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import playback.PlayerHandle;

public class FwAdRequestConfiguration implements PlayerHandle {
    private final List<TemporalSlotConfiguration> slots = new ArrayList<>();
    private final List<KeyValue> keyValues = new ArrayList<>();
    public final String serverUrl;
    public final String profile;
    public SiteSection siteSection;
    private VideoAsset videoAsset;
    public AdStrings.StreamType streamType = AdStrings.StreamType.ON_DEMAND;

    public FwAdRequestConfiguration() {
        this("", "");
    }

    public FwAdRequestConfiguration(String serverUrl, String profile) {
        this.serverUrl = serverUrl;
        this.profile = profile;
    }

    public void addSlotConfiguration(TemporalSlotConfiguration slot) {
        slots.add(slot);
    }

    public List<TemporalSlotConfiguration> getTemporalSlotConfigurations() {
        return Collections.unmodifiableList(slots);
    }

    public List<KeyValue> getKeyValues() {
        return keyValues;
    }

    public void setSiteSection(SiteSection siteSection) {
        this.siteSection = siteSection;
    }

    public VideoAsset getVideoAsset() {
        return videoAsset;
    }

    public void setVideoAsset(VideoAsset videoAsset) {
        this.videoAsset = videoAsset;
    }

    public void setStreamType(AdStrings.StreamType streamType) {
        this.streamType = streamType;
    }
}
