/*
 * Base for feed row holders. Subclasses implement bindData and call setUpContentTitleAndTypeName
 * to fill an optional icon, an optional label and the main title. The helper picks one of three
 * branches (live text, highlighted or plain) and then colours the title by read state. All view
 * parameters are nullable, so a layout without a label or icon can pass null and that step is
 * skipped.
 */
package feed.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import image.BadgeType
import app.bookmarks.ItemClickDispatcher
import app.content.ContentEntity
import app.resources.resolveThemeInt
import navigation.BorderStrokes
import app.ui.clicks.ContentClickListener
import contentitem.ContentListItem
import fr.telrobex.apps.info.R
import fr.telrobex.info.domain.model.content.ContentType
import java.util.Locale

abstract class ContentViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {

    abstract fun bindData(
        position: Int,
        contentListItem: ContentListItem,
        clickItemListener: ContentClickListener,
        bookmarkClickListener: ItemClickDispatcher,
        badgeType: BadgeType? = null,
        borderStrokes: BorderStrokes? = null
    )

    /**
     * Removes the uppercased highlight followed by a period, then trims. Example: highlight
     * "Exclusive" and title "EXCLUSIVE. Rain tonight" give "Rain tonight". The match is
     * case-sensitive, so a prefix in any other case is left in place.
     */
    private fun buildTitleWithoutType(content: ContentEntity): String {
        return content.title.replace(content.titleHighlight?.uppercase(Locale.getDefault()) + ".", "").trim()
    }


    private fun buildLiveTitle(content: ContentEntity): String {
        // This is the same stripping as above, but it uses the localized live string as the
        // prefix.
        return content.title.replace(itemView.context.getString(R.string.live).uppercase(Locale.getDefault()) + ".", "").trim()
    }

    private fun showIcon(iconView: ImageView?, iconRes: Int) {
        // Visibility is set back to VISIBLE because the plain branch may have left this recycled
        // view GONE.
        iconView?.apply {
            visibility = View.VISIBLE
            setImageResource(iconRes)
        }
    }

    private fun showText(textView: TextView?, text: String, color: Int) {
        textView?.apply {
            visibility = View.VISIBLE
            setText(text)
            setTextColor(color)
        }
    }

    fun setUpContentTitleAndTypeName(
        content: ContentEntity,
        iconView: ImageView?,
        titleView: TextView? = null,
        typeNameView: TextView?
    ) {
        // The live check comes first, so a live item that also has a highlight still gets live
        // styling.
        if (content.type.type == ContentType.LIVE_TEXT.type) {
            showIcon(iconView, R.drawable.ic_content_live_icon_indicator)
            showText(
                titleView,
                itemView.context.getString(R.string.live),
                itemView.context.resolveThemeInt(R.attr.ftvi_liveColor)
            )
            typeNameView?.text = buildLiveTitle(content)

        } else if (content.titleHighlight.isNullOrEmpty().not()) {
            showIcon(iconView, R.drawable.ic_highlight_star)
            // The label shows the highlight lowercased, while the prefix stripped from the title
            // is matched in uppercase.
            content.titleHighlight?.lowercase(Locale.getDefault())?.let {
                showText(
                    titleView,
                    it,
                    itemView.context.resolveThemeInt(R.attr.ftvi_highlightTextColor)
                )
            }
            typeNameView?.text = buildTitleWithoutType(content)
        } else {
            // GONE hides these views and also removes their space from the layout.
            iconView?.visibility = View.GONE
            titleView?.visibility = View.GONE
            typeNameView?.text = content.title
        }

        // Both branches set a colour, so a recycled title never keeps the previous item's read or
        // unread colour.
        if (content.isRead()) {
            typeNameView?.setTextColor(itemView.context.resolveThemeInt(R.attr.ftvi_captionColor))
        } else {
            typeNameView?.setTextColor(itemView.context.resolveThemeInt(R.attr.ftvi_highlightTextColor))
        }

    }

    companion object
}
