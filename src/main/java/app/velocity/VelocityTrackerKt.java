/*
 * Feeds pointer changes into a VelocityTracker2 and holds the numeric helpers behind velocity
 * estimates. addPoints picks a path per call from the static useImpulseStrategy flag: the impulse
 * path records raw event positions and discards stale samples on release, while the other
 * accumulates movement deltas into the tracker's position. computeLsqVelocity derives a velocity
 * from kinetic work summed over samples, and polyFit solves a least-squares polynomial by
 * Gram-Schmidt and back substitution.
 */
package app.velocity;

import java.util.List;

import input.HistoricalChange;
import input.PointerEventKt;
import input.PointerInputChange;

import util.Preconditions;

import collections.ArrayUtils;

import geometry.Offset;

public final class VelocityTrackerKt {
    /**
     * Read only when a VelocityTracker2 is built, so changes affect only trackers created later.
     */
    public static boolean debugMode = false;
    public static boolean useImpulseStrategy = true;

    public static final float lsqVelocity(float[] x, float[] y, int numOfPoints, boolean isDataDifferential) {
        return computeLsqVelocity(x, y, numOfPoints, isDataDifferential);
    }

    public static final void addSample(DataPointAtTime[] samples, int index, long time, float value) {
        updateSample(samples, index, time, value);
    }

    public static final void addPoints(VelocityTracker2 tracker, PointerInputChange pointerEvents) {
        if (useImpulseStrategy) {
            addPointsImpulse(tracker, pointerEvents);
        } else {
            addPointsLsq(tracker, pointerEvents);
        }
    }

    public static final void addPointsLsq(VelocityTracker2 tracker, PointerInputChange pointerEvents) {
        // On down, position is seeded with the down point before the reset, which clears samples
        // but keeps position.
        if (PointerEventKt.changedToDownIgnoreConsumed(pointerEvents)) {
            tracker.setPosition(pointerEvents.getPosition());
            tracker.resetTracking();
        }
        // Deltas are measured from the previous position, so with previous (0,0), one historical
        // point (3,4) and current (5,4), position moves by (3,4) then (2,0), one sample each.
        long previousPosition = pointerEvents.getPreviousPosition();
        List<HistoricalChange> harvestedChanges = pointerEvents.getHistorical();
        int size = harvestedChanges.size();
        for (int i = 0; i < size; i++) {
            HistoricalChange historicalChange = harvestedChanges.get(i);
            tracker.setPosition(Offset.plus(tracker.getPosition(), Offset.minus(historicalChange.getPosition(), previousPosition)));
            tracker.addPosition(historicalChange.getUptimeMillis(), tracker.getPosition());
            previousPosition = historicalChange.getPosition();
        }
        tracker.setPosition(Offset.plus(tracker.getPosition(), Offset.minus(pointerEvents.getPosition(), previousPosition)));
        tracker.addPosition(pointerEvents.getUptimeMillis(), tracker.getPosition());
    }

    public static final void addPointsImpulse(VelocityTracker2 tracker, PointerInputChange pointerEvents) {
        if (PointerEventKt.changedToDownIgnoreConsumed(pointerEvents)) {
            tracker.resetTracking();
        }
        // Up events add no sample, so only motion before release counts.
        if (!PointerEventKt.changedToUpIgnoreConsumed(pointerEvents)) {
            List<HistoricalChange> harvestedChanges = pointerEvents.getHistorical();
            int size = harvestedChanges.size();
            for (int i = 0; i < size; i++) {
                HistoricalChange historicalChange = harvestedChanges.get(i);
                tracker.addPosition(historicalChange.getUptimeMillis(), historicalChange.getOriginalEventPosition());
            }
            tracker.addPosition(pointerEvents.getUptimeMillis(), pointerEvents.getOriginalEventPosition());
        }
        // An up event that arrives long after the last move drops the collected samples.
        if (PointerEventKt.changedToUpIgnoreConsumed(pointerEvents) && pointerEvents.getUptimeMillis() - tracker.getTimestamp() > 40) {
            // With the last event at 1000 ms, an up at 1041 ms clears the samples and one at 1040
            // ms keeps them.
            tracker.resetTracking();
        }
        // Recorded for every event, up included, so the next gap check measures from it.
        tracker.setTimestamp(pointerEvents.getUptimeMillis());
    }

    /**
     * Walks from the last index back to 1 with y values as divisors; one point skips the loop and
     * yields 0, while numOfPoints of 0 reads y[-1] and throws.
     */
    public static final float computeLsqVelocity(float[] x, float[] y, int numOfPoints, boolean isDataDifferential) {
        int size = numOfPoints - 1;
        float f = y[size];
        float work = 0.0f;
        int i = size;
        while (i > 0) {
            int i2 = i - 1;
            float f2 = y[i2];
            // Pairs with equal y are skipped, avoiding division by zero.
            if (f != f2) {
                float f3 = (isDataDifferential ? -x[i2] : x[i] - x[i2]) / (f - f2);
                // Subtracts the velocity implied by the work so far, sign(W)·sqrt(2|W|), so each
                // step adds |v|·(v - v_prev).
                float workDelta = f3 - (Math.signum(work) * ((float) Math.sqrt(Math.abs(work) * 2)));
                work += Math.abs(f3) * workDelta;
                if (i == size) {
                    // The first segment's work is halved: x = [0, 10], y = [0, 1] gives 100,
                    // halved to 50, and sqrt(2·50) returns 10.
                    work *= 0.5f;
                }
            }
            f = f2;
            i--;
        }
        return Math.signum(work) * ((float) Math.sqrt(Math.abs(work) * 2));
    }

    public static final float dotProduct(float[] f, float[] f2) {
        int length = f.length;
        float f3 = 0.0f;
        for (int i = 0; i < length; i++) {
            f3 += f[i] * f2[i];
        }
        return f3;
    }

    /**
     * Fills and returns outCoefficients, entry k multiplying x^k; x and y need numOfPoints entries
     * and outCoefficients degree + 1 after the clamp below.
     */
    public static final float[] polyFit(float[] x, float[] y, int numOfPoints, int degree, float[] outCoefficients) {
        if (degree < 1) {
            Preconditions.throwIllegalArgumentException("The degree must be at positive integer");
        }
        if (numOfPoints == 0) {
            Preconditions.throwIllegalArgumentException("At least one point must be provided");
        }
        // Three points with degree 5 fit degree 2, and a single point passes degree 1 and then
        // drops to 0.
        if (degree >= numOfPoints) {
            degree = numOfPoints - 1;
        }
        int i = degree + 1;
        float[][] powers = new float[i][];
        for (int i2 = 0; i2 < i; i2++) {
            powers[i2] = new float[numOfPoints];
        }
        // Row k of powers holds x_j^k for each point, starting with a row of ones.
        for (int i3 = 0; i3 < numOfPoints; i3++) {
            powers[0][i3] = 1.0f;
            for (int i4 = 1; i4 < i; i4++) {
                powers[i4][i3] = powers[i4 - 1][i3] * x[i3];
            }
        }
        float[][] orthonormal = new float[i][];
        for (int i5 = 0; i5 < i; i5++) {
            orthonormal[i5] = new float[numOfPoints];
        }
        float[][] upper = new float[i][];
        for (int i6 = 0; i6 < i; i6++) {
            upper[i6] = new float[i];
        }
        // Gram-Schmidt: orthonormal rows plus the upper triangular factor.
        for (int i7 = 0; i7 < i; i7++) {
            float[] row = orthonormal[i7];
            ArrayUtils.copyInto(powers[i7], row, 0, 0, numOfPoints);
            for (int i8 = 0; i8 < i7; i8++) {
                float[] basis = orthonormal[i8];
                // The dot uses the row as already reduced, the modified Gram-Schmidt order, which
                // loses less precision than projecting the original row.
                float dot = dotProduct(row, basis);
                for (int i9 = 0; i9 < numOfPoints; i9++) {
                    row[i9] = row[i9] - (basis[i9] * dot);
                }
            }
            float norm = (float) Math.sqrt(dotProduct(row, row));
            // Repeated or collinear x values leave a near-zero norm, so no unique fit exists.
            if (norm < 1.0E-6f) {
                Preconditions.throwIllegalArgumentException("Vectors are linearly dependent or zero so no solution");
            }
            float f = 1.0f / norm;
            for (int i10 = 0; i10 < numOfPoints; i10++) {
                row[i10] = row[i10] * f;
            }
            float[] upperRow = upper[i7];
            for (int i11 = 0; i11 < i; i11++) {
                // upper[k][m] is q_k · x^m on and above the diagonal and zero below; the diagonal
                // equals the pre-scaling norm, so it is at least 1e-6.
                upperRow[i11] = i11 < i7 ? 0.0f : dotProduct(row, powers[i11]);
            }
        }
        // Back substitution.
        for (int i12 = degree; -1 < i12; i12--) {
            // Solves upper · c = Q·y from the highest degree down, subtracting coefficients
            // already found; x = [0, 1, 2], y = [1, 3, 5] at degree 1 gives c = [1, 2].
            float sum = dotProduct(orthonormal[i12], y);
            float[] upperRow = upper[i12];
            int i13 = i12 + 1;
            if (i13 <= degree) {
                int i14 = degree;
                while (true) {
                    sum -= upperRow[i14] * outCoefficients[i14];
                    if (i14 == i13) {
                        break;
                    }
                    i14--;
                }
            }
            outCoefficients[i12] = sum / upperRow[i12];
        }
        return outCoefficients;
    }

    public static final boolean isDebugMode() {
        return debugMode;
    }

    public static final void updateSample(DataPointAtTime[] samples, int index, long time, float value) {
        // An existing slot is updated in place rather than replaced, so each slot is allocated at
        // most once.
        DataPointAtTime sample = samples[index];
        if (sample == null) {
            samples[index] = new DataPointAtTime(time, value);
        } else {
            sample.setTime(time);
            sample.setDataPoint(value);
        }
    }
}
