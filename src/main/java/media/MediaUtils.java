/*
 * Static helpers for media work: quiet closing, hex formatting, int-to-long array widening,
 * byte-prefix checks, and thin wrappers over Os file-descriptor calls and
 * MediaMetadataRetriever.setDataSource. They hold no state and can be called in any order.
 */
package media;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.system.ErrnoException;
import android.system.Os;

import java.io.Closeable;
import java.io.FileDescriptor;

public class MediaUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            // A null argument is ignored; runtime exceptions from close propagate, and only
            // checked ones are swallowed.
            try {
                closeable.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception ignored) {
            }
        }
    }

    public static String toHexString(byte[] bytes) {
        // Two hex digits per byte make the capacity exact; bytes {0x0A, (byte) 0xFF} give "0aff",
        // since a negative Byte formats as its unsigned value.
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            sb.append(String.format("%02x", Byte.valueOf(bytes[i])));
        }
        return sb.toString();
    }

    public static long[] toLongArray(Object obj) {
        // An int[] is widened element by element into a new long[]; a long[] comes back as the
        // same array, not a copy; anything else, null included, yields null.
        if (obj instanceof int[]) {
            int[] ints = (int[]) obj;
            long[] longs = new long[ints.length];
            for (int i = 0; i < ints.length; i++) {
                longs[i] = ints[i];
            }
            return longs;
        }
        if (obj instanceof long[]) {
            return (long[]) obj;
        }
        return null;
    }

    public static boolean startsWith(byte[] bytes, byte[] prefix) {
        // False for null arguments or when bytes is shorter than prefix; an empty prefix matches
        // any non-null array.
        if (bytes == null || prefix == null || bytes.length < prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if (bytes[i] != prefix[i]) {
                return false;
            }
        }
        return true;
    }

    public static class FileDescriptorHelper {
        public static void close(FileDescriptor fileDescriptor) throws ErrnoException {
            Os.close(fileDescriptor);
        }

        public static FileDescriptor dup(FileDescriptor fileDescriptor) throws ErrnoException {
            return Os.dup(fileDescriptor);
        }

        public static long seek(FileDescriptor fileDescriptor, long offset, int whence) throws ErrnoException {
            return Os.lseek(fileDescriptor, offset, whence);
        }
    }

    public static class MediaDataSourceHelper {
        public static void setDataSource(MediaMetadataRetriever retriever, MediaDataSource dataSource) {
            retriever.setDataSource(dataSource);
        }
    }
}
