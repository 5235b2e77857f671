/*
 * Presents player controls for a cast session. setOptions builds an AdsControllerView as the cast
 * button, adds a media route view and starts on the loader. Buffering and ad callbacks then switch
 * between the loader and the controls via showOnlyView. The controller's button, show and hide
 * events are forwarded to castListener, and clicks on the controller go to onCastButtonPressed.
 * Cast-specific toggles reach the controller through getCastView (back arrow, fullscreen,
 * countdown, click-through), so they do nothing when controls is some other type.
 */
package app.player.resources

import android.content.Context
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import app.player3.Analytics
import core.content.ContentRequest.FtvVideo
import ui.fullscreen.DisplayMode
import fr.telrobex.player.ads.AdsType
import fr.telrobex.player.ui.views.AdsControllerView
import fr.telrobex.player.ui.views.BasePlayerControls
import player.ext.onNextGlobalLayout
import app.player6.PlayerListener
import playeroptions.PlayerOptions
import fr.telrobex.apps.info.R

open class CastControlView(context: Context,
                           eventsManager: Analytics) : BaseControlView(context, eventsManager), AdsPlayerView {

    override fun setOptions(attrs: PlayerOptions?) {
        applyAttrs(attrs)
        setCastButton(createCastButton())
        addMediaRouteView(createRouteView(viewContext))
        showOnlyView(loaderView)
    }

    /**
     * Adding a callback for the back arrow or fullscreen button hides that button on the cast
     * view, and removeCallbacks shows it again; other buttons are ignored.
     */
    override fun addCallbacks(item: ControlButton) {
        when (item) {
            ControlButton.BACK_ARROW -> getCastView()?.setBackArrowVisible(false)
            ControlButton.FULLSCREEN -> getCastView()?.setFullscreenVisible(false)
            else -> {
            }
        }
    }

    override fun removeCallbacks(item: ControlButton) {
        when (item) {
            ControlButton.BACK_ARROW -> getCastView()?.setBackArrowVisible(true)
            ControlButton.FULLSCREEN -> getCastView()?.setFullscreenVisible(true)
            else -> {
            }
        }
    }

    override fun enable(isEnabled: Boolean) {
        super.enable(isEnabled)
        castContainer?.visibility = View.VISIBLE
    }

    override fun disable() {
        super.disable()
        // INVISIBLE rather than GONE, so the cast container keeps its layout space while disabled.
        castContainer?.visibility = View.INVISIBLE
    }

    open fun createCastButton(): BasePlayerControls {
        return AdsControllerView(viewContext).apply {
            // The tint list is non-null asserted before being passed to castListener; when
            // castListener is null, mediaRouteButton is left null.
            val tintList = AppCompatResources.getColorStateList(viewContext, R.color.ftv_player_internal_cast_button_tint_color_selector)
            mediaRouteButton = castListener?.createCastButton(viewContext, tintList!!)
            initView(this@CastControlView.eventsManager)
            setOnClickListener(::onCastClick)
            listener = object : AdsControllerView.Listener {
                override fun onEvent(button: PlaybackAction) {
                    castListener?.onButtonClicked(button)
                }

                override fun onHide(animDuration: Long) {
                    castListener?.onHide(animDuration)
                }

                override fun onShow() {
                    castListener?.onShow()
                }
            }
        }
    }

    private fun onCastClick(view: View) = onCastButtonPressed()

    override fun hideAdsOverlay() {
        controls.hideImmediately()
    }

    /**
     * adsVideo is non-null asserted, so callers must pass a video. The ads-played notification
     * waits for the next global layout of the controls instead of firing right away.
     */
    override fun playAds(adsType: AdsType, adsVideo: FtvVideo?, playlistPosition: Int?) {
        showOnlyView(controls)
        controls.onVideoChanged(adsVideo!!)
        getCastView()?.updateForAdsType(adsType)
        controls.onNextGlobalLayout { castListener?.onAdsPlayed() }
    }

    override fun updateAccessibilityState() {
        controls.updateAccessibilityState()
    }

    override fun onCountdownUpdated(currentTime: Int) {
        getCastView()?.setCounterValue(currentTime)
    }

    override fun setPlayerListener(listener: PlayerListener?) {
        controls.showControls()
    }

    override fun onBufferingEnd() {
        showOnlyView(controls)
    }

    override fun onBufferingStart() {
        showOnlyView(loaderView)
    }

    override fun displayClickThrough(isEnabled: Boolean) {
        getCastView()?.setMoreInfoVisible(isEnabled)
    }

    override fun setDisplayMode(displayMode: DisplayMode?) {
        controls.applyDisplayMode(displayMode)
    }

    fun getCastView(): AdsControllerView? = controls as? AdsControllerView
}
