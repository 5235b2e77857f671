/*
 * Factory contract for the ads layer: it creates a player, a CanShowPreroll result for a video
 * request, and a DAI manager and retriever from a context.
 */
package fr.telrobex.player.ads;

import android.content.Context;

import core.content.ContentRequest;
import app.player3.Analytics;
import app.player3.DaiManager;
import app.player.resources.CastActions;
import app.player.scheduler.DaiRetriever;
import kotlin.coroutines.CoroutineContext;

public interface AdsModule {
    AdsPlayer createPlayer();
    CanShowPreroll canShowPreroll(ContentRequest.FtvVideo request, boolean allowDai);
    /**
     * The DaiRetriever parameter has the same type that createDaiRetriever returns, so a caller
     * can pass that result straight in.
     */
    DaiManager createDaiManager(
        Context context,
        CastActions castActions,
        DaiRetriever daiRetriever,
        CoroutineContext coroutineContext,
        Analytics analytics);
    DaiRetriever createDaiRetriever(Context context);
}
