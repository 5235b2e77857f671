/*
 * Shows two radio groups, one for audio tracks and one for subtitles, and reports the user's
 * choices to a listener. The caller should store the current choices with setSelectedAudioTrack
 * and setSelectedSubtitleTrack before passing track lists, because rebuilding the buttons reads
 * those fields to decide which button starts checked. The set*Tracks methods rebuild a group only
 * when hasAudioTracksChanged or hasSubtitleTracksChanged reports a difference. After a rebuild,
 * highlightCheckedButton makes the checked button bold. Attaching the view to a window re-runs
 * both setters with the stored lists and then moves accessibility focus into the view.
 */
package app.player.eco

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.provider.Settings
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.player.logging.Logger
import app.player.track.AudioTrack
import app.player.resources.ColorResources
import app.player.resources.PlayerDimenIds
import app.player.resources.PlayerFontIds
import app.player.resources.PlayerLayoutIds
import app.player.resources.PlayerResources
import app.player.resources.PlayerViewIds
import app.player.resources.StringResources
import app.player.util.AccessibilityHelper
import app.player.util.DeviceCapabilities
import app.player.util.findActivity
import java.util.Arrays
import player.ext.getDimenPixels
import player.ext.getSelectorIcon

@SuppressLint("InlinedApi", "ViewConstructor")
internal class AccessibilityView(context: Context) :
    ConstraintLayout(context),
    PlayerOverlay {

  private val regularTypeface by lazy {
    ResourcesCompat.getFont(context, PlayerFontIds.font_ftv_brown_regular)
  }

  private val boldTypeface by lazy {
    ResourcesCompat.getFont(context, PlayerFontIds.font_ftv_brown_bold)
  }

  private val textColor by lazy {
    ContextCompat.getColor(context, ColorResources.ftv_player_accessibility_text)
  }

  private val disabledString by lazy {
    resources.getString(StringResources.ftv_player_subtitle_dialog_none_text)
  }

  private val audioRadioGroup: RadioGroup by lazy {
    findViewById(PlayerViewIds.accessibility_audio_radio)
  }

  private val subtitlesRadioGroup: RadioGroup by lazy {
    findViewById(PlayerViewIds.accessibility_subtitles_radio)
  }

  private val closeView: View by lazy { findViewById(PlayerViewIds.accessibility_close) }

  private val settingsView: TextView by lazy {
    findViewById<TextView>(PlayerViewIds.accessibility_settings)
  }

  private val verticalGuideline: Guideline? by lazy {
    findViewById<Guideline>(PlayerViewIds.ftv_accessibility_guideline)
  }

  private var audioTracks: ArrayList<AudioTrack> = arrayListOf()
  private var subtitleTracks: ArrayList<AudioTrack> = arrayListOf()
  private var audioTrack: AudioTrack? = null
  private var subtitleTrack: AudioTrack? = null
  var listener: AccessibilityListener? = null

  init {
    LayoutInflater.from(context).inflate(PlayerLayoutIds.include_ftv_accessibility, this)

    setBackgroundColor(ContextCompat.getColor(context, ColorResources.ftv_player_dark))

    applyDimensions()

    audioRadioGroup.setOnCheckedChangeListener(::onAudioRadioChanged)
    subtitlesRadioGroup.setOnCheckedChangeListener(::onSubtitleRadioChanged)

    closeView.setOnClickListener(::onCloseClicked)
    settingsView.setOnClickListener(::onSettingsClicked)
    settingsView.text =
        SpannableString(settingsView.text).apply {
          setSpan(UnderlineSpan(), 0, length, 0) // Add underline spans
        }
  }

  /**
   * Reacts only to the button being checked, not unchecked, so a switch in the group yields one
   * callback.
   */
  private fun onAudioTrackChecked(audioTrack: AudioTrack, btn: CompoundButton, isChecked: Boolean) {
    if (isChecked) {
      listener?.onAudioTrackSelected(audioTrack)
    }
  }

  private fun onSubtitleTrackChecked(index: Int, btn: CompoundButton, isChecked: Boolean) {
    if (isChecked) {
      // Subtitle button 0 is the "none" option and maps to null, so button i maps to
      // subtitleTracks[i - 1]; for example, index 2 yields subtitleTracks[1].
      val track = if (index > 0) subtitleTracks[index - 1] else null

      listener?.onSubtitleTrackSelected(track)
    }
  }

  private fun onAudioRadioChanged(group: RadioGroup, id: Int) {
    highlightCheckedButton(group, id)
  }

  private fun onSubtitleRadioChanged(group: RadioGroup, id: Int) {
    highlightCheckedButton(group, id)
  }

  private fun onCloseClicked(view: View) {
    listener?.onCloseRequested()
  }

  private fun onSettingsClicked(view: View) {
    try {
      // Start captioning settings activity with operation specified in the intent.
      findActivity(context)
          ?.startActivityForResult(Intent(Settings.ACTION_CAPTIONING_SETTINGS), 0)

      listener?.onSettingsRequested()
    } catch (e: Exception) {
      Logger.logError(
          AccessibilityView::class.java.simpleName,
          "Exception when starting captioning settings: ${e.message}")
    }
  }

  /** Give accessibility focus to within the Accessibility view. */
  private fun requestInitialFocus() {
    // Child 0 of a group is the title TextView added when the buttons were built, so focus lands
    // on the audio title first and falls back to the subtitle title.
    val view =
        if (audioRadioGroup.childCount > 0) {
          audioRadioGroup.getChildAt(0)
        } else if (subtitlesRadioGroup.childCount > 0) {
          subtitlesRadioGroup.getChildAt(0)
        } else {
          null
        }

    AccessibilityHelper.sendFocusEventDelayed(view)
  }

  fun setAudioTracks(audioTracks: ArrayList<AudioTrack>?) {
    // A null list or an unchanged list leaves the existing buttons and their checked state as they
    // are.
    if (audioTracks == null || !hasAudioTracksChanged(audioTracks)) {
      return
    }
    this.audioTracks = audioTracks

    // Old buttons are removed and the check is cleared before rebuilding, so ids from the previous
    // list cannot collide with the new ones.
    audioRadioGroup.removeAllViews()
    audioRadioGroup.clearCheck()

    // The audio title is added even for an empty list, unlike the subtitle group.
    val titleView = createTitleView(StringResources.ftv_player_accessibility_dialog_audio_text)

    audioRadioGroup.addView(titleView)

    audioTracks.forEachIndexed { idx, track ->
      val button =
          LayoutInflater.from(context)
              .inflate(
                  PlayerLayoutIds.item_accessibility_radio, audioRadioGroup, /* attachToRoot= */
                  false)
              as AppCompatRadioButton

      audioRadioGroup.addView(button)

      // The button id equals the track index, so checkedRadioButtonId == 0 means the first track
      // is checked; hasAudioTracksChanged relies on this.
      button.id = idx
      button.text = track.name
      button.contentDescription = track.contentDescription
      // The button that equals the stored audioTrack is checked; if that track is null or absent
      // from the list, the first track is checked instead. For tracks [A, B] with a stored track
      // C, A ends up checked.
      button.isChecked =
          (isAudioSelectionMissing(audioTracks) && idx == 0) || track == this.audioTrack
      // The listener is attached after isChecked is set, so the initial check does not report a
      // selection back to the listener.
      button.setOnCheckedChangeListener { btn, isChecked ->
        onAudioTrackChecked(track, btn, isChecked)
      }
      button.setCompoundDrawablesRelativeWithIntrinsicBounds(
          0, 0, track.getSelectorIcon() ?: 0, 0) // id=0 is no drawable
    }

    highlightCheckedButton(audioRadioGroup)
  }

  fun setSelectedAudioTrack(track: AudioTrack?) {
    this.audioTrack = track
  }

  /**
   * Children that are not radio buttons, such as the title, are skipped; the default selectedId is
   * the group's currently checked id.
   */
  fun highlightCheckedButton(group: RadioGroup, selectedId: Int = group.checkedRadioButtonId) {
    for (i in 0 until group.childCount) {
      (group.getChildAt(i) as? AppCompatRadioButton)?.apply {
        typeface =
            if (id == selectedId) {
              boldTypeface
            } else {
              regularTypeface
            }
      }
    }
  }

  /**
   * When the list is empty, the group stays empty with no title and no "none" option, and the
   * settings link is hidden by shouldShowSettings.
   */
  fun setSubtitleTracks(subtitleTracks: ArrayList<AudioTrack>?, isFullScreen: Boolean = false) {
    if (subtitleTracks == null || !hasSubtitleTracksChanged(subtitleTracks)) {
      return
    }
    this.subtitleTracks = subtitleTracks

    subtitlesRadioGroup.removeAllViews()
    subtitlesRadioGroup.clearCheck()

    if (this.subtitleTracks.isNotEmpty()) {
      val titleView = createTitleView(StringResources.ftv_player_accessibility_dialog_subtitle_text)

      subtitlesRadioGroup.addView(titleView)

      // Because of the no caption option.
      val itemCount = this.subtitleTracks.size + 1

      // One extra button is made for "none"; with two tracks this builds ids 0, 1 and 2, where 0
      // is "none".
      for (i in 0..itemCount - 1) {

        val button =
            LayoutInflater.from(context)
                .inflate(
                    PlayerLayoutIds.item_accessibility_radio,
                    subtitlesRadioGroup, /* attachToRoot= */
                    false)
                as AppCompatRadioButton

        subtitlesRadioGroup.addView(button)

        button.id = i
        // No captions option.
        button.text = if (i == 0) disabledString else this.subtitleTracks[i - 1].name
        button.contentDescription =
            if (i == 0) disabledString else this.subtitleTracks[i - 1].contentDescription
        // "None" is checked when the stored subtitle track is null or not in the list; otherwise
        // the button whose track equals it is checked.
        button.isChecked =
            (isSubtitleSelectionMissing(subtitleTracks) && i == 0) ||
                (i > 0 && this.subtitleTracks[i - 1] == this.subtitleTrack)
        button.setOnCheckedChangeListener { btn, isChecked ->
          onSubtitleTrackChecked(i, btn, isChecked)
        }

        // No icon for the "No captions" option.
        if (i > 0) {
          val track = this.subtitleTracks[i - 1]
          button.setCompoundDrawablesRelativeWithIntrinsicBounds(
              0, 0, track.getSelectorIcon() ?: 0, 0) // id=0 is no drawable
        }
      }
      highlightCheckedButton(subtitlesRadioGroup)
    }
    // Visibility is refreshed only when the group was rebuilt, since the early return above skips
    // this line.
    settingsView.visibility = if (shouldShowSettings(isFullScreen)) VISIBLE else GONE
  }

  fun setSelectedSubtitleTrack(track: AudioTrack?) {
    this.subtitleTrack = track
  }

  fun applyDimensions() {
    setPadding(
        getDimenPixels(PlayerResources.ftv_player_accessibility_padding_left),
        0,
        0,
        getDimenPixels(PlayerResources.ftv_player_accessibility_padding_bottom))

    // The resource is a whole-number percentage; a value of 40 becomes 0.4 for the guideline.
    val guidelinePercent =
        context
            .resources
            .getInteger(PlayerDimenIds.ftv_player_accessibility_guideline_percent)
            .toFloat() / 100
    // findViewById gives null when the inflated layout has no such guideline, and then this step
    // is skipped.
    verticalGuideline?.setGuidelinePercent(guidelinePercent)

    requestLayout()
  }

  /** Returns true if this view should show the settings button. */
  fun shouldShowSettings(isFullScreen: Boolean): Boolean {
    // Settings show only when subtitle tracks exist and either the player is full screen or the
    // device reports caption settings.
    val isCaptionSettingsAvailable = isFullScreen || DeviceCapabilities.hasCaptionSettings(context)
    return isCaptionSettingsAvailable && subtitleTracks.size > 0
  }

  fun hasAudioTracksChanged(audioTracks: ArrayList<AudioTrack>): Boolean {
    // A rebuild is also forced when the lists are equal but button 0 is checked while the stored
    // audio track is not the first one. For example, the stored track is B in [A, B] and A is
    // still checked, so rebuilding moves the check to B.
    return !Arrays.equals(audioTracks.toTypedArray(), this.audioTracks.toTypedArray()) ||
        (audioRadioGroup.checkedRadioButtonId == 0 &&
            audioTracks.size > 0 &&
            this.audioTrack != audioTracks[0])
  }

  fun hasSubtitleTracksChanged(subtitleTracks: ArrayList<AudioTrack>): Boolean {
    // This is the same idea as for audio: button 0 ("none") is checked while a subtitle track is
    // stored, so the group needs rebuilding to show that track.
    return !Arrays.equals(subtitleTracks.toTypedArray(), this.subtitleTracks.toTypedArray()) ||
        (subtitlesRadioGroup.checkedRadioButtonId == 0 && this.subtitleTrack != null)
  }

  override fun refresh() {
    applyDimensions()
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // The stored lists are compared with themselves, so only the checked-button clauses of
    // hasAudioTracksChanged and hasSubtitleTracksChanged can trigger a rebuild here.
    // setSubtitleTracks is called with isFullScreen left at false.
    this.setAudioTracks(this.audioTracks) // Reset audioTracks view.
    this.setSubtitleTracks(this.subtitleTracks) // Reset subtitleTracks view.
    requestInitialFocus()
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    applyDimensions()
  }

  fun setFullScreenEnabled(isFullScreen: Boolean) {
    settingsView.visibility = if (shouldShowSettings(isFullScreen)) VISIBLE else GONE
  }

  fun clearTracks() {
    // Only the stored lists and selections are cleared; the buttons stay until the next set*Tracks
    // call with a differing list.
    subtitleTracks.clear()
    subtitleTrack = null
    audioTracks.clear()
    audioTrack = null
  }

  interface AccessibilityListener {
    fun onAudioTrackSelected(audioTrack: AudioTrack)

    fun onSubtitleTrackSelected(subtitleTrack: AudioTrack?)

    fun onCloseRequested()

    fun onSettingsRequested()
  }

  /**
   * LinearLayout params are used because RadioGroup is a LinearLayout; the text size is a pixel
   * dimension, so it is applied with COMPLEX_UNIT_PX.
   */
  fun createTitleView(resId: Int): TextView =
      TextView(context)
          .apply {
            val layoutParams =
                LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .apply {
                      leftMargin =
                          resources.getDimensionPixelSize(
                              PlayerResources.ftv_player_accessibility_title_marginleft)
                    }
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension((PlayerResources.ftv_player_accessibility_title)))
            setTextColor(textColor)
            text = context.getString(resId)
            typeface = ResourcesCompat.getFont(context, PlayerFontIds.font_ftv_brown_bold)
            this.layoutParams = layoutParams
          }

  fun isAudioSelectionMissing(audioTracks: ArrayList<AudioTrack>): Boolean {
    // This uses equals through contains, the same comparison that decides which audio button is
    // checked.
    return this.audioTrack == null || !audioTracks.contains(this.audioTrack)
  }

  fun isSubtitleSelectionMissing(audioTracks: ArrayList<AudioTrack>): Boolean {
    return this.subtitleTrack == null || !audioTracks.contains(this.subtitleTrack)
  }

}
