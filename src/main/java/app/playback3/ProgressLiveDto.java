/*
 * Models a live program's progress bar with a fixed 0 to 700 range, start and end labels formatted
 * from second timestamps, and a position worked out from the device clock plus a server offset.
 * Equality and hashing cover all four fields, and the nested builder creates instances with
 * visible true and times zero unless set.
 */
package app.playback3;

import app.util5.TimeUtils2;

public final class ProgressLiveDto extends PlaybackMedia {
    public final long endTimeInSec;
    /**
     * Seconds added to the device clock when computeProgress works out the position.
     */
    public final long serverDeltaTimeInSec;
    public final long startTimeInSec;
    public final boolean visible;

    public ProgressLiveDto(boolean visible, long startTimeInSec, long endTimeInSec, long serverDeltaTimeInSec) {
        this.visible = visible;
        this.startTimeInSec = startTimeInSec;
        this.endTimeInSec = endTimeInSec;
        this.serverDeltaTimeInSec = serverDeltaTimeInSec;
    }

    @Override
    public boolean isVisible() {
        return this.visible;
    }

    @Override
    public boolean isLiveContent() {
        return true;
    }

    @Override
    public boolean isIndeterminate() {
        return false;
    }

    @Override
    public int getMax() {
        // Must equal the 700 in computeProgress, or a finished window would not fill the bar.
        return 700;
    }

    @Override
    public int getMin() {
        return 0;
    }

    @Override
    public String getStartTimeLabel() {
        return ProgressKt.formatTime(this.startTimeInSec);
    }

    @Override
    public String getEndTimeLabel() {
        return ProgressKt.formatTime(this.endTimeInSec);
    }

    @Override
    public int getProgress() {
        // computeProgress does not clamp, so its raw value is passed through coerceProgress from
        // PlaybackMedia.
        return coerceProgress(computeProgress(this.startTimeInSec, this.endTimeInSec, this.serverDeltaTimeInSec));
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProgressLiveDto)) {
            return false;
        }
        ProgressLiveDto progressLiveDto = (ProgressLiveDto) other;
        if (this.visible != progressLiveDto.visible || this.startTimeInSec != progressLiveDto.startTimeInSec || this.endTimeInSec != progressLiveDto.endTimeInSec || this.serverDeltaTimeInSec != progressLiveDto.serverDeltaTimeInSec) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the fields with the usual multiply-by-31 scheme, over exactly the fields equals
        // compares.
        return ((((((this.visible ? 1 : 0) * 31) + Long.hashCode(this.startTimeInSec)) * 31) + Long.hashCode(this.endTimeInSec)) * 31) + Long.hashCode(this.serverDeltaTimeInSec);
    }

    public String toString() {
        return "ProgressLiveDto(visible=" + this.visible + ", startTimeInSec=" + this.startTimeInSec + ", endTimeInSec=" + this.endTimeInSec + ", serverDeltaTimeInSec=" + this.serverDeltaTimeInSec + ")";
    }

    /**
     * Mutable builder; each build call returns a new instance from the current values, so one
     * builder can produce several.
     */
    public static final class ProgressLiveDtoBuilder {
        private long endTimeInSec;
        private long serverDeltaTimeInSec;
        private long startTimeInSec;
        /**
         * Times left at zero make computeProgress return 0.
         */
        private boolean visible = true;

        public final void setVisible(boolean visible) {
            this.visible = visible;
        }

        public final void setStartTimeInSec(long startTimeInSec) {
            this.startTimeInSec = startTimeInSec;
        }

        public final void setEndTimeInSec(long endTimeInSec) {
            this.endTimeInSec = endTimeInSec;
        }

        public final void setServerDeltaTimeInSec(long serverDeltaTimeInSec) {
            this.serverDeltaTimeInSec = serverDeltaTimeInSec;
        }

        public final ProgressLiveDto build() {
            return new ProgressLiveDto(this.visible, this.startTimeInSec, this.endTimeInSec, this.serverDeltaTimeInSec);
        }
    }

    // Share of the live window already elapsed, scaled to the 700-step range.
    public final int computeProgress(long startTimeInSec, long endTimeInSec, long serverDeltaTimeInSec) {
        // Unset, non-positive times or an empty window give 0; equal times would otherwise make
        // the divisor zero.
        if (startTimeInSec <= 0 || endTimeInSec <= 0 || startTimeInSec == endTimeInSec) {
            return 0;
        }
        long durationMillis = TimeUtils2.toMillis(endTimeInSec - startTimeInSec);
        // The sum is formed in long arithmetic before the float cast, so the large clock value and
        // start time cancel exactly; the result is truncated, and 900 s into a 3600 s window gives
        // 700 × 0.25 = 175.
        return (int) (700 * ((float) (System.currentTimeMillis() + TimeUtils2.toMillis(serverDeltaTimeInSec - startTimeInSec)) / durationMillis));
    }
}
