/*
 * Binds a ContentListItem.HighlightContentItem into a row inflated from
 * HighlightContentItemBinding, following the same steps as the card holder. Clicks go to
 * contentCard, and the type overlay lives in its own overlay view. The helper's icon and label go
 * to iconType and type, so the helper never touches the overlay. The separator line is made
 * visible on every bind.
 */
package feed.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import image.BadgeType
import app.bookmarks.ItemClickDispatcher
import app.resources.loadImage
import app.snackbar.DateFormatter
import app.ui.binding.HighlightContentItemBinding
import navigation.BorderStrokes
import app.ui.clicks.ContentClickListener
import contentitem.ContentListItem
import fr.telrobex.apps.info.R
import fr.telrobex.info.domain.model.content.ContentType

class ListContentViewHolder(
    val binding: HighlightContentItemBinding,
) :
    ContentViewHolder(binding.root) {

    override fun bindData(
        position: Int,
        contentListItem: ContentListItem,
        clickItemListener: ContentClickListener,
        bookmarkClickListener: ItemClickDispatcher,
        badgeType: BadgeType?,
        borderStrokes: BorderStrokes?,
    ) {
        // The cast throws ClassCastException for any other subtype, so only HighlightContentItem
        // rows may reach this holder.
        val item = (contentListItem as ContentListItem.HighlightContentItem)
        val headlineEntity = item.content

        //Publication date rendering
        headlineEntity.creationDate?.let {
            // binding.root is the view passed to the base class, so this context is the same as
            // itemView's.
            binding.publishDate.text = DateFormatter.getPublishDateText(binding.root.context, it)
        } ?: run { binding.publishDate.text = null }

        //Thumbnail rendering
        binding.thumbnail.loadImage(
            binding.root.context,
            headlineEntity.thumbnail?.url,
            R.drawable.img_placeholder_large
        )
        val res = if (headlineEntity.isBookmarked) {
            R.drawable.ic_bookmark_status_on
        } else {
            R.drawable.ic_bookmark_status_off
        }
        binding.bookmark.bookmarkBtn.setImageResource(res)

        binding.bookmark.root.setOnClickListener {
            // The click lambdas capture the position from this bind, and that position stays until
            // the next rebind.
            bookmarkClickListener.onItemClick(position, headlineEntity)
        }

        binding.contentCard.setOnClickListener {
            clickItemListener.onClick(position, headlineEntity)
        }


        //contentType from the content passed to the ViewHolder
        val contentType = headlineEntity.type.type
        // Example: an AUDIO item gets ic_audio, and an unlisted type gives null, which clears the
        // overlay drawable.
        val playerIcon = when (contentType) {
            ContentType.VIDEO.type, ContentType.VIDEO_TV.type -> R.drawable.ic_player
            ContentType.SLIDESHOW.type -> R.drawable.ic_slideshow
            ContentType.AUDIO.type -> R.drawable.ic_audio
            ContentType.POLL.type -> R.drawable.ic_poll
            else -> null
        }
        playerIcon?.let {
            binding.overlay.setImageResource(it)
        } ?: run { binding.overlay.setImageDrawable(null) }

        // Unlike the card holder, the icon and label get dedicated views, so the live or highlight
        // label is actually shown here.
        setUpContentTitleAndTypeName(headlineEntity, binding.iconType, binding.type, binding.title)
        binding.separatorLine.visibility = View.VISIBLE
    }


    companion object {

        fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // The binding is inflated without attaching to the parent, and RecyclerView adds the
            // row itself.
            val binding = HighlightContentItemBinding.inflate(inflater, parent, false)

            return ListContentViewHolder(binding)
        }
    }
}
