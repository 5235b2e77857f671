/*
 * Stand-in for the FreeWheel ad SDK's ad request configuration (not served by the registry):
 * keeps the slots the player asks for. Ad services are not rebuilt: no request is sent and no ad
 * comes back. See README "Stand-ins".
 */
package adrequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FwAdRequestConfiguration {
    private final List<TrackingEvent2> slots = new ArrayList<>();

    public void addTrackingEvent(TrackingEvent2 slot) {
        slots.add(slot);
    }

    public List<TrackingEvent2> getTrackingEvents() {
        return Collections.unmodifiableList(slots);
    }
}
