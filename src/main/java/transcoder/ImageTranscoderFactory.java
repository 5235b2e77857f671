/*
 * Creates an ImageTranscoder for a format, with a default-format fallback flag.
 */
package transcoder;

public interface ImageTranscoderFactory {
    ImageTranscoder createImageTranscoder(kc.BadgeSize imageFormat, boolean defaultImageFormatFallback);
}
