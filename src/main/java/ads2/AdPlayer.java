/*
 * Contract for an ad player that loads ad media and reports its volume, duration and playback
 * progress.
 */
package ads2;

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;

public interface AdPlayer {
    float getVolume();

    float getDuration();

    void setProgress(float currentTime, float duration);

    void loadAd(AdMediaInfo adMedia);
}
