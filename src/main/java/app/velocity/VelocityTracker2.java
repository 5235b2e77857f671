/*
 * Estimates two-dimensional pointer velocity by sending x and y to two one-axis BadgeSize trackers
 * that share a strategy picked per instance: Impulse if VelocityTrackerKt debug mode was on at
 * construction, Lsq2 otherwise. position and timestamp are mutable state the VelocityTrackerKt add
 * functions keep between events.
 */
package app.velocity;

import units.Velocity;
import units.VelocityKt;

import geometry.Offset;

import util.Preconditions;

public final class VelocityTracker2 {
    public final BadgeSize.Strategy strategy = VelocityTrackerKt.isDebugMode() ? BadgeSize.Strategy.Impulse : BadgeSize.Strategy.Lsq2;
    public final BadgeSize xTracker = new BadgeSize(false, strategy, 1, null);
    public final BadgeSize yTracker = new BadgeSize(false, strategy, 1, null);
    public long position = Offset.Companion.getZero();
    public long timestamp;

    public final void addPosition(long timeMillis, long position) {
        xTracker.addDataPoint(timeMillis, Offset.getX(position));
        yTracker.addDataPoint(timeMillis, Offset.getY(position));
    }

    public final long calculateVelocity(long maximumVelocity) {
        // Zero, negative or NaN on either axis is rejected through Preconditions before any
        // tracker is asked.
        if (!(Velocity.getX(maximumVelocity) > 0.0f && Velocity.getY(maximumVelocity) > 0.0f)) {
            Preconditions.throwIllegalStateException("maximumVelocity should be a positive value. You specified=" + Velocity.toString(maximumVelocity));
        }
        // Each axis tracker gets only its own component of the maximum.
        return VelocityKt.Velocity(xTracker.calculateVelocity(Velocity.getX(maximumVelocity)), yTracker.calculateVelocity(Velocity.getY(maximumVelocity)));
    }

    public final long getPosition() {
        return this.position;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void resetTracking() {
        xTracker.resetTracking();
        yTracker.resetTracking();
        // position is kept; addPointsLsq sets it just before calling this on a down event.
        this.timestamp = 0L;
    }

    public final void setPosition(long position) {
        this.position = position;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
