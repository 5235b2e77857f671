package playback;

/**
 * The content player as an ad session sees it (ads3.AdSession.startAtOffset); no member is called.
 */
public interface PlayerHandle {
}
