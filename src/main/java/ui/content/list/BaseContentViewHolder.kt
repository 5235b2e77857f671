/*
 * Binds one content list row: publish date, thumbnail, bookmark icon, click handlers, media-type
 * badge, and the highlight and title labels. bind fills the shared views, then always hands off to
 * bindLabels. bindLabels picks one of four label modes (live text, highlight prefix, channel logo
 * for isJt items, plain title) and then colors the title by read state. Every view parameter is
 * nullable, so a layout without a given view simply skips that step.
 */
package ui.content.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bookmarks.ItemClickDispatcher
import app.ui.clicks.ContentClickListener
import app.content.ContentEntity
import fr.telrobex.apps.info.R
import fr.telrobex.info.domain.model.content.ContentType
import java.util.Locale
import app.resources.loadImage
import app.resources.resolveThemeInt
import app.snackbar.DateFormatter
import app.utils.setTextOrGone

abstract class BaseContentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
	fun bind(position: Int, rootView: View?, textViewPublishDate: TextView?, imageViewThumbnail: ImageView?, layoutBookmark: View?, imageViewBookmark: ImageView?, imageViewMediaType: ImageView?, imageViewHighlight: ImageView?, textViewHighlight: TextView?, textViewContentTitle: TextView?, contentEntity: ContentEntity, itemClickListener: ContentClickListener, itemClickDispatcher: ItemClickDispatcher?) {
		val date = contentEntity.editionDate
		if (date != null && textViewPublishDate != null) {
			textViewPublishDate.text = DateFormatter.getPublishDateText(itemView.context, date)
		} else {
			// Clearing the text stops a recycled row from keeping the previous item's date.
			textViewPublishDate?.text = null
		}
		if (imageViewThumbnail != null) {
			imageViewThumbnail.loadImage(itemView.context, contentEntity.thumbnail?.url, R.drawable.img_placeholder_large)
		}
		imageViewBookmark?.setImageResource(if (contentEntity.isBookmarked) R.drawable.ic_bookmark_status_on else R.drawable.ic_bookmark_status_off)
		// The clicks read the row's position when they happen, so an item moved without a rebind
		// reports where it is now.
		layoutBookmark?.setOnClickListener { adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { itemClickDispatcher?.onItemClick(it, contentEntity) } }
		rootView?.setOnClickListener { adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { itemClickListener.onClick(it, contentEntity) } }

		// Only these media types get a badge; any other type yields null, and the badge drawable
		// is then cleared.
		val iconResId = when (contentEntity.type) {
			ContentType.VIDEO,
            ContentType.VIDEO_TV -> R.drawable.ic_player
			ContentType.SLIDESHOW -> R.drawable.ic_slideshow
			ContentType.AUDIO -> R.drawable.ic_audio
            ContentType.POLL -> R.drawable.ic_poll
			else -> null
		}
		// bindLabels runs in both branches; the branches differ only in what the badge image
		// shows.
		if (iconResId != null && imageViewMediaType != null) {
			imageViewMediaType.setImageResource(iconResId)
			bindLabels(contentEntity, imageViewHighlight, textViewHighlight, textViewContentTitle)
		} else {
			imageViewMediaType?.setImageDrawable(null)
			bindLabels(contentEntity, imageViewHighlight, textViewHighlight, textViewContentTitle)
		}
	}

	/**
	 * Checks run in order and the first substring match wins, so a URL containing several of these
	 * keys gets the earliest one's logo; a null or unmatched URL yields null.
	 */
	fun getChannelLogoResource(accessUrl: String?): Int? {
		if (accessUrl == null) return null
		return when {
			accessUrl.contains("france-2") ->  R.drawable.ic_france_2_light
			accessUrl.contains("france-3") ->  R.drawable.ic_france_3_light
			accessUrl.contains("france-4") ->  R.drawable.ic_france_4_light
			accessUrl.contains("franceinfo") ->  R.drawable.ic_france_info_light
			else -> null
		}
	}

	open fun bindLabels(contentEntity: ContentEntity, imageViewHighlight: ImageView?, textViewHighlight: TextView?, textViewContentTitle: TextView?) {
		// The branch order sets precedence: live text beats a highlight, which beats the isJt
		// channel logo.
		if (contentEntity.type === ContentType.LIVE_TEXT) {
			showIcon(icon = imageViewHighlight, iconResId = R.drawable.ic_content_live_icon_indicator)
			showText(text = textViewHighlight, highlight = itemView.context.getString(R.string.live), color = itemView.context.resolveThemeInt(R.attr.ftvi_liveColor))
			textViewContentTitle?.text = getLiveTitle(contentEntity)
		} else if (contentEntity.titleHighlight != null && contentEntity.titleHighlight?.isNotEmpty() == true) {
			showIcon(icon = imageViewHighlight, iconResId = R.drawable.ic_highlight_triangle_mask)
			showText(text = textViewHighlight, highlight = contentEntity.titleHighlight?.lowercase(Locale.getDefault()), color = itemView.context.resolveThemeInt(R.attr.ftvi_highlightTextColor))
			textViewContentTitle?.text = getTrimmedTitle(contentEntity)
		} else if(contentEntity.isJt) {
			textViewHighlight?.visibility = View.GONE
			textViewContentTitle?.text = contentEntity.title
			// With no matching logo the highlight image is hidden, so a recycled row drops its old icon.
			if (imageViewHighlight != null) {
				imageViewHighlight.visibility = View.GONE
				getChannelLogoResource(contentEntity.sharedUrl)?.let {
					imageViewHighlight.visibility = View.VISIBLE
					imageViewHighlight.setImageResource(it)
				}
			}
		} else {
			imageViewHighlight?.visibility = View.GONE
			textViewHighlight?.visibility = View.GONE
			textViewContentTitle?.text = contentEntity.title
		}

		// Runs after whichever label branch was taken, so read state always decides the title
		// color.
		if (contentEntity.isRead()) {
			textViewContentTitle?.setTextColor(itemView.context.resolveThemeInt(R.attr.ftvi_captionColor))
		} else {
			textViewContentTitle?.setTextColor(itemView.context.resolveThemeInt(R.attr.ftvi_highlightTextColor))
		}
	}

	fun showIcon(icon: ImageView?, iconResId: Int) {
		icon?.run {
			visibility = View.VISIBLE
			setImageResource(iconResId)
		}
	}

	fun showText(text: TextView?, highlight: String?, color: Int) {
		text?.run {
			// Visibility is forced on before setTextOrGone, so what that helper decides for the
			// given text is what remains.
			visibility = View.VISIBLE
			setTextOrGone(highlight)
			setTextColor(color)
		}
	}

	/**
	 * Removes the uppercased highlight plus a period wherever it occurs, then trims; for example,
	 * the title "URGENT. Storm ahead" with highlight "urgent" becomes "Storm ahead". The match is
	 * case-sensitive, so a title using different casing stays unchanged.
	 */
	fun getTrimmedTitle(contentEntity: ContentEntity): String {
		return contentEntity.title.replace(contentEntity.titleHighlight?.uppercase(Locale.getDefault()) + ".", "").trim()
	}

	/**
	 * Strips the localized live label, uppercased and followed by a period, in the same way as
	 * getTrimmedTitle.
	 */
	fun getLiveTitle(contentEntity: ContentEntity): String {
		return contentEntity.title.replace(itemView.context.getString(R.string.live).uppercase(Locale.getDefault()) + ".", "").trim()
	}

	companion object
}
