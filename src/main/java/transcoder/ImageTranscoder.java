/*
 * Contract for image transcoders: an identifier, a per-format support check, a check on whether an
 * encoded image with given options can be handled, and transcode, which writes into outputStream
 * and may throw IOException.
 */
package transcoder;

import android.graphics.ColorSpace;

import java.io.IOException;
import java.io.OutputStream;

import xc.ShortVideoAdapter;

/**
 * Transcodes images.
 */
public interface ImageTranscoder {
    String getIdentifier();

    boolean isTranscodingSupported(kc.BadgeSize imageFormat);

    boolean canTranscode(ShortVideoAdapter encodedImage, rc.BadgeColors imageOptions,
                         rc.LogSink resizeOptions);

    BorderStrokes transcode(ShortVideoAdapter encodedImage, OutputStream outputStream,
                            rc.BadgeColors rotationOptions, rc.LogSink resizeOptions, kc.BadgeSize outputFormat, Integer quality,
                            ColorSpace outputColorSpace) throws IOException;
}
