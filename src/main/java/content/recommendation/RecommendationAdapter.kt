/*
 * Shows Recommendation items in a RecyclerView, inflating one holder per row and binding each with
 * the shared click listener. List changes go through submitList and the diff callback below.
 */
package content.recommendation

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import model.Recommendation

class RecommendationAdapter(
  private val clickListener: RecommendationClickListener
) : ListAdapter<Recommendation, RecommendationViewHolder>(RecommendationDiffCallback())  {

  override fun onBindViewHolder(holder: RecommendationViewHolder, position: Int) {
    getItem(position)?.let { holder.bind(it, clickListener) }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendationViewHolder {
    return RecommendationViewHolder.create(parent)
  }

  class RecommendationDiffCallback : DiffUtil.ItemCallback<Recommendation>() {

    override fun areItemsTheSame(oldItem: Recommendation, newItem: Recommendation): Boolean {
      // Rows are matched by their content text, so two recommendations with equal content count as
      // the same item.
      return oldItem.content == newItem.content
    }

    override fun areContentsTheSame(oldItem: Recommendation, newItem: Recommendation): Boolean {
      // Same test as areItemsTheSame, so a change only to image or subtitle does not cause a
      // rebind.
      return oldItem.content == newItem.content
    }
  }
}
