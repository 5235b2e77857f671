/*
 * Builds the SnapFlingBehavior used by a pager, plus static helpers that read layout and direction
 * from the pager state. adjustSnapVelocity turns a fling into a whole-page distance to travel. It
 * estimates a page from the offset, lets decayCalculator choose a target page, and clamps both
 * pages to the valid range. computeSnapOffset asks getBounds for two candidate offsets and
 * requires snapOffsetForPage to return one of them or 0. calculateTargetOffset separately chooses
 * among the minimum target, the maximum target and zero. It decides from the snap direction, the
 * layout direction and how far into a page the viewport sits.
 */
package app.snapping;

import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.RangesKt;

import app.listing.a0_2;
import app.listing.c0_2;
import app.listing.n_2;

import o3.t_2;

/** Creates [SnapFlingBehavior] for [PagerState]. */
public final class PagerSnapFling {
  public static final SnapFlingBehavior createPagerFling(final c0_2 pagerState, final a0_2 decayCalculator, final Function3<? super Float, ? super Float, ? super Float, Float> snapOffsetForPage) {
    return new SnapFlingBehavior() {
      @Override
      public float adjustSnapVelocity(float flingVelocity, float offset) {
        int pageSizeWithSpacing = pagerState.G() + pagerState.I();
        // When page size plus spacing is zero there is nothing to travel, so 0 is returned before
        // the division below.
        if (pageSizeWithSpacing == 0) {
          return 0.0F;
        }
        int startPage;
        if (flingVelocity < 0.0F) {
          // A negative fling starts counting from the page after y().
          startPage = pagerState.y() + 1;
        } else {
          startPage = pagerState.y();
        }
        // Example: offset 350 with pageSizeWithSpacing 100 and startPage 2 gives 3 + 2 = 5, which
        // is then clamped to 0..F().
        int estimatedPage = RangesKt.coerceIn((int) (offset / pageSizeWithSpacing) + startPage, 0, pagerState.F());
        int targetPage = RangesKt.coerceIn(decayCalculator.a(startPage, estimatedPage, flingVelocity, pagerState.G(), pagerState.I()), 0, pagerState.F());
        // One page less than the span between start and target, never negative. Target 5 from
        // start 2 at 100 per page gives 300 - 100 = 200.
        int screenDistance = RangesKt.coerceAtLeast(Math.abs((targetPage - startPage) * pageSizeWithSpacing) - pageSizeWithSpacing, 0);
        // A zero distance returns plain 0 instead of being multiplied, so a negative velocity
        // cannot yield -0.0.
        return screenDistance == 0 ? (float) screenDistance : Math.signum(flingVelocity) * (float) screenDistance;
      }

      @Override
      public float computeSnapOffset(float velocity) {
        Pair<Float, Float> bounds = this.getBounds(pagerState.C().l());
        float backwardBound = bounds.component1().floatValue();
        float forwardBound = bounds.component2().floatValue();
        float calculatedTarget = snapOffsetForPage.invoke(velocity, backwardBound, forwardBound).floatValue();

        // A NaN result also fails this check, because NaN compares unequal to every value.
        if (calculatedTarget != backwardBound && calculatedTarget != forwardBound && calculatedTarget != 0.0F) {
          String message = "Final Snapping Offset Should Be one of " + backwardBound + ", " + forwardBound + " or 0.0";
          throw new IllegalStateException(message);
        }
        // An infinite bound from getBounds, which is possible when no page offsets were found,
        // becomes 0 here.
        return !isFinite(calculatedTarget) ? 0.0F : calculatedTarget;
      }

      private boolean isFinite(float value) {
        return value != Float.POSITIVE_INFINITY && value != Float.NEGATIVE_INFINITY;
      }

      private n_2 getLayoutInfo() {
        return pagerState.C();
      }

      private Pair<Float, Float> getBounds(SnapAlignment snapAlignment) {
        List<l0.f_2> pages = this.getLayoutInfo().i();
        c0_2 state = pagerState;
        int size = pages.size();
        // minOffset tracks the largest offset at or below zero and maxOffset the smallest at or
        // above it. lowerBound, the first value returned, stays 0 unless d() is true.
        float minOffset = Float.NEGATIVE_INFINITY;
        float maxOffset = Float.POSITIVE_INFINITY;
        float lowerBound = 0.0F;

        for (int i = 0; i < size; i++) {
          l0.f_2 page = pages.get(i);
          float snapOffset = SnapOffsetCalculator.calculateSnapOffset(l0.o_2.a(this.getLayoutInfo()), this.getLayoutInfo().e(), this.getLayoutInfo().c(), this.getLayoutInfo().h(), page.c(), page.getIndex(), snapAlignment, state.F());
          if (snapOffset <= 0.0F && snapOffset > minOffset) {
            minOffset = snapOffset;
          }

          if (snapOffset >= 0.0F && snapOffset < maxOffset) {
            maxOffset = snapOffset;
          }
        }

        // A side with no candidate takes the other side's value; with no pages at all, both end as
        // positive infinity.
        if (minOffset == Float.NEGATIVE_INFINITY) {
          minOffset = maxOffset;
        }

        if (maxOffset == Float.POSITIVE_INFINITY) {
          maxOffset = minOffset;
        }

        // A main-axis size of zero means there is no space to snap through.
        boolean spaceSnapIsImpossible = PagerSnapFling.getMainAxisSize(pagerState) == 0.0F;
        // When e() is false, maxOffset becomes 0. minOffset also becomes 0 when the main-axis size
        // is nonzero and isReversed holds.
        if (!pagerState.e()) {
          if (!spaceSnapIsImpossible && PagerSnapFling.isReversed(pagerState)) {
            minOffset = 0.0F;
            maxOffset = 0.0F;
          } else {
            maxOffset = 0.0F;
          }
        }

        // Example: offsets -80 and 220 with e() and d() both true return (-80, 220). With d()
        // false the first value stays 0.
        if (!pagerState.d()) {
          if (!spaceSnapIsImpossible && !PagerSnapFling.isReversed(pagerState)) {
            maxOffset = 0.0F;
          }
        } else {
          lowerBound = minOffset;
        }

        return TuplesKt.to(lowerBound, maxOffset);
      }
    };
  }

  public static final float getMainAxisSize(c0_2 state) {
    return getViewportSize(state);
  }

  public static final boolean isReversed(c0_2 state) {
    return isForwardDirection(state);
  }

  public static final float calculateTargetOffset(c0_2 state, t_2 layoutDirection, float currentPositionThreshold, float flingVelocity, float minTargetOffset, float maxTargetOffset) {
    boolean forward;
    // Vertical layouts and left-to-right horizontal layouts use isForwardDirection as is;
    // right-to-left flips it.
    if (state.C().a() == e0.v_2.Vertical) {
      forward = isForwardDirection(state);
    } else if (layoutDirection == t_2.Ltr) {
      forward = isForwardDirection(state);
    } else {
      forward = !isForwardDirection(state);
    }

    int pageSize = state.C().h();
    float currentPageOffset;
    if (pageSize == 0) {
      currentPageOffset = 0.0F;
    } else {
      // Float division: a viewport of 1080 over a pageSize of 400 gives 2.7, and its fractional
      // part 0.7 is used next.
      currentPageOffset = getViewportSize(state) / pageSize;
    }

    float currentPagePositionOffset = currentPageOffset - (int) currentPageOffset;
    int snapDirection = LazyListSnapFling.getSnapDirection(state.x(), flingVelocity);
    SnapDirection.Companion directions = SnapDirection.Companion;
    if (SnapDirection.matches(snapDirection, directions.getStationary())) {
      // When stationary, a fractional part above currentPositionThreshold decides by !forward.
      // Otherwise, if currentPageOffset is at least state.L() in magnitude, forward decides.
      // Failing both, the target nearer zero wins. A true result picks minTargetOffset; false
      // falls through to maxTargetOffset.
      if (Math.abs(currentPagePositionOffset) > currentPositionThreshold ? !forward : Math.abs(currentPageOffset) >= Math.abs(state.L()) ? forward : Math.abs(minTargetOffset) < Math.abs(maxTargetOffset)) {
        return minTargetOffset;
      }
    } else if (!SnapDirection.matches(snapDirection, directions.getForward())) {
      if (SnapDirection.matches(snapDirection, directions.getBackward())) {
        return minTargetOffset;
      }
      return 0.0F;
    }

    return maxTargetOffset;
  }

  public static final float getViewportSize(c0_2 state) {
    return state.C().a() == e0.v_2.Horizontal ? y1.g_2.m(state.R()) : y1.g_2.n(state.R());
  }

  public static final boolean hasItems(c0_2 state) {
    return getViewportSize(state) > 0.0F;
  }

  public static final boolean isForwardDirection(c0_2 state) {
    boolean reverseLayout = state.C().g();
    // Equivalent to hasItems(state) == reverseLayout: true when both hold or when neither does.
    return hasItems(state) && reverseLayout || !hasItems(state) && !reverseLayout;
  }
}
