/*
 * Declares the ad-playback view contract by extending PlayerControls with ad playback, overlay
 * visibility, click-through, countdown and buffering notifications. The nested DefaultImpls lets
 * callers invoke onMediaPaused with its argument omitted. A non-null marker throws instead of
 * calling through.
 */
package app.player.resources;

import fr.telrobex.player.ads.AdsType;

import core.content.ContentRequest;

import ui.fullscreen.DisplayMode;

import app.player.media.PauseCause;

public interface AdsPlayerView extends PlayerControls {

    void onMediaPaused(PauseCause adsPlayerListener);

    void setAdsCallback(CastActions.CastListener adsCallback);

    void playAds(AdsType adsType, ContentRequest.FtvVideo mediaItem, Integer durationSec);

    void showAdsOverlay();

    void hideAdsOverlay();

    void displayClickThrough(boolean visible);

    void setPauseRollListener(DisplayMode listener);

    void onCountdownUpdated(int seconds);

    void onBufferingStart();

    void onBufferingEnd();

    /* Kotlin default-args bridge for onMediaPaused. */
    final class DefaultImpls {
        public static /* synthetic */ void onMediaPaused$default(AdsPlayerView __self, PauseCause adsPlayerListener,
                                                  int mask, Object marker) {
            if (marker != null) {
                throw new java.lang.UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onMediaPaused");
            }
            // Bit 0 of mask marks the argument as omitted. Example: mask 1 calls
            // onMediaPaused(null), while mask 0 passes the given listener through unchanged.
            if ((mask & 1) != 0) {
                adsPlayerListener = null;
            }
            __self.onMediaPaused(adsPlayerListener);
        }
    }
}
