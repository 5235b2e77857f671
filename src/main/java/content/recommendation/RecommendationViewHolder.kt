/*
 * Holds one recommendation cell. create inflates the layout, and bind fills the thumbnail, title
 * and subtitle, then routes taps on the whole row to the click listener.
 */
package content.recommendation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.loadImage
import app.ui.binding.ItemOutbrainCellBinding
import fr.telrobex.apps.info.R
import model.Recommendation

class RecommendationViewHolder(val binding: ItemOutbrainCellBinding) : RecyclerView.ViewHolder(binding.root) {

  companion object {
    private fun onItemClick(
      clickListener: RecommendationClickListener,
      recommendation: Recommendation,
      view: View
    ) {
      clickListener.onClick(recommendation)
    }

    fun create(parent: ViewGroup): RecommendationViewHolder {
      val inflater = LayoutInflater.from(parent.context)
      // attachToRoot is false because RecyclerView attaches the row itself.
      return RecommendationViewHolder(ItemOutbrainCellBinding.inflate(inflater, parent, false))
    }
  }

  fun bind(recommendation: Recommendation, clickListener: RecommendationClickListener) {
    binding.thumbnail.loadImage(itemView.context, recommendation.image.url, R.drawable.img_placeholder_large)

    // The title shows the content field, which the adapter also uses to match rows.
    binding.title.text = recommendation.content
    binding.subtitle.text = recommendation.subtitle

    // Each bind replaces the previous listener, so a recycled row reports the item it was last
    // bound to.
    itemView.setOnClickListener {
      onItemClick(clickListener, recommendation, it)
    }
  }
}
