/*
 * Footer carousel of suggested content whose item and details clicks go to a SuggestionsListener
 * set by the caller. Construction inflates the layout, attaches the lazily created adapter to a
 * recycler view with nested scrolling off, and hides the display-all control. Content arrives
 * either as entities mapped through CarouselUiModelMapper or as ready-made UI models.
 */
package fr.telrobex.apps.info.presentation.content.binder.footer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.bookmarks.ItemClickDispatcher
import app.content.ContentEntity
import app.ui.binding.CarouselBlockBinding
import app.ui.clicks.ContentClickListener
import listener.SuggestionsListener
import carousel.CarouselAdapter
import carousel.CarouselUiModel
import carousel.CarouselUiModelMapper

class SuggestionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * Null until setSuggestionListener is called, so clicks before then are ignored.
     */
    private var listener: SuggestionsListener? = null

    private val binding = CarouselBlockBinding.inflate(LayoutInflater.from(context), this, true)

    private val carouselAdapter by lazy {
        CarouselAdapter(
            ContentClickListener { position, content ->
                listener?.onItemClicked(position,content)
            },
            ItemClickDispatcher { _, content -> listener?.onDetailsClicked(content) }
        )
    }

    init {
        setupCarousel()
        hideDisplayAll()
    }

    private fun setupCarousel() {
        with(binding.carouselRecyclerView) {
            isNestedScrollingEnabled = false
            adapter = carouselAdapter
        }
    }

    fun hideDisplayAll() {
        binding.displayAll.isVisible = false
    }

    fun setRelatedContents(relatedContents: List<ContentEntity>) {
        val relatedContentsUiModel: List<CarouselUiModel> =
            CarouselUiModelMapper.toUiModels(relatedContents)
        carouselAdapter.submitList(relatedContentsUiModel)
    }

    /**
     * Unlike setRelatedContents, this also calls notifyDataSetChanged, so every bound row is
     * redrawn rather than only those the diff marks as changed.
     */
    fun submitContents(relatedContentsUiModel: List<CarouselUiModel>) {
        carouselAdapter.submitList(relatedContentsUiModel)
        carouselAdapter.notifyDataSetChanged()
    }


    /**
     * Returns only content entries, filtering out any other kind of carousel item.
     */
    fun getCurrentList(): List<CarouselUiModel.ContentItem> =
        carouselAdapter.currentList.filterIsInstance<CarouselUiModel.ContentItem>()

    fun setSuggestionListener(listener: SuggestionsListener) {
        this.listener = listener
    }

    fun setTitle(title: String) {
        binding.blockTitle.text = title
    }
}
