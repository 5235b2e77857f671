/*
 * Builds a settings panel for the player with a main list (quality, speed, auto-next switch) and
 * one detail sub menu that is reused for either quality or speed radio choices. The host sets
 * listener, then attaching to a window resets state and plays the entrance animation; taps on a
 * row fill the RadioGroup and cross-fade to it, and choosing a new value reports it through
 * Listener and slides the panel out. The mHidden flag, currentSubMenu and the selected quality and
 * speed are shared by the menu builders, the animators and the label updaters.
 */
package app.player.eco

import app.player.track.AudioTrack
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.player.resources.ColorResources
import app.player.resources.PlayerDrawableIds
import app.player.resources.PlayerFontIds
import app.player.resources.PlayerLayoutIds
import app.player.resources.PlayerResources
import app.player.resources.PlayerViewIds
import app.player.resources.StringResources
import app.player.util.AccessibilityHelper
import app.player.util.DeviceCapabilities
import app.player.util.PlayerPreferences
import app.player.util.QualityHelper as Quality
import app.player.util.QualityHelper.QualityLevel
import app.player6.SettingsStringRes
import player.ext.getDimenPixels
import animation.Interpolators

@SuppressLint("ViewConstructor", "InlinedApi")
class SettingsView(context: Context) : RelativeLayout(context), PlayerOverlay
{
    // Callbacks to the host: hide and menu-open notifications, the chosen speed or quality, and
    // reads and writes for the auto-next switch.
    interface Listener
    {
        fun onHidden()

        fun onQualityMenuOpened()

        fun onSpeedMenuOpened()

        fun onSpeedSelected(speed: Float)

        fun onQualitySelected(level: QualityLevel)

        // When false, setupAutoNext hides the switch entirely.
        fun hasAutoNext(): Boolean

        fun isAutoNextEnabled(): Boolean

        fun onAutoNextChanged(enabled: Boolean)
    }

    private val mClose: View by lazy { findViewById<View>(PlayerViewIds.settings_close) }
    private val mSubMenuTitle: TextView by lazy { findViewById<TextView>(PlayerViewIds.settings_sub_menu_title) }
    private val mBack: ImageView by lazy { findViewById<ImageView>(PlayerViewIds.settings_back) }
    private val mTitle: TextView by lazy { findViewById<TextView>(PlayerViewIds.settings_title) }
    private val mPrincipalLayout: View by lazy { findViewById<View>(PlayerViewIds.settings_principal_layout) }
    private val mAutoNext: SwitchCompat by lazy { findViewById<SwitchCompat>(PlayerViewIds.settings_auto_next) }

    private val mQuality: View by lazy { findViewById<View>(PlayerViewIds.settings_quality_video) }
    private val mQualityItemTitle: TextView by lazy { mQuality.findViewById<TextView>(PlayerViewIds.settings_item_label) }
    private val mQualityItemSelection: TextView by lazy { mQuality.findViewById<TextView>(PlayerViewIds.settings_item_value) }

    private val mSpeed: View by lazy { findViewById<View>(PlayerViewIds.settings_speed_video) }
    private val mSpeedItemTitle: TextView by lazy { mSpeed.findViewById<TextView>(PlayerViewIds.settings_item_label) }
    private val mSpeedItemSelection: TextView by lazy { mSpeed.findViewById<TextView>(PlayerViewIds.settings_item_value) }

    private val mDetails: RadioGroup by lazy { findViewById<RadioGroup>(PlayerViewIds.settings_details) }

    private val fontRegular: Typeface? by lazy { ResourcesCompat.getFont(context, PlayerFontIds.font_ftv_brown_regular) }
    private val fontBold: Typeface? by lazy { ResourcesCompat.getFont(context, PlayerFontIds.font_ftv_brown_bold) }
    private val textColor: Int by lazy { ContextCompat.getColor(context, ColorResources.ftv_player_white) }
    private val textColorDisabled: Int by lazy { ContextCompat.getColor(context, ColorResources.ftv_player_grey_settings) }

    // Which sub menu is shown: -1 none, 0 quality (set by showQualityMenu), 1 speed (set by
    // showSpeedMenu); refresh only checks for 0.
    private var currentSubMenu: Int = -1
    // Off-screen offset, 1.2 times the screen width, e.g. 1080 px wide gives 1296 px, so a
    // slid-out view is fully past the right edge.
    private val hiddenTranslationX: Float = (resources.displayMetrics.widthPixels * 1.2).toFloat()
    // Resting translation for every slide; it is only read and stays 0.
    private var translationRest: Float = 0f
    private val slideX: Float = dimenPx(PlayerResources.ftv_player_settings_anim_translate).toFloat()
    // Phone sub menu title offset, six times the base animation distance; tablets use slideX
    // instead.
    private val subMenuSlideX: Float = (dimenPx(PlayerResources.ftv_player_settings_anim_translate) * 6).toFloat()
    // Half the base distance, used on tablets for how far the main title moves aside when a sub
    // menu opens.
    private val titleSlideX: Float = (dimenPx(PlayerResources.ftv_player_settings_anim_translate) / 2).toFloat()

    private var mQualities: List<QualityLevel> = emptyList()
    // Stays -1 until setQualityIndex is called; qualityLabel only appends a level name when it is
    // above 0.
    private var mQualityIndex: Int = -1
    // Set only by setSpeedHidden (from preferences) and selectQuality, and selectQuality returns
    // early while it is null.
    private var mSelectedQuality: QualityLevel? = null
    private var mCurrentSpeed: Float = 1.0F
    // Starts true and becomes false in onAttachedToWindow, so animateOut does nothing before the
    // view is attached or after a first hide.
    private var mHidden: Boolean = true

    // Must be assigned before attaching, since onAttachedToWindow calls setupAutoNext, which reads
    // it.
    lateinit var listener: Listener

    // Hides the panel once: phones slide the whole view right over 250 ms and finish on animation
    // end, while tablets finish at once without a slide.
    private fun animateOut()
    {
        if (mHidden) return
        mHidden = true

        if (!DeviceCapabilities.isTablet(context))
        {
            val anim = ObjectAnimator.ofFloat(this, TRANSLATION_X, translationRest, hiddenTranslationX)
                .setDuration(250)
            anim.interpolator = Interpolators.accelerate()
            anim.addListener(object : Animator.AnimatorListener
            {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator)
                {
                    finishHide()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })
            anim.start()
        }
        else
        {
            finishHide()
        }
    }

    // Returns to the main list, drops the auto-next callback so later isChecked changes are not
    // reported, then tells the host.
    private fun finishHide()
    {
        animateSubMenu(false)
        mAutoNext.setOnCheckedChangeListener(null)
        listener.onHidden()
    }

    // isChecked is set before the callback is attached, so restoring the saved state does not echo
    // back through onAutoNextChanged.
    fun setupAutoNext()
    {
        mAutoNext.visibility = if (listener.hasAutoNext()) View.VISIBLE else View.GONE
        mAutoNext.isChecked = listener.isAutoNextEnabled()
        mAutoNext.setOnCheckedChangeListener { _, isChecked -> listener.onAutoNextChanged(isChecked) }
    }

    fun setSpeedHidden(hidden: Boolean)
    {
        mSpeed.visibility = if (hidden) View.GONE else View.VISIBLE
        // Reloads the selected quality from preferences here, which is also what enables
        // selectQuality afterwards.
        mSelectedQuality = PlayerPreferences.getQualityOrDefault(context)
        updateMargins()
    }

    fun setQualityIndex(index: Int)
    {
        mQualityIndex = index
    }

    // The quality row is shown only when more than two levels result, e.g. three levels show it
    // and two hide it.
    fun setQualities(availableQualities: ArrayList<AudioTrack>)
    {
        this.mQualities = Quality.toQualityLevels(availableQualities)

        if (mQualities.size > 2)
        {
            mQuality.visibility = View.VISIBLE
        }
        else
        {
            mQuality.visibility = View.GONE
        }

        updateQualityLabel()
    }

    // Puts each part at the start values animateEntrance and animateSubMenu expect: on phones the
    // panel off-screen and title and list shifted by opposite slideX; the details list far right,
    // and all sections transparent.
    fun prepareTranslations()
    {
        if (!DeviceCapabilities.isTablet(context))
        {
            translationX = hiddenTranslationX
            mTitle.translationX = -slideX
            mPrincipalLayout.translationX = slideX
        }
        mSubMenuTitle.translationX = subMenuSlideX

        mDetails.translationX = hiddenTranslationX

        mTitle.alpha = 0.0f
        mSubMenuTitle.alpha = 0.0f
        mDetails.alpha = 0.0f
        mPrincipalLayout.alpha = 0.0f
    }

    //region Value updaters

    fun updateMargins()
    {
        val context = context
        var left: Int
        if (DeviceCapabilities.isTablet(context))
        {
            // On tablets the panel is offset from the top and right edges by the same value, with
            // its own bottom margin.
            left = dimenPx(PlayerResources.ftv_player_settings_view_margin_tr)
            (layoutParams as? FrameLayout.LayoutParams)?.setMargins(
                0, left, left, dimenPx(PlayerResources.ftv_player_settings_view_margin_bottom)
            )
        }

        left = dimenPx(PlayerResources.ftv_player_settings_title_margin_top)
        (mTitle.layoutParams as? LayoutParams)?.topMargin = left
        (mSubMenuTitle.layoutParams as? LayoutParams)?.topMargin = left

        left = dimenPx(PlayerResources.ftv_player_settings_item_margin_left)
        val right = dimenPx(PlayerResources.ftv_player_settings_item_margin_right)

        (mTitle.layoutParams as? LayoutParams)?.leftMargin = left
        (mPrincipalLayout.layoutParams as? FrameLayout.LayoutParams)?.setMargins(left, 0, right, 0)

        // Detail margins are only applied while the sub menu is shown; a hidden list keeps its
        // earlier margins.
        if (mDetails.visibility == VISIBLE)
        {
            val currentLeft = dimenPx(PlayerResources.ftv_player_settings_details_margin_left)
            val currentRight = dimenPx(PlayerResources.ftv_player_settings_details_margin_right)
            (mDetails.layoutParams as? FrameLayout.LayoutParams)?.setMargins(currentLeft, 0, currentRight, 0)
        }
        // Needed so the margin changes made on existing layout params take effect.
        requestLayout()
    }

    // Ignored when the speed row is hidden or the value is unchanged; otherwise reports it,
    // updates the label and closes the panel.
    fun applySpeed(value: Float)
    {
        if (mSpeed.visibility == GONE) return

        if (mCurrentSpeed == value) return

        listener.onSpeedSelected(value)
        mCurrentSpeed = value
        updateSpeedValue()
        animateOut()
    }

    // Reports a new quality only when it differs from the current one, then refreshes the row
    // value and closes the panel.
    fun selectQuality(selection: QualityLevel)
    {
        if (mQuality.visibility == GONE) return

        // Nothing is applied while no quality has been selected yet
        if (mSelectedQuality == null || mSelectedQuality == selection) return

        listener.onQualitySelected(selection)
        mSelectedQuality = selection
        updateQualityValue()
        animateOut()
    }

    //endregion

    //region Stack

    fun populateQualities()
    {
        mDetails.removeAllViews()

        val inflater = LayoutInflater.from(context)

        for (i in mQualities.indices)
        {
            val view = inflater.inflate(PlayerLayoutIds.ftv_player_settings_quality_item_radio, mDetails, false)

            val radio = view.findViewById<AppCompatRadioButton>(PlayerViewIds.radio_button)
            val description = view.findViewById<TextView>(PlayerViewIds.qualite_info)

            val quality = mQualities[i]
            // The flag depends on the current selection, not on this row, so all rows get the same
            // value.
            val hasAutoBadge: Boolean = (mSelectedQuality == QualityLevel.AUTOMATIC)
            radio.text = qualityLabel(quality, hasAutoBadge)
            description.text = quality.description(context) ?: ""

            val currentPosition = i + 1
            // Spoken text ends with the position out of the total, e.g. the third of five levels
            // ends in "3 sur 5".
            radio.contentDescription = "${radio.text} ${description.text} $currentPosition sur ${mQualities.size}"
            val qualityIconRes = qualityIconRes(quality)

            radio.setCompoundDrawablesWithIntrinsicBounds(
                null, null, qualityIconRes?.let { iconRes ->
                    ContextCompat.getDrawable(context, iconRes)
                }, null
            )

            view.id = i
            mDetails.addView(view)

            radio.setOnClickListener {
                markQualityChecked(i)
                selectQuality(quality)
            }
            description.setOnClickListener {
                markQualityChecked(i)
                selectQuality(quality)
            }
        }

        // When the selection is not in the list, indexOf gives -1, which matches no row id, so no
        // radio is checked.
        markQualityChecked(mQualities.indexOf(mSelectedQuality))
    }

    fun updateQualityLabel()
    {
        if (mQuality.visibility == GONE) return
        mQualityItemTitle.text = resources.getString(StringResources.ftv_player_settings_qualite_video)
        mQualityItemSelection.text = qualityLabel(mSelectedQuality)
    }

    // Rebuilds the speed radios; the old check is cleared before the children are removed.
    fun populateSpeeds()
    {
        mDetails.clearCheck()
        mDetails.removeAllViews()

        for (floatValue in PlayerPreferences.getSpeedOptions())
        {
            val row = LayoutInflater.from(context).inflate(
                PlayerLayoutIds.ftv_player_settings_speed_item_radio, mDetails, false
            )

            val radio = row as AppCompatRadioButton
            radio.text = speedText(floatValue)
            // The radio id is the option's index in the speed list.
            radio.id = PlayerPreferences.getSpeedOptions().indexOf(floatValue)
            // Checked state and font are set before the listener is attached, so building the list
            // does not trigger applySpeed.
            radio.isChecked = floatValue == mCurrentSpeed
            radio.typeface = if (radio.isChecked) fontBold else fontRegular

            val title = cleanSpeedText("" + radio.text)
            radio.contentDescription = title

            radio.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked)
                {
                    radio.setTypeface(fontBold)
                    applySpeed(floatValue)
                }
                else
                {
                    radio.setTypeface(fontRegular)
                }
            }
            mDetails.addView(radio)
        }
    }

    fun updateSpeedLabel()
    {
        mSpeedItemTitle.text = resources.getString(StringResources.ftv_player_settings_speed_video)
        updateSpeedValue()
    }

    // Stays true during the closing animation, because the list is only set GONE when that
    // animation ends.
    fun isSubMenuVisible(): Boolean
    {
        // True when the detail sub menu is shown.
        return mDetails.visibility == VISIBLE
    }

    // Fills the shared detail list before the slide-in so it appears already populated; the
    // delayed focus event gives accessibility services time to find the title.
    fun showQualityMenu()
    {
        currentSubMenu = 0
        mSubMenuTitle.text = resources.getString(StringResources.ftv_player_settings_qualite_video)
        populateQualities()

        animateSubMenu(true)
        listener.onQualityMenuOpened()
        AccessibilityHelper.sendFocusEventDelayed(mSubMenuTitle, 320L)
    }

    fun showSpeedMenu()
    {
        currentSubMenu = 1
        mSubMenuTitle.text = resources.getString(StringResources.ftv_player_settings_speed_video)
        populateSpeeds()

        animateSubMenu(true)
        listener.onSpeedMenuOpened()
        AccessibilityHelper.sendFocusEventDelayed(mSubMenuTitle, 320L)
    }

    // Fades the title and list in over 320 ms; on phones the panel also slides in from off-screen
    // over 250 ms while title and list settle from opposite sides.
    fun animateEntrance()
    {
        var animTitle = ObjectAnimator.ofFloat(mTitle, ALPHA, 0.0f, 1.0f).setDuration(320)
        var animSettings = ObjectAnimator.ofFloat(mPrincipalLayout, ALPHA, 0.0f, 1.0f).setDuration(320)

        val animatorSet = AnimatorSet()
        val linearInterpolator = LinearInterpolator()
        animTitle.interpolator = linearInterpolator
        animSettings.interpolator = linearInterpolator

        val animatorSetBuilder = animatorSet.play(animTitle).with(animSettings)

        if (!DeviceCapabilities.isTablet(context))
        {
            var animContainer = ObjectAnimator.ofFloat(this, TRANSLATION_X, hiddenTranslationX, translationRest).setDuration(250)
            // The variables are reassigned after play() took the alpha animators, so the set runs
            // both fades and the slides added below.
            animTitle = ObjectAnimator.ofFloat(mTitle, TRANSLATION_X, -slideX, translationRest).setDuration(320)
            animSettings = ObjectAnimator.ofFloat(mPrincipalLayout, TRANSLATION_X, slideX, translationRest).setDuration(320)

            animTitle.interpolator = Interpolators.decelerate()
            animSettings.interpolator = Interpolators.decelerate()
            animContainer.interpolator = Interpolators.decelerate()

            animatorSetBuilder.with(animContainer)
                .with(animTitle)
                .with(animSettings)
        }
        animatorSet.start()
    }

    // Converts a dimension resource to whole pixels.
    fun dimenPx(id: Int): Int = resources.getDimensionPixelSize(id)

    // Cross-fades and slides between the main settings and the detail sub menu
    fun animateSubMenu(show: Boolean)
    {
        var mainTitleAlpha = ObjectAnimator.ofFloat(mTitle, ALPHA, if (show) 1.0f else 0.0f, if (show) 0.0f else 1.0f).setDuration(320)
        var mainSettingsAlpha = ObjectAnimator.ofFloat(mPrincipalLayout, ALPHA, if (show) 1.0f else 0.0f, if (show) 0.0f else 1.0f).setDuration(320)
        var settingsDetailsAlpha = ObjectAnimator.ofFloat(mDetails, ALPHA, if (show) 0.0f else 1.0f, if (show) 1.0f else 0.0f).setDuration(320)
        var subMenuTitleAlpha =
            ObjectAnimator.ofFloat(mSubMenuTitle, ALPHA, if (show) 0.0f else 1.0f, if (show) 1.0f else 0.0f)
                .setDuration(if (DeviceCapabilities.isTablet(context)) 100 else 320)

        val interpolator = LinearInterpolator()
        mainTitleAlpha.interpolator = interpolator
        mainSettingsAlpha.interpolator = interpolator
        settingsDetailsAlpha.interpolator = interpolator
        subMenuTitleAlpha.interpolator = interpolator

        // Tablets move the sub menu title a short distance (slideX) in 100 ms, phones a longer one
        // (subMenuSlideX) in 320 ms.
        val slideXRef = if (DeviceCapabilities.isTablet(context)) slideX else subMenuSlideX
        val slideXForOffsets = if (DeviceCapabilities.isTablet(context)) titleSlideX else subMenuSlideX

        var subMenuTitleTransX = ObjectAnimator.ofFloat(mSubMenuTitle, TRANSLATION_X, if (show) slideXRef else translationRest, if (show) translationRest else slideXRef)
            .setDuration(if (DeviceCapabilities.isTablet(context)) 100 else 320)
        var mainSettingsDetailsTransX = ObjectAnimator.ofFloat(mDetails, TRANSLATION_X, if (show) hiddenTranslationX else translationRest, if (show) translationRest else hiddenTranslationX)
            .setDuration(320)
        var mainTitleTransX = ObjectAnimator.ofFloat(mTitle, TRANSLATION_X, if (show) translationRest else -slideXForOffsets, if (show) -slideXForOffsets else translationRest)
            .setDuration(320)
        var mainContainerTransX = ObjectAnimator.ofFloat(mPrincipalLayout, TRANSLATION_X, if (show) translationRest else -hiddenTranslationX, if (show) -hiddenTranslationX else translationRest)
            .setDuration(320)

        subMenuTitleTransX.interpolator = if (show) Interpolators.decelerate() else Interpolators.accelerate()
        mainSettingsDetailsTransX.interpolator = if (show) Interpolators.decelerate() else Interpolators.accelerate()
        mainTitleTransX.interpolator = if (show) Interpolators.accelerate() else Interpolators.decelerate()
        mainContainerTransX.interpolator = if (show) Interpolators.accelerate() else Interpolators.decelerate()

        // Staggering: opening starts the main list leaving at 0 ms and the details arriving at 100
        // ms; closing reverses which side waits 100 ms.
        mainTitleAlpha.startDelay = (if (show) 0 else 100).toLong()
        mainSettingsAlpha.startDelay = (if (show) 0 else 100).toLong()
        settingsDetailsAlpha.startDelay = (if (show) 100 else 0).toLong()
        subMenuTitleAlpha.startDelay = (if (show) 100 else 0).toLong()
        mainTitleTransX.startDelay = (if (show) 0 else 100).toLong()
        mainContainerTransX.startDelay = (if (show) 0 else 100).toLong()
        mainSettingsDetailsTransX.startDelay = (if (show) 100 else 0).toLong()
        subMenuTitleTransX.startDelay = (if (show) 100 else 0).toLong()

        val animatorSet = AnimatorSet()
        animatorSet.play(mainTitleAlpha)
            .with(mainSettingsAlpha)
            .with(subMenuTitleAlpha)
            .with(settingsDetailsAlpha)
            .with(mainTitleTransX)
            .with(mainContainerTransX)
            .with(subMenuTitleTransX)
            .with(mainSettingsDetailsTransX)
        animatorSet.addListener(object : Animator.AnimatorListener
        {
            override fun onAnimationStart(animation: Animator)
            {
                // Visibility changes at the start on opening so the fade-in is visible; closing
                // only hides the back button early and removes the rest when the animation ends.
                if (show)
                {
                    mDetails.visibility = VISIBLE
                    mSubMenuTitle.visibility = VISIBLE
                    mBack.visibility = VISIBLE
                }
                else
                {
                    mBack.visibility = INVISIBLE
                }
            }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator)
            {
                if (!show)
                {
                    mSubMenuTitle.visibility = GONE
                    mDetails.visibility = GONE
                    mBack.visibility = GONE
                    // After closing, accessibility focus returns to the main title.
                    AccessibilityHelper.sendFocusEventDelayed(mTitle, 320L)
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
        })
        animatorSet.start()
    }

    fun updateQualityValue()
    {
        if (mQuality.visibility == GONE) return
        mQualityItemSelection.text = qualityLabel(mSelectedQuality)
    }

    // Builds the row's spoken text from the title and the value with the "x" removed, e.g. "x 1.5"
    // becomes " 1,5".
    fun updateSpeedDescription()
    {
        var cleanSpeedText = cleanSpeedText(mSpeedItemSelection.text.toString())
        val text = mSpeedItemTitle.text
        cleanSpeedText = "$text $cleanSpeedText"
        mSpeed.contentDescription = cleanSpeedText
    }

    fun updateSpeedValue()
    {
        mSpeedItemSelection.text = speedText(mCurrentSpeed)
        updateSpeedDescription()
    }

    // Called after configuration changes; on phones an open quality menu is rebuilt so its rows
    // pick up current state.
    override fun refresh()
    {
        updateMargins()
        updateQualityValue()

        if (!DeviceCapabilities.isTablet(context) && mDetails.visibility == VISIBLE && currentSubMenu == 0)
        {
            populateQualities()
        }
    }

    override fun onAttachedToWindow()
    {
        super.onAttachedToWindow()
        mHidden = false
        // A missing saved speed falls back to normal speed 1.0.
        mCurrentSpeed = PlayerPreferences.getPlaybackSpeed(context) ?: 1.0f
        // Runs after mHidden is cleared, and before the labels are filled in.
        prepareEntrance()
        updateQualityLabel()
        updateSpeedLabel()
        setupAutoNext()

        AccessibilityHelper.sendFocusEventDelayed(mTitle)
    }

    override fun onConfigurationChanged(newConfig: Configuration)
    {
        super.onConfigurationChanged(newConfig)
        refresh()
    }

    // Starts the hide while detaching, which also notifies the listener through finishHide.
    override fun onDetachedFromWindow()
    {
        animateOut()
        super.onDetachedFromWindow()
    }

    init
    {
        // Inflates the panel layout into this view; the lazy view lookups below depend on it.
        LayoutInflater.from(context).inflate(PlayerLayoutIds.ftv_player_settings_view, this)
        setBackgroundResource(PlayerDrawableIds.ftv_player_settings_view_background)

        if (DeviceCapabilities.isTablet(context))
        {
            // Tablets show a fixed-width panel aligned to the end edge instead of a full-width
            // one.
            layoutParams = FrameLayout.LayoutParams(
                getDimenPixels(this, PlayerResources.ftv_player_settings_view_width), FrameLayout.LayoutParams.WRAP_CONTENT
            ).also {
                it.gravity = Gravity.END
            }
        }

        mClose.setOnClickListener {
            animateOut()
        }

        mQuality.setOnClickListener {
            showQualityMenu()
        }

        mSpeed.setOnClickListener {
            showSpeedMenu()
        }

        mBack.setOnClickListener {
            animateSubMenu(false)
        }
        updateMargins()
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    // Checks and bolds only the row whose id equals position and greys the descriptions of all
    // other rows.
    fun markQualityChecked(position: Int)
    {
        for (j in 0 until mDetails.childCount)
        {
            val view = mDetails.getChildAt(j)
            val radio = view.findViewById<AppCompatRadioButton>(PlayerViewIds.radio_button)
            radio.isChecked = view.id == position
            radio.setTypeface(if (view.id == position) fontBold else fontRegular)
            val qualityInfo = view.findViewById<TextView>(PlayerViewIds.qualite_info)
            qualityInfo.setTextColor(if (view.id == position) textColor else textColorDisabled)
        }
    }

    fun prepareEntrance()
    {
        prepareTranslations()
        animateEntrance()
    }

    // Removes every "x" and turns decimal points into commas, e.g. "x 1.25" becomes " 1,25" with
    // the leading space kept.
    fun cleanSpeedText(speedText: String): String = speedText.replace("x", "").replace(".", ",")

    // Returns null for levels without an icon, such as AUTOMATIC.
    fun qualityIconRes(level: QualityLevel): Int? = when (level)
    {
        QualityLevel.STANDARD -> PlayerDrawableIds.ftv_player_ic_quality_sd
        QualityLevel.HIGH -> PlayerDrawableIds.ftv_player_ic_quality_hd
        QualityLevel.COMPACT -> PlayerDrawableIds.ftv_player_ic_quality_eco
        else -> null
    }

    // Normal speed 1.0 uses a string resource; any other value shows as "x " plus the float, e.g.
    // "x 1.5".
    fun speedText(value: Float): String = if (value == 1.0f)
    {
        resources.getString(StringResources.ftv_player_settings_default_speed)
    }
    else
    {
        "x $value"
    }

    // AUTOMATIC gets the automatic label, with the level at mQualityIndex in parentheses when
    // compact is set or the device is a phone or tablet and the index is above 0; other levels use
    // their own label, and null gives an empty string.
    fun qualityLabel(level: QualityLevel?, compact: Boolean = false): String
    {
        return if (level == QualityLevel.AUTOMATIC)
        {
            var text = resources.getString(SettingsStringRes.ftv_player_settings_qualite_video_automatique)

            if (compact || DeviceCapabilities.isPhone(context) || DeviceCapabilities.isTablet(context))
            {
                val selection = if (mQualityIndex > 0) Quality.fromIndex(mQualityIndex) else null
                selection?.also {
                    val selectionLabel = it.label(context)
                    text = "$text ($selectionLabel)"
                }
            }
            text
        }
        else
        {
            level?.label(context).orEmpty()
        }
    }

    //endregion
}
