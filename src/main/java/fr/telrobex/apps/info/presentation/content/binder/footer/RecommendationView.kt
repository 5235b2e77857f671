/*
 * Footer block showing recommendations in a grid and forwarding logo and item clicks to a listener
 * set by the caller. The binding is inflated and attached on construction, but the grid gets its
 * layout manager, tablet spacing and adapter only when bind() runs. setRecommendations feeds the
 * same lazily created adapter, so it can be called before or after bind().
 */
package fr.telrobex.apps.info.presentation.content.binder.footer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.snackbar.ScreenUtils
import app.ui.binding.OutbrainLayoutBinding
import app.ui.decoration.GridItemDecoration
import listener.RecommendationListener
import content.recommendation.RecommendationAdapter
import content.recommendation.RecommendationClickListener
import fr.telrobex.apps.info.R
import recommendation.util.RecommendationUrl
import recommendation.model.Recommendation
import androidx.recyclerview.widget.RecyclerView

class RecommendationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * Null until setRecommendationListener is called, so clicks before that are dropped.
     */
    private var listener: RecommendationListener? = null
    private val recommendationAdapter by lazy {
        // Each clicked recommendation is turned into a URL by RecommendationUrl before it reaches
        // the listener.
        RecommendationAdapter(RecommendationClickListener { recommendation -> listener?.onRecommendationClicked(RecommendationUrl.getUrl(recommendation)) })
    }

    private val binding = OutbrainLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind() {
        binding.apply {
            logo.setOnClickListener {
                listener?.onFooterClicked()
            }
            recommendationsList.apply {
                // The column count is a resource value and is shared with the spacing decoration
                // below.
                val spanCount = resources.getInteger(R.integer.default_span_count)

                layoutManager = GridLayoutManager(context, spanCount)
                addDecoration(this, spanCount)
                adapter = recommendationAdapter
            }
        }
    }

    fun addDecoration(recyclerView: RecyclerView, spanCount: Int) {
        // Spacing is added only on tablets, so phones get the grid with no decoration.
        if (ScreenUtils.isTablet()) {
            recyclerView.addItemDecoration(
                GridItemDecoration(
                    spanCount = spanCount,
                    spacing = recyclerView.resources.getDimensionPixelSize(
                        R.dimen.media_block_title_padding_top),
                    false,
                    false,
                    0
                )
            )
        }
    }

    fun setRecommendations(recommendations: List<Recommendation>) {
        recommendationAdapter.submitList(recommendations)
    }

    fun setRecommendationListener(listener: RecommendationListener) {
        this.listener = listener
    }
}
