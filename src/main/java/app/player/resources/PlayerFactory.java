package app.player.resources;

import android.content.Context;

import app.player3.Analytics;

import kotlin.Pair;
import playeroptions.PlayerOptions;

public interface PlayerFactory {

    AdsPlayerView createControlView(Context context, Analytics analytics);

    /**
     * Returns both objects as one pair, with CastActions first.
     */
    Pair<CastActions, PauserollHolder> createController(Context context, Analytics analytics, PlayerOptions adsPlayerListener);
}
