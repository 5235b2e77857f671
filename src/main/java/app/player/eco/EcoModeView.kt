/*
 * Builds the player's eco-mode panel: it inflates its layout, shows the stored eco setting as a
 * switch with a matching title icon and label, and reports events through EcoModeListener. The
 * listener must be assigned before the view is attached, because onAttachedToWindow calls it right
 * away. Toggling the switch goes through onSwitchChanged to applyEcoMode and refreshSwitchState,
 * which saves the value in PlayerPreferences and notifies the listener. On tablets the tips use
 * tablet strings and the wifi tip is hidden; on other devices it is an underlined link to the
 * system Wi-Fi settings.
 */
package app.player.eco

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.player.resources.ColorResources
import app.player.resources.PlayerDrawableIds
import app.player.resources.PlayerLayoutIds
import app.player.resources.PlayerViewIds
import app.player.resources.StringResources
import app.player.util.AccessibilityHelper
import app.player.util.DeviceCapabilities
import app.player.util.PlayerPreferences

class EcoModeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Receives every callback of this view; left unassigned, onAttachedToWindow or any click
     * throws UninitializedPropertyAccessException.
     */
    lateinit var listener: EcoModeListener

    /**
     * Child views are looked up lazily, so the lookups run only after init has inflated the layout
     * into this view.
     */
    private val closeView: View by lazy {
        findViewById(PlayerViewIds.ftv_player_eco_layout_close)
    }

    private val titleView: TextView by lazy {
        findViewById(PlayerViewIds.ftv_player_eco_layout_title)
    }

    private val switchButton: SwitchCompat by lazy {
        findViewById(PlayerViewIds.ftv_player_eco_switch_button)
    }

    private val tipsDescriptionView: TextView by lazy {
        findViewById(PlayerViewIds.ftv_player_eco_tips_description)
    }

    private val tipsSourceView: TextView by lazy {
        findViewById(PlayerViewIds.ftv_player_eco_tips_source)
    }

    private val tipsWifiView: TextView by lazy {
        findViewById(PlayerViewIds.ftv_player_eco_tips_wifi)
    }

    // init ----------------------------------------------------------------------------------------------------------------------------------------------------------

    init {

        // Inflation must come before setupViews, which reads the child views.
        LayoutInflater.from(context).inflate(PlayerLayoutIds.ftv_player_eco_mode_layout, this)
        setBackgroundColor(ContextCompat.getColor(context, ColorResources.ftv_player_dark))

        setupViews()
    }

    private fun setupViews() {

        // Tablets get their own tip texts and no wifi link; the click handler and underline are
        // set only on other devices.
        if (DeviceCapabilities.isTablet(context)) {
            tipsDescriptionView.text = context.getString(StringResources.ftv_player_eco_tips_description_tablet)

            tipsSourceView.text = context.getString(StringResources.ftv_player_eco_tips_source_tablet)
        } else {
            tipsWifiView.setOnClickListener(::onTipsWifiClick)
            tipsWifiView.paint?.isUnderlineText = true
        }

        closeView.setOnClickListener(::onCloseClick)
    }

    // life cycle ----------------------------------------------------------------------------------------------------------------------------------------------------

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The stored value is shown before the change listener is attached, so on first attach
        // setting isChecked doesn't run applyEcoMode, which would write the preference back and
        // report a change.
        val enabled = PlayerPreferences.isEcoMode(context)
        refreshSwitchState(enabled)

        switchButton.setOnCheckedChangeListener(::onSwitchChanged)

        listener.onEcoStateLoaded(enabled)

        // The wifi tip is visible only on a device that is neither restricted nor a tablet; both
        // other cases hide it.
        if (!DeviceCapabilities.isRestricted(context)) {
            if (!DeviceCapabilities.isTablet(context)) {
                tipsWifiView.visibility = View.VISIBLE
            } else {
                tipsWifiView.visibility = View.GONE
            }
        } else {
            tipsWifiView.visibility = View.GONE
        }

        AccessibilityHelper.sendFocusEventDelayed(titleView)
    }

    // public interface ----------------------------------------------------------------------------------------------------------------------------------------------

    fun applyEcoMode(enabled: Boolean) {
        // Order is switch and icon, then preference, then listener. When called from the switch,
        // isChecked already equals enabled, so refreshSwitchState doesn't fire the change listener
        // again.
        refreshSwitchState(enabled)
        PlayerPreferences.setEcoMode(context, enabled)

        listener.onEcoEnabledChanged(enabled)
    }

    /**
     * Once the change listener is attached, passing a value that differs from the switch's state
     * fires onSwitchChanged, so the preference is also saved and the listener notified.
     */
    fun refreshSwitchState(enabled: Boolean) {
        val ecoIcon = if (enabled) {
            PlayerDrawableIds.ftv_player_ic_eco_enabled_small
        } else {
            PlayerDrawableIds.ftv_player_ic_eco_disabled_small
        }
        // The icon goes on the left; 0 means no drawable on the top, right and bottom.
        titleView.setCompoundDrawablesWithIntrinsicBounds(ecoIcon, 0, 0, 0)
        switchButton.isChecked = enabled
        switchButton.text = resources.getString(if (enabled) {
            StringResources.ftv_player_eco_switch_button_text_enabled
        } else {
            StringResources.ftv_player_eco_switch_button_text_disabled
        })
    }

    // event handlers ------------------------------------------------------------------------------------------------------------------------------------------

    private fun onTipsWifiClick(view: View) {
        // The listener hears of the request before the Wi-Fi settings screen is launched.
        listener.onWifiSettingsRequested()
        context.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    private fun onCloseClick(view: View) {
        listener.onCloseRequested()
    }

    private fun onSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        applyEcoMode(isChecked)
    }

    // inner classes -------------------------------------------------------------------------------------------------------------------------------------------------

    interface EcoModeListener {
        fun onEcoStateLoaded(enabled: Boolean)
        fun onEcoEnabledChanged(enabled: Boolean)
        fun onWifiSettingsRequested()
        fun onCloseRequested()
    }
}
