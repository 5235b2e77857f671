/*
 * Contract implemented by both fling factories: an optional velocity adjustment plus a required
 * snap-offset computation.
 */
package app.snapping;

/*** 快照滑动行为。 */
public interface SnapFlingBehavior {
  /*** 调整fling的速度，默认原样返回initialVelocity。 */
  default float adjustSnapVelocity(float densityPx, float initialVelocity) {
    return initialVelocity;
  }

  /*** 根据速度计算快照偏移量。 */
  float computeSnapOffset(float velocity);
}
