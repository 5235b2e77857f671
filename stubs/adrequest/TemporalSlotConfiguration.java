/*
 * Stand-in for the FreeWheel ad SDK's slot request (not served by the registry): a slot id, the
 * ad unit asked for, its time position (-1 for a pause slot) and, for a live stream, its minimum
 * and maximum duration. See README "Stand-ins".
 */
package adrequest;

public class TemporalSlotConfiguration {
    public final String slotId;
    public final String adUnit;
    public final double timePosition;
    public double minDuration;
    public double maxDuration;

    public TemporalSlotConfiguration(String slotId, String adUnit, double timePosition) {
        this.slotId = slotId;
        this.adUnit = adUnit;
        this.timePosition = timePosition;
    }

    public void setMinDuration(double seconds) {
        minDuration = seconds;
    }

    public void setMaxDuration(double seconds) {
        maxDuration = seconds;
    }
}
