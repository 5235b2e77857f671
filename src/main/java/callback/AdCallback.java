package callback;

/**
 * Receives the ad session's callbacks (ads3.AdSession.setCallback); no member is called.
 */
public interface AdCallback {
}
