package app.playback3;

/**
 * Progress of the media being played, as the player's views show it: a bar (or a circle) of
 * {@link #getMaxProgressWidth()} steps filled to {@link #getProgressWidth()}, with a start and an
 * end label. ProgressAodDto describes on-demand audio (a position in a duration), ProgressLiveDto
 * a live window (a start and an end time).
 */
public abstract class PlaybackMedia {

    public abstract boolean isVisible();

    public boolean isLiveContent() {
        return false;
    }

    public boolean isIndeterminate() {
        return false;
    }

    public int getMin() {
        return 0;
    }

    public int getMax() {
        return 0;
    }

    public int getProgress() {
        return 0;
    }

    public int getProgressWidth() {
        return getProgress();
    }

    public int getMaxProgressWidth() {
        return getMax();
    }

    public int getMaxBarWidth() {
        return getMaxProgressWidth();
    }

    public boolean isAlwaysDisplayed() {
        return false;
    }

    public String getStartTimeLabel() {
        return "";
    }

    public String getEndTimeLabel() {
        return "";
    }

    /** The label before the bar: the position, or the start of a live window. */
    public String getPositionText() {
        return getStartTimeLabel();
    }

    /** The label after the bar: the duration, or the end of a live window. */
    public String getDurationText() {
        return getEndTimeLabel();
    }

    protected int coerceProgress(int progress) {
        return Math.max(getMin(), Math.min(progress, getMax()));
    }
}
