/*
 * Builds and remembers a SnapFlingBehavior for a lazy list. The behaviour reads fresh layout info
 * from the provider on every call, so its results track the items visible at that moment.
 * computeSnapOffset measures each visible item's distance from its aligned position and keeps the
 * nearest non-positive and nearest non-negative distances. ShortVideoAdapter.pickSnapOffset then
 * chooses between these two from the fling direction. rememberSnapFlingBehavior keeps one instance
 * in the composer until the provider changes.
 */
package app.snapping;

import e0.h0_2;
import e0.v_2;

import app.state.o_2;

import i0.a0_2;
import i0.p_2;

import java.util.List;

import kotlin.ranges.RangesKt;

import o3.r_2;

public final class LazyListSnapFling {
  public static final SnapFlingBehavior createSnapFlingBehavior(final a0_2 layoutInfoProvider, final SnapAlignment snapAlignment) {
    return new SnapFlingBehavior() {
      @Override
      public float adjustSnapVelocity(float densityPx, float velocity) {
        // Reduces the speed by one average item size, never past zero, and keeps the sign.
        // Velocity -1000 with an average of 200 gives -800, while velocity 150 gives 0.
        return RangesKt.coerceAtLeast(Math.abs(velocity) - (float) this.getAverageItemSize(), 0.0F) * Math.signum(velocity);
      }

      // Integer average of the visible items' a() values, truncated: values 100 and 151 give 125.
      // With no visible items it returns 0 instead of dividing by zero.
      private int getAverageItemSize() {
        p_2 layoutInfo = this.layoutInfo();
        int averageSize = 0;
        if (!layoutInfo.i().isEmpty()) {
          int count = layoutInfo.i().size();
          for (i0.k_2 item : layoutInfo.i()) {
            averageSize += item.a();
          }
          averageSize /= count;
        }
        return averageSize;
      }

      private p_2 layoutInfo() {
        return layoutInfoProvider.x();
      }

      @Override
      public float computeSnapOffset(float velocity) {
        List<i0.k_2> items = this.layoutInfo().i();
        SnapAlignment alignment = snapAlignment;
        int size = items.size();
        // After the loop, lowerBound is the largest offset at or below zero and upperBound the
        // smallest at or above it. Offsets -120, 40 and 300 give -120 and 40. An item exactly at 0
        // sets both bounds, and no items leaves both infinite.
        float lowerBound = Float.NEGATIVE_INFINITY;
        float upperBound = Float.POSITIVE_INFINITY;

        for (int i = 0; i < size; i++) {
          i0.k_2 item = items.get(i);
          float snapOffset = SnapOffsetCalculator.calculateSnapOffset(LazyListSnapFling.getViewportSize(this.layoutInfo()), this.layoutInfo().e(), this.layoutInfo().c(), item.a(), item.c(), item.getIndex(), alignment, this.layoutInfo().g());
          if (snapOffset <= 0.0F && snapOffset > lowerBound) {
            lowerBound = snapOffset;
          }

          if (snapOffset >= 0.0F && snapOffset < upperBound) {
            upperBound = snapOffset;
          }
        }

        return ShortVideoAdapter.pickSnapOffset(LazyListSnapFling.getSnapDirection(layoutInfoProvider.r(), velocity), lowerBound, upperBound);
      }
    };
  }

  public static final e0.r_2 rememberSnapFlingBehavior(a0_2 lazyListSnapLayoutInfoProvider, SnapAlignment snapAlignment, f1.l_2 composer, int changed, int defaultsMask) {
    // Bit value 2 in defaultsMask marks snapAlignment as not supplied, so center alignment is
    // used.
    if ((defaultsMask & 2) != 0) {
      snapAlignment = SnapAlignment.CenterAlignment.INSTANCE;
    }

    if (o_2.J()) {
      o_2.S(-338621290, changed, -1, "androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior (LazyListSnapLayoutInfoProvider.kt:115)");
    }

    // The behaviour is recreated only when the composer reports a changed provider or holds no
    // cached value yet. Otherwise the cached behaviour is reused.
    boolean invalid = (changed & 0xe ^ 6) > 4 && composer.S(lazyListSnapLayoutInfoProvider) || (changed & 6) == 4;
    Object value = composer.z();
    if (invalid || value == f1.l_2.a.a()) {
      value = createSnapFlingBehavior(lazyListSnapLayoutInfoProvider, snapAlignment);
      composer.r(value);
    }

    h0_2 flingBehavior = ShortVideoAdapter.createFlingBehavior((SnapFlingBehavior) value, composer, 0);
    if (o_2.J()) {
      o_2.R();
    }

    return flingBehavior;
  }

  public static final int getViewportSize(p_2 layoutInfo) {
    return layoutInfo.a() == v_2.Vertical ? r_2.f(layoutInfo.b()) : r_2.g(layoutInfo.b());
  }

  /**
   * Speeds below getMinFlingVelocity, converted through density.v1, count as stationary. Otherwise
   * the sign picks forward or backward.
   */
  public static final int getSnapDirection(o3.d_2 density, float offset) {
    return Math.abs(offset) < density.v1(ShortVideoAdapter.getMinFlingVelocity()) ? SnapDirection.Companion.getStationary() : (offset > 0.0F ? SnapDirection.Companion.getForward() : SnapDirection.Companion.getBackward());
  }
}
