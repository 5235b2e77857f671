package app.player.resources;

import android.content.Context;

import app.player3.Analytics;

import ads.AdsPlayerListener;

import r60.o_2;

public interface PlayerFactory {

    AdsPlayerView createPlayer(Context context, Analytics analytics);

    /**
     * Returns both objects as one o_2 pair, with CastActions first.
     */
    o_2<CastActions, ShortVideoAdapter> createPlayerWithController(Context context, Analytics analytics, AdsPlayerListener adsPlayerListener);
}
