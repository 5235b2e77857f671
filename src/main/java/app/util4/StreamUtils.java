package app.util4;

import java.io.IOException;
import java.io.InputStream;

import com.google.common.base.Preconditions;

public class StreamUtils {

    public static long skipFully(InputStream in, long n) throws IOException {
        Preconditions.checkNotNull(in);
        Preconditions.checkArgument(n >= 0);
        long skipped = 0;

        while (skipped < n) {
            long count = n - skipped;
            // skip may return 0 before the end of the stream. Falling back to read() tells a
            // stalled skip from real EOF. The result is below n only when the stream ended.
            long amt = in.skip(count);

            if (amt > 0) { // skip succeeded, hooray!
                skipped += amt;
            } else {
                // skip returns zero or negative integer, like `InputStream.skip()`
                if (in.read() == -1) { // must have hit the end
                    break;
                }
                // the read consumed one byte
                skipped += 1;
            }
        }

        return skipped;
    }
}
