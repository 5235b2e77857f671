/*
 * Shows the end-of-playback screen: a play-again button, a background image, a fullscreen button
 * and a back arrow. Clicks go to the optional PlaybackCallbacks and are dropped while it is null.
 * The background is loaded with Picasso from backgroundImageUrl. Its scale type is CENTER_INSIDE
 * on phones and CENTER_CROP on tablets, and it is worked out again on configuration changes, icon
 * updates and image loads.
 */
package app.player.eco

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import ui.fullscreen.DisplayMode
import app.player.resources.ControlButton
import app.player.resources.PlaybackCallbacks
import app.player.resources.PlayerDrawableIds
import app.player.resources.PlayerLayoutIds
import app.player.resources.PlayerViewIds
import app.player.util.DeviceCapabilities
import com.squareup.picasso.Picasso

/**
 * The three-argument constructor lets this view be inflated from XML as well as built in code.
 */
class PlayAgainView(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * The owner sets this, and while it is null every click does nothing.
   */
  var internalPlayAgainListener: PlaybackCallbacks? = null

  private val playAgainButton by lazy {
    findViewById<AppCompatImageButton>(PlayerViewIds.play_again_button)
  }

  private val backgroundView by lazy {
    findViewById<AppCompatImageView>(PlayerViewIds.background_image_view)
  }

  private val fullscreenButton by lazy {
    findViewById<AppCompatImageButton>(PlayerViewIds.fullscreen_button)
  }

  private val backArrow by lazy {
    findViewById<AppCompatImageButton>(PlayerViewIds.back_arrow)
  }

  init {
    LayoutInflater.from(context).inflate(PlayerLayoutIds.ftv_play_again_view, this)

    // Play-again and background clicks both call onPlaybackStop, fullscreen calls onPlaybackStart,
    // and the back arrow calls onPlaybackPause.
    playAgainButton.setOnClickListener { onPlayAgainClick(it) }
    backgroundView.setOnClickListener { onBackgroundClick(it) }
    fullscreenButton.setOnClickListener { onFullscreenClick(it) }
    backArrow.setOnClickListener { onBackArrowClick(it) }
  }

  private fun onPlayAgainClick(v: View) {
    internalPlayAgainListener?.onPlaybackStop()
  }

  private fun onBackgroundClick(v: View) {
    internalPlayAgainListener?.onPlaybackStop()
  }

  private fun onFullscreenClick(v: View) {
    internalPlayAgainListener?.onPlaybackStart()
  }

  private fun onBackArrowClick(v: View) {
    internalPlayAgainListener?.onPlaybackPause()
  }


  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    updateScaleType()
  }

  /**
   * There is no matching hide method, and ControlButton values other than these two are ignored.
   */
  fun showItem(item: ControlButton) {
    when (item) {
      ControlButton.FULLSCREEN -> fullscreenButton.visibility = View.VISIBLE
      ControlButton.BACK_ARROW -> backArrow.visibility = View.VISIBLE
      else -> {}
    }
  }

  /**
   * Fullscreen picks the out icon, and any other mode, including null, picks the in icon.
   */
  fun updateFullscreenIcon(displayMode: DisplayMode?) {
    fullscreenButton?.setImageResource(if (DisplayMode.Fullscreen == displayMode) {
      PlayerDrawableIds.ftv_player_ic_fullscreen_out_ripple
    } else {
      PlayerDrawableIds.ftv_player_ic_fullscreen_in_ripple
    })
    updateScaleType()
  }

  /**
   * This must be set before loadBackgroundImage is called. If it is null, that call only updates
   * the scale type.
   */
  var backgroundImageUrl: String? = null

  fun loadBackgroundImage() {
    updateScaleType()
    backgroundImageUrl?.let {
      // fit() sizes the image to the view's measured bounds, and centerInside keeps the whole
      // image within them.
      Picasso.get()
        .load(it)
        .fit()
        .centerInside()
        .into(backgroundView)
    }
  }

  private fun updateScaleType() {
    backgroundView.scaleType = if (!DeviceCapabilities.isTablet(context)) {
      ImageView.ScaleType.CENTER_INSIDE
    } else {
      ImageView.ScaleType.CENTER_CROP
    }
  }
}
