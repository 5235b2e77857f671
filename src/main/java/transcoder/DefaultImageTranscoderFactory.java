/*
 * Factory holding a fixed maxBitrate; each call builds a new HeadlineViewModel from the fallback
 * flag and that bitrate, ignoring imageFormat.
 */
package transcoder;

public class DefaultImageTranscoderFactory implements ImageTranscoderFactory {
    public final int maxBitrate;

    public DefaultImageTranscoderFactory(final int maxBitrate) {
        this.maxBitrate = maxBitrate;
    }

    @Override
    public ImageTranscoder createImageTranscoder(kc.BadgeSize imageFormat, boolean defaultImageFormatFallback) {
        return new HeadlineViewModel(defaultImageFormatFallback, maxBitrate);
    }
}
