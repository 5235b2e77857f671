/*
 * Renders one recommendation card. init inflates the layout, and bind fills the image, the title
 * texts, an optional label card, the play icon, the footer and the program title. The program
 * title acts as a text fallback: it is shown when there is no image URL or when the image fails to
 * load, and it stays hidden when the load succeeds.
 */
package fr.telrobex.player.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import core.content.Recommendation
import app.player.resources.PlayerDrawableIds
import app.player.resources.PlayerLayoutIds
import app.player.resources.PlayerViewIds
import com.squareup.picasso.Callback
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso

class RecommendationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val titleView by lazy { findViewById<TextView>(PlayerViewIds.title_view) }
    private val subTitleView by lazy { findViewById<TextView>(PlayerViewIds.subtitle_view) }
    private val descriptionView by lazy { findViewById<TextView>(PlayerViewIds.description_view) }
    private val cardView by lazy { findViewById<View>(PlayerViewIds.card_view) }
    private val labelView by lazy { findViewById<TextView>(PlayerViewIds.label_view) }
    private val imageView by lazy { findViewById<ImageView>(PlayerViewIds.image_view) }
    private val playIconView by lazy { findViewById<ImageView>(PlayerViewIds.play_icon_view) }
    private val footerView by lazy { findViewById<TextView>(PlayerViewIds.footer_view) }
    private val programView by lazy { findViewById<TextView>(PlayerViewIds.recommendations_program_title) }
    private val csaView by lazy { findViewById<ImageView>(PlayerViewIds.csa_view) }

    init {
        LayoutInflater.from(context).inflate(PlayerLayoutIds.ftv_recommendation_view, this)
    }

    fun bind(recommendation: Recommendation, playIconResId: Int) {
        // Shown up front only for a null or empty URL; for a non-empty URL it is hidden, and only
        // onError can bring it back.
        programView.isVisible = recommendation.imageUrl.isNullOrEmpty()
        Picasso.get()
            .load(recommendation.imageUrl?.takeIf { it.isNotEmpty() })
            .memoryPolicy(MemoryPolicy.NO_STORE)
            .fit()
            .placeholder(PlayerDrawableIds.ftv_player_tile_placeholder)
            .centerCrop()
            .into(imageView, object : Callback {
                // Success leaves the program title in the state set before the load.
                override fun onSuccess() {}
                override fun onError(exception: Exception) {
                    programView.isVisible = true
                }
            })
        titleView.text = recommendation.title
        subTitleView.text = recommendation.subTitle
        descriptionView.text = recommendation.description
        // The label card is hidden for a null or empty label, so no empty badge is shown.
        if (recommendation.label.isNullOrEmpty()) {
            cardView.isVisible = false
        } else {
            labelView.text = recommendation.label
            cardView.isVisible = true
        }
        // The play icon comes from the caller's drawable resource on each bind.
        playIconView.setImageDrawable(ContextCompat.getDrawable(context, playIconResId))
        footerView.text = recommendation.footer
        programView.text = recommendation.programTitle
        recommendation.csa
        csaView.isVisible = false
    }
}
