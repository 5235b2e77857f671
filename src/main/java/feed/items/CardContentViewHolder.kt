/*
 * Binds a ContentListItem.ContentItem into a card row inflated from BulkContentItemBinding. Each
 * bind fills the publish date, thumbnail, bookmark icon, click handlers and an overlay icon chosen
 * by content type, then hands the title to the base-class helper. When there is no date or no
 * overlay icon, the view is cleared, so a recycled holder keeps nothing from its previous item.
 */
package feed.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import image.BadgeType
import app.bookmarks.ItemClickDispatcher
import app.resources.loadImage
import app.snackbar.DateFormatter
import app.ui.binding.BulkContentItemBinding
import navigation.BorderStrokes
import app.ui.clicks.ContentClickListener
import contentitem.ContentListItem
import fr.telrobex.apps.info.R
import fr.telrobex.info.domain.model.content.ContentType

class CardContentViewHolder(val binding: BulkContentItemBinding) : ContentViewHolder(binding.root) {

    override fun bindData(
        position: Int,
        contentListItem: ContentListItem,
        clickItemListener: ContentClickListener,
        bookmarkClickListener: ItemClickDispatcher,
        badgeType: BadgeType?,
        borderStrokes: BorderStrokes?

    ) {
        // The unchecked cast throws ClassCastException for any other ContentListItem subtype, so
        // the adapter must send only ContentItem rows here.
        val item = (contentListItem as ContentListItem.ContentItem)
        val headLineEntity = item.content

        //Publication date rendering
        headLineEntity.creationDate?.let {
            binding.publishDate.text = DateFormatter.getPublishDateText(itemView.context, it)
        } ?: run { binding.publishDate.text = null }

        //Thumbnail rendering
        binding.thumbnail.loadImage(
            itemView.context,
            headLineEntity.thumbnail?.url,
            R.drawable.img_placeholder_large
        )
        val res = if (headLineEntity.isBookmarked) {
            R.drawable.ic_bookmark_status_on
        } else {
            R.drawable.ic_bookmark_status_off
        }
        binding.bookmark.bookmarkBtn.setImageResource(res)

        binding.bookmark.root.setOnClickListener {
            // The lambda captures the position passed to this bind, so the callback reports that
            // value until the holder is bound again.
            bookmarkClickListener.onItemClick(position, headLineEntity)
        }

        binding.card.setOnClickListener {
            clickItemListener.onClick(position, headLineEntity)
        }


        //contentType from the content passed to the ViewHolder
        val contentType = headLineEntity.type.type
        // Example: VIDEO and VIDEO_TV both map to the player icon, and any type string not listed
        // gives null, which clears the overlay below.
        val playerIcon = when (contentType) {
            ContentType.VIDEO.type, ContentType.VIDEO_TV.type -> R.drawable.ic_player
            ContentType.SLIDESHOW.type -> R.drawable.ic_slideshow
            ContentType.AUDIO.type -> R.drawable.ic_audio
            ContentType.POLL.type -> R.drawable.ic_poll
            else -> null
        }
        playerIcon?.let {
            binding.overlayType.setImageResource(it)
        } ?: run {
            binding.overlayType.setImageDrawable(null)
        }

        // This must run after the overlay icon is set, because it reuses overlayType as its icon
        // view. For live or highlighted items it replaces that icon with its own indicator. For
        // plain items it sets overlayType to GONE. Passing null as titleView means no label text
        // is drawn on cards.
        setUpContentTitleAndTypeName(headLineEntity, binding.overlayType, null, binding.title)

    }


    companion object {

        /**
         * The binding is inflated with attachToParent false, because RecyclerView attaches the row
         * itself.
         */
        fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = BulkContentItemBinding.inflate(inflater, parent, false)

            return CardContentViewHolder(binding)
        }
    }
}
