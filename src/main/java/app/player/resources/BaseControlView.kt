package app.player.resources

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.player.attributes.PlayerAttributes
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

    /** The player's callbacks, handed in by setAdsCallback (the ads layer) or setListener (the controls). */
    var castListener: CastActions.CastListener? = null

    /** FtvUiManager's name for [castListener]. */
    val action: CastActions.CastListener?
        get() = castListener

    /** The player's container this layer is attached to (attachTo); disabling a layer hides it. */
    var castContainer: ViewGroup? = null

    val containerView: ViewGroup?
        get() = castContainer

    /** Shown while the media buffers. */
    val loaderView: LoadingDotsView = LoadingDotsView(context)

    val loadingView: LoadingDotsView
        get() = loaderView

    /** The control bar of this layer, set by setCastButton (the ads layer) or setAdsLayout (the controls). */
    lateinit var controls: BasePlayerControls

    /** The controls' bar now on screen: the player's controller or the midroll countdown. */
    val currentView: BasePlayerControls
        get() = controls

    val mainView: BasePlayerControls
        get() = controls

    /** The controls' analytics, which their views report to. */
    val playerEngine: Analytics
        get() = eventsManager

    /** The player's attributes (FtvPlayer hands them to onBuilderReady). */
    lateinit var resource: PlayerAttributes

    fun setAttributes(attrs: PlayerAttributes) {
        resource = attrs
    }

    fun setListener(listener: CastActions.CastListener?) {
        castListener = listener
    }

    fun setAdsLayout(view: BasePlayerControls) {
        controls = view
    }

    private var shownView: View? = null

    /** Shows [view] over the video in place of the view shown before; null only hides that one. */
    open fun showView(view: View?) {
        shownView?.takeIf { it !== view }?.let { removeView(it) }
        shownView = view
        if (view != null && view.parent !== this) {
            (view.parent as? ViewGroup)?.removeView(view)
            addView(view)
        }
        view?.visibility = View.VISIBLE
    }

    /** Hides the bar on screen at once. */
    open fun hideControls(fullscreen: Boolean) {
        controls.hideImmediately()
    }

    open fun setOptions(options: PlayerOptions?) = applyAttrs(options)

    open fun addCallbacks(item: ControlButton) = Unit

    open fun removeCallbacks(item: ControlButton) = Unit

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
