package playback;

/**
 * What an ad session's request starts from (ads3.AdSession.startAtOffset): the ad request
 * configuration (adrequest.FwAdRequestConfiguration); no member is called.
 */
public interface PlayerHandle {
}
