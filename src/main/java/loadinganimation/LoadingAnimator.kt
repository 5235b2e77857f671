package loadinganimation

import android.content.res.ColorStateList
import android.graphics.drawable.Animatable
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat

/**
 * Runs the loading image of a progress circle button: its drawable animates while loading.
 */
object LoadingAnimator {

    fun start(view: ImageView) {
        (view.drawable as? Animatable)?.start()
    }

    fun stop(view: ImageView) {
        (view.drawable as? Animatable)?.stop()
    }

    fun setColor(view: ImageView, color: Int) {
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color))
    }
}
