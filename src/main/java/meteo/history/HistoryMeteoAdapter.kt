/*
 * Feeds a RecyclerView with weather history rows and placeholders. Each model type maps to a
 * layout id used as the view type. onCreateViewHolder turns that id into a holder, and
 * onBindViewHolder fills it. Construction submits three placeholders at once.
 */
package meteo.history

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.factory.component.WeatherClickHandler
import fr.telrobex.apps.info.R
import ui.content.list.ContentViewHolder

class HistoryMeteoAdapter(
  private val weatherClickListener: WeatherClickHandler
) : ListAdapter<HistoryMeteoUiModel, RecyclerView.ViewHolder>(HistoryMeteoDiffCallback())  {
  /**
   * Placeholder is a single object, so all three entries are equal to each other.
   */
  private val items: List<HistoryMeteoUiModel> = listOf(
    HistoryMeteoUiModel.Placeholder,
    HistoryMeteoUiModel.Placeholder,
    HistoryMeteoUiModel.Placeholder
  )

  init {
    loadItems()
  }

  override fun getItemViewType(position: Int): Int {
    val item = getItem(position)
    // Layout ids double as view types. For example, a HistoryItem yields
    // R.layout.history_meteo_item.
    return when (item) {
      is HistoryMeteoUiModel.Placeholder -> R.layout.layout_placeholder_history_meteo
      is HistoryMeteoUiModel.HistoryItem -> R.layout.history_meteo_item
      else -> throw IllegalArgumentException("Unknown viewType")
    }
  }

  fun loadItems() {
     submitList(items)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Placeholder rows need no data. A HistoryMeteoViewHolder exists only for the
    // history_meteo_item type, so the cast to HistoryItem holds.
    when (holder) {
      is HistoryMeteoViewHolder -> holder.bind((getItem(position) as HistoryMeteoUiModel.HistoryItem).meteo, weatherClickListener)
      is ContentViewHolder -> Unit
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // The view type comes from getItemViewType. Any id it did not produce is rejected.
    return when (viewType) {
      R.layout.history_meteo_item,  -> HistoryMeteoViewHolder.create(parent)
      R.layout.layout_placeholder_history_meteo,  -> ContentViewHolder.createViewHolder(parent, viewType)
      else -> throw IllegalArgumentException("Unknown viewType $viewType")
    }
  }
}
