/*
 * Shows a message overlay over the player with a main message, a text-only message, secondary
 * text, an action button, a back arrow and a fullscreen toggle. All of its text comes from the
 * PlayerMessage customizer, and every click is passed on to the MessageListener. The init block
 * inflates the layout into this view before any lazy child lookup is read. Back-arrow visibility
 * changes at once, but fullscreen-button visibility is kept in a flag that only takes effect when
 * updateFullscreenButton runs. On a configuration change the cutout insets are applied again, and
 * texts are re-read only if the customizer asks for it.
 */
package app.player.eco

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ui.fullscreen.DisplayMode
import app.player.error.PlayerMessage
import app.player.error.MessageListener
import app.player.resources.ColorResources
import app.player.resources.ControlButton
import app.player.resources.PlayerDrawableIds
import app.player.resources.PlayerLayoutIds
import app.player.resources.PlayerResources
import app.player.resources.PlayerViewIds
import app.player.resources.StringResources
import app.player.util.AccessibilityHelper
import app.player.util.DisplayCutoutHelper
import player.ext.getDimenPixels

/**
 * There is no constructor taking an AttributeSet, so this view is built only in code and cannot be
 * declared in an XML layout.
 */
@SuppressLint("ViewConstructor")
class MessageOverlayView(
  context: Context,
  override val customizer: PlayerMessage,
  override val listener: MessageListener
) : ConstraintLayout(context), PlayerOverlay, MessageOverlay {

  /**
   * Stays null until setDisplayMode is called, and null is treated like any non-fullscreen mode.
   */
  private var displayMode: DisplayMode? = null
  /**
   * Starts true and is read only by updateFullscreenButton, so showItem and hideItem change it
   * without always redrawing.
   */
  private var fullscreenVisible = true

  /**
   * These lookups find children created by the inflate call in init, so none of them may be read
   * before that call.
   */
  private val fullscreenButton by lazy {
    findViewById<ImageButton>(PlayerViewIds.ftv_player_fullscreen)
  }

  private val messageButton by lazy {
    findViewById<AppCompatButton>(PlayerViewIds.ftv_player_message_button)
  }

  private val messageText by lazy {
    findViewById<TextView>(PlayerViewIds.ftv_player_message_text)
  }

  private val messageTextOnly by lazy {
    findViewById<TextView>(PlayerViewIds.ftv_player_message_text_only)
  }

  private val secondaryText by lazy {
    findViewById<TextView>(PlayerViewIds.ftv_player_message_secondary)
  }

  private val backArrow by lazy {
    findViewById<ImageButton>(PlayerViewIds.ftv_player_message_back_arrow)
  }

  init {
    id = customizer.id
    // Passing this as the root attaches the inflated children straight into this ConstraintLayout.
    LayoutInflater.from(context).inflate(PlayerLayoutIds.ftv_player_message_view, this)
    val paddingInPixels = getDimenPixels(PlayerResources.ftv_player_message_padding)
    setPadding(paddingInPixels, paddingInPixels, paddingInPixels, paddingInPixels)
    setBackgroundColor(ContextCompat.getColor(context, ColorResources.ftv_player_error_background))
    importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES

    // Attaching listeners is the first read of the lazy views, so it happens right after
    // inflation.
    messageButton.setOnClickListener{ onButtonClick(it)}
    backArrow.setOnClickListener { onBackArrowClick(it) }
    fullscreenButton.setOnClickListener { onFullscreenClick(it) }

    updateFocusability(context)
  }

  /**
   * NewApi is suppressed for reading the safe-inset values of the platform DisplayCutout.
   */
  @SuppressLint("NewApi")
  override fun applyCutoutInsets() {
    // Outside fullscreen every offset falls back to 0. For example, a safeInsetLeft of 80 pushes
    // the back arrow 80px in, and leaving fullscreen resets it to 0.
    val displayCutout = if (listener.isFullscreen) {
      DisplayCutoutHelper.getDisplayCutout(context)
    } else {
      null
    }

    // Only the left, right and top insets are used. marginStart gets the left inset, which lines
    // up with the left edge only in left-to-right layouts.
    val leftOffset = displayCutout?.safeInsetLeft ?: 0
    val rightOffset = displayCutout?.safeInsetRight ?: 0
    val topOffset = displayCutout?.safeInsetTop ?: 0

    // These two margins are edited in place without requestLayout, so they take effect on the next
    // layout pass, such as the ones requested below.
    val messageTextLayoutParams = messageText.layoutParams as LayoutParams
    messageTextLayoutParams.bottomMargin =
      getDimenPixels(PlayerResources.ftv_player_message_item_margin)

    val secondaryTextLayoutParams = secondaryText.layoutParams as LayoutParams
    secondaryTextLayoutParams.bottomMargin =
      getDimenPixels(PlayerResources.ftv_player_message_item_margin)

    val backArrowLayoutParams = backArrow.layoutParams as LayoutParams
    backArrowLayoutParams.marginStart = leftOffset
    backArrowLayoutParams.topMargin = topOffset
    backArrow.layoutParams = backArrowLayoutParams
    backArrow.requestLayout()

    val fullscreenLayoutParams = fullscreenButton.layoutParams as LayoutParams
    fullscreenLayoutParams.marginEnd = rightOffset
    fullscreenButton.layoutParams = fullscreenLayoutParams
    fullscreenButton.requestLayout()
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)

    // A rotation can move the cutout, so the insets are worked out again on every configuration
    // change.
    applyCutoutInsets()
    if (customizer.isTextRefreshRequired) {
      updateTexts()
    }
  }

  /**
   * FULLSCREEN only sets the flag here, and the button appears on the next setDisplayMode call.
   * Items other than these two are ignored.
   */
  override fun showItem(item: ControlButton) {
    when (item) {
      ControlButton.FULLSCREEN -> fullscreenVisible = true
      ControlButton.BACK_ARROW -> backArrow.visibility = View.VISIBLE
      else -> {}
    }
  }

  /**
   * With touch exploration off, the secondary text cannot take focus. With it on, the focus
   * settings from the layout are left unchanged.
   */
  private fun updateFocusability(ctx: Context) {
    if (!AccessibilityHelper.isTouchExplorationOn(ctx)) {
      secondaryText.isFocusable = false
      secondaryText.isFocusableInTouchMode = false
    }
  }

  override fun setDisplayMode(displayMode: DisplayMode?) {
    this.displayMode = displayMode

    updateFullscreenButton()
  }

  /**
   * A hidden button keeps its old icon and description, because they are refreshed only while it
   * is visible. Fullscreen shows the out icon and the deactivate description, and any other mode,
   * or null, shows the in icon.
   */
  private fun updateFullscreenButton() {
    fullscreenButton.visibility = if (fullscreenVisible) VISIBLE else GONE

    if (fullscreenVisible) {
      fullscreenButton?.setImageResource(if (DisplayMode.Fullscreen == displayMode) {
        PlayerDrawableIds.ftv_player_ic_fullscreen_out_ripple
      } else {
        PlayerDrawableIds.ftv_player_ic_fullscreen_in_ripple
      })

      fullscreenButton?.contentDescription = if (DisplayMode.Fullscreen == displayMode) {
        context.getString(StringResources.ftv_player_desc_deactivate_fullscreen)
      } else {
        context.getString(StringResources.ftv_player_desc_fullscreen)
      }
    }
  }


  /**
   * Unlike showItem, hiding the fullscreen button takes effect at once.
   */
  override fun hideItem(item: ControlButton) {
    when (item) {
      ControlButton.FULLSCREEN -> {
        fullscreenVisible = false
        updateFullscreenButton()
      }

      ControlButton.BACK_ARROW -> backArrow.visibility = View.GONE
      else -> {}
    }
  }

  /**
   * The button's text, description and visibility are all read fresh from the customizer on each
   * call.
   */
  override fun updateButton() {
    messageButton.text = customizer.buttonText
    messageButton.contentDescription = customizer.buttonDescription
    messageButton.visibility = if (customizer.isButtonVisible) VISIBLE else GONE
  }

  override fun updateTexts() {
    messageText.text = customizer.messageText
    messageText.contentDescription = customizer.messageDescription

    messageTextOnly.text = customizer.messageTextOnly
    messageTextOnly.contentDescription = customizer.messageTextOnlyDescription

    secondaryText.text = customizer.secondaryText
    secondaryText.contentDescription = customizer.secondaryDescription
  }

  /**
   * The action button always reports a retry click, and the clicked view is not used.
   */
  private fun onButtonClick(v: View) {
    listener.onRetryClick()
  }

  private fun onBackArrowClick(v: View) {
    listener.onBackClick()
  }

  private fun onFullscreenClick(v: View) {
    listener.onFullscreenClick()
  }
}
