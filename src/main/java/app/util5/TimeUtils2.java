package app.util5;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public final class TimeUtils2 {

    /**
     * Seconds to milliseconds, with null counting as 0. For example, 5 gives 5000.
     */
    public static final long toMillis(@Nullable Long $this$toMillis) {
        return (($this$toMillis != null ? $this$toMillis : 0L) * 1000L);
    }

    /**
     * Milliseconds to whole seconds, truncated. For example, 1999 gives 1, and null gives 0.
     */
    public static final long toSeconds(@Nullable Long $this$toSeconds) {
        return (($this$toSeconds != null ? $this$toSeconds.longValue() : 0L) / 1000L);
    }

    @NotNull
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.FRANCE);
    static {
        DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT+1"));
    }
}
