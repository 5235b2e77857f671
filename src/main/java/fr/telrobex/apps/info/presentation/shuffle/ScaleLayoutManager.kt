package fr.telrobex.apps.info.presentation.shuffle

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import b30.n_2
import fr.telrobex.apps.info.R
import x20.c_2
import kotlin.math.abs

/**
 * Layout manager qui va appliquer un effet de zoom sur les items du RecyclerView au scroll
 *
 * @param scaleDistance le pourcentage de la taille de l'écran qui va scaler
 * @param scaleReduction le pourcentage que l'item va réduire (0.5 = on divise par deux, 0.3 = on réduit de 30%)
 */
class ScaleLayoutManager(
    context: Context,
    private val scaleDistance: Float = 1.5f,
    private val scaleReduction: Float = 0.25f
) : LinearLayoutManager(context, HORIZONTAL, false) {

    // Le seuil à partir duquel un item sera considéré comme proéminent
    private val prominentThreshold = context.resources.getDimensionPixelSize(R.dimen.prominent_threshold)

    private fun applyScaleEffect() {
        val mid: Float = width / 2.0F
        // Distance in pixels. For example, width 1000 gives mid 500, and the default 1.5 turns
        // that into 750.
        val scaleDistanceDp: Float = mid * scaleDistance
        // Offset carried from one child to the next. It restarts at zero on every pass.
        var trInteger: Float = 0.0F
        for (i in 0 until childCount) {
            val child: View = getChildAt(i)!!
            val childMid: Float = (child.left + child.right) / 2.0F
            val distanceFromCenter: Float = abs(childMid - mid)

            // Si l'enfant se trouve à moins du seuil de proéminence du centre, il est déclaré comme activated
            child.isActivated = distanceFromCenter < prominentThreshold

            // On fait varier entre 0 et 1 par rapport à la distance du centre
            val ratio: Float = n_2.h(distanceFromCenter / scaleDistanceDp, 1.0F)

            // On applique le scale-down
            val scale: Float = 1.0F - (ratio * scaleReduction)
            // For example, ratio 0.5 with the default scaleReduction 0.25 gives a scale of 0.875.
            child.scaleX = scale
            child.scaleY = scale

            // on re-centre les items horizontalement
            val trSelfAdjust: Float = child.width * (1 - scale) / 2.0F
            // Children right of centre shift left and children left of centre shift right, so
            // shrunk items stay close to the middle.
            val trSign: Int = if (childMid > mid) -1 else 1 // 1 ou -1
            val tr: Float = trSign * trSelfAdjust
            child.translationX = trInteger + tr

            // A negative shift is passed to the next child as 2*tr. A positive shift from the
            // second child on is applied to the previous child instead.
            trInteger = when {
                !(tr > 0) || i < 1 -> if (tr < 0) 2 * tr else 0F
                else -> {
                    // On bouge l'enfant précédent avec le double de la translation, permet de combler le vide que fait le recyclerview
                    val goodChild: View = getChildAt(i - 1)!!
                    goodChild.translationX = goodChild.translationX + 2 * tr
                    // On remet le translate à 0 pour le prochain enfant
                    0f
                }
            }
        }
    }

    /**
     * Appelée pendant le scroll par l'utilisateur
     */
    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        val scrolled: Int = super.scrollHorizontallyBy(dx, recycler, state)
        // Runs after super has moved the children, so scaling uses their new positions.
        if (x() == 0) applyScaleEffect()
        return scrolled
    }

    /**
     * La taille totale du recyclerview
     */
    override fun w(state: RecyclerView.State): Int =
        c_2.c(width / (1 - scaleReduction))

    /**
     * Après la mesure du recyclerview, on applique l'effet de zoom
     */
    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // Runs after super so every child already has its final bounds.
        applyScaleEffect()
    }
}
