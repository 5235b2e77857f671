package imagetype

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat
import fr.telrobex.apps.info.R

/**
 * The images a progress circle button shows, and how its circle view is updated to one of them.
 */
object ImageTypes {

    enum class Type(val drawableRes: Int) {
        PLAY(R.drawable.ic_radio_play),
        PAUSE(R.drawable.ic_radio_pause),
        STOP(R.drawable.ic_stop_black)
    }

    /**
     * Shows [type]'s image on [view], tinted with [tint]; a type of another enum only retints.
     */
    fun update(view: ImageView, type: Enum<*>, tint: Int) {
        (type as? Type)?.let { view.setImageResource(it.drawableRes) }
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(tint))
    }
}
