/*
 * Ad controller view that hides the more-info control after the parent's initialization, skips
 * control animation while it has no parent, and writes a formatted countdown into the parent's
 * counter view.
 */
package app.player.eco

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.player.resources.PlayerViewIds
import app.player.resources.StringResources
import app.player3.Analytics
import fr.telrobex.player.ui.views.AdsControllerView

class AdsCountdownView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AdsControllerView(context, attrs, defStyleAttr) {

    private val moreInfoView: View? by lazy {
        findViewById(PlayerViewIds.ftv_ads_more_info)
    }

    override fun initView(eventsManager: Analytics) {
        super.initView(eventsManager)
        // Runs after super.initView, so this hiding is applied last; a layout without that id
        // yields null and is skipped.
        moreInfoView?.visibility = View.GONE
    }

    override fun animateControls(hideControls: Boolean) {
        parent?.let { super.animateControls(hideControls) }
    }

    fun showCountdown(timeRemaining: Int) {
        getCounterView().text = context
            .resources
            ?.getString(StringResources.ftv_player_countdown_before_ads, timeRemaining)
    }

}
