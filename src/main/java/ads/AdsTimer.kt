package ads

import android.content.Context
import app.dai.DaiManagerImpl
import app.player.resources.CastActions
import app.player.scheduler.DaiRetriever
import app.player3.Analytics
import app.player3.DaiManager
import core.content.ContentRequest
import fr.telrobex.player.ads.AdsModule
import fr.telrobex.player.ads.AdsPlayer
import fr.telrobex.player.ads.CanShowPreroll
import fr.telrobex.player.dai.MediaTailorDaiRetriever
import fr.telrobex.player.webservice.model.gateway.InfoOeuvreVideo
import kotlin.coroutines.CoroutineContext
import media.MediaSource2

/**
 * The ads module that the host app hands the player (AdsConfigProvider.adsModule()): FreeWheel ads
 * players, the MediaTailor DAI retriever and manager, and the preroll capping: no preroll is asked for a video
 * while less than its markers' capping (seconds) has passed since the last ad break that ended
 * with an ad shown ([record]).
 */
class AdsTimer : AdsModule {

    override fun createPlayer(): AdsPlayer = FreeWheelAdsPlayer()

    override fun canShowPreroll(request: ContentRequest.FtvVideo, allowDai: Boolean): CanShowPreroll {
        val cappingMillis = ((request.infoOeuvre as? InfoOeuvreVideo)?.capping ?: 0L) * 1000
        val last = lastAdBreakEnd
        return if (last != null && System.currentTimeMillis() - last < cappingMillis) {
            CanShowPreroll.NO(MediaSource2.EMPTY_ADS)
        } else {
            CanShowPreroll.YES
        }
    }

    override fun createDaiManager(
        context: Context,
        castActions: CastActions,
        daiRetriever: DaiRetriever,
        coroutineContext: CoroutineContext,
        analytics: Analytics
    ): DaiManager = DaiManagerImpl(context, castActions, daiRetriever, coroutineContext, analytics)

    override fun createDaiRetriever(context: Context): DaiRetriever = MediaTailorDaiRetriever(context)

    companion object {
        /** When the last ad break with an ad shown ended (ms since the epoch), for the process. */
        @Volatile
        private var lastAdBreakEnd: Long? = null

        fun record(timeMillis: Long) {
            lastAdBreakEnd = timeMillis
        }
    }
}
