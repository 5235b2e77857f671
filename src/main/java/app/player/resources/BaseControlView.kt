package app.player.resources

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.player.eco.LoadingDotsView
import app.player.media.PauseCause
import app.player3.Analytics
import app.player6.PlayerListener
import fr.telrobex.player.ui.views.BasePlayerControls
import playeroptions.PlayerOptions
import ui.fullscreen.DisplayMode

/**
 * The base of the player's control layers (CastControlView for ads and cast, FtvUiManager for the
 * player's own controls): a frame laid over the video, attached to a container of the player,
 * that shows one of its views at a time (the loader or the controls) and hands the controls'
 * events to the player's [castListener].
 */
open class BaseControlView(context: Context, val eventsManager: Analytics) : FrameLayout(context) {

    val viewContext: Context
        get() = context

    /** The player's callbacks, handed in by setAdsCallback. */
    var castListener: CastActions.CastListener? = null

    /** The player's container this layer is attached to (attachTo); disabling a layer hides it. */
    var castContainer: ViewGroup? = null

    /** Shown while the media buffers. */
    val loaderView: View = LoadingDotsView(context)

    /** The control bar of this layer, set by setCastButton. */
    lateinit var controls: BasePlayerControls

    var playerOptions: PlayerOptions? = null

    fun applyAttrs(options: PlayerOptions?) {
        this.playerOptions = options
    }

    fun setCastButton(controls: BasePlayerControls) {
        this.controls = controls
        addView(controls, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(loaderView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
    }

    /** The view of a cast session on another screen; none without a cast device. */
    open fun createRouteView(context: Context): View? = null

    fun addMediaRouteView(view: View?) {
        view?.let { addView(it) }
    }

    /** Shows [view] and hides this layer's other views. */
    fun showOnlyView(view: View) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = if (child === view) View.VISIBLE else View.GONE
        }
    }

    /** A tap on the layer shows or hides its controls. */
    fun onCastButtonPressed() {
        controls.toggleControls()
    }

    open fun enable(isEnabled: Boolean) {
        visibility = View.VISIBLE
    }

    open fun disable() {
        visibility = View.GONE
    }

    open fun attachTo(parent: ViewGroup?) {
        (this.parent as? ViewGroup)?.removeView(this)
        castContainer = parent
        parent?.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    open fun release() {
        (parent as? ViewGroup)?.removeView(this)
        castContainer = null
        castListener = null
    }

    fun setAdsCallback(listener: CastActions.CastListener?) {
        castListener = listener
    }

    fun showAdsOverlay() {
        showOnlyView(controls)
    }

    /** A paused ad shows its controls with the play button. */
    fun onMediaPaused(cause: PauseCause?) {
        controls.showControls()
    }

    /** The player hands its display mode to the ads layer under this name (FtvPlayer). */
    fun setPauseRollListener(displayMode: DisplayMode?) {
        setDisplayMode(displayMode)
    }

    open fun setDisplayMode(displayMode: DisplayMode?) = Unit

    open fun updateAccessibilityState() = Unit

    open fun setPlayerListener(listener: PlayerListener?) = Unit
}
