/*
 * A Material button that switches between a play look and a stop look for the radio player. The
 * constructor fixes the styling and starts in the play look. updateState takes a playback state
 * and changes the icon and the label together.
 */
package fr.telrobex.apps.info.presentation.radio.view

import android.content.Context
import android.support.v4.media.session.PlaybackStateCompat
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.google.android.material.button.MaterialButton

import fr.telrobex.apps.info.R

class AudioPlayerStateButton : MaterialButton {

    /**
     * Only the two-argument constructor exists, which is the one layout inflation uses. The
     * starting icon and text match the else branch of updateState, so the button shows the play
     * look before any state arrives.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(
        context, attributeSet
    ) {
        with(this) {
            setCornerRadiusResource(R.dimen.audio_player_radius_button)
            setTextColor(ContextCompat.getColor(context, R.color.mine_shaft))
            setIconResource(R.drawable.ic_radio_play)
            setIconTintResource(R.color.mine_shaft)
            setText(R.string.launch_radio)
            letterSpacing = 0f
            backgroundTintList = ContextCompat.getColorStateList(context, R.color.white)
            isAllCaps = false
        }
    }

    fun updateState(state: Int) {
        when (state) {
            // Only playing and buffering show stop. Every other state falls back to play.
            PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.STATE_BUFFERING -> {
                this.setIconResource(R.drawable.ic_stop)
                this.setText(R.string.stop)
            }
            else -> {
                this.setIconResource(R.drawable.ic_radio_play)
                this.setText(R.string.launch_radio)
            }
        }
    }
}
