/*
 * Shows the title, the subtitle and an optional live icon for the current video, and builds its
 * accessibility text. bindBroadcast resolves titles through TitleFormatter from the video, the
 * broadcast time and the metadata. It then lays them out as one or two lines in updateTitles and
 * decides the icon in updateImage from the badge flag. The child lookups are lazy so that they run
 * after the inflation in init; in edit mode nothing is inflated.
 */
package fr.telrobex.player.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import core.content.ContentRequest
import fr.telrobex.player.webservice.model.gateway.BroadcastTime
import metadata.ItemMetadata
import app.player.resources.PlayerLayoutIds
import app.player.resources.PlayerViewIds
import player.ui.TitleFormatter
import com.squareup.picasso.Picasso

class MetadataView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val imageView by lazy { findViewById<ImageView>(PlayerViewIds.ftv_player_metadata_image) }
    private val titleView by lazy { findViewById<TextView>(PlayerViewIds.ftv_player_metadata_title) }
    private val subtitleView by lazy { findViewById<TextView>(PlayerViewIds.ftv_player_metadata_subtitle) }

    /**
     * Prepended with a separating space to the accessibility text; when it is empty, that text
     * starts with a space.
     */
    internal var prefixContentDescription =""

    init {
        if(!isInEditMode) {
            LayoutInflater.from(context).inflate(PlayerLayoutIds.ftv_player_metadata_view, this)
        }
    }

    fun shouldShowLiveIcon(isLive: Boolean, showLiveIcon: Boolean): Boolean = isLive && showLiveIcon

    /**
     * Returns the badge flag; when video is null, it returns false and leaves every view
     * untouched, and null titles give null texts and false.
     */
    fun bindBroadcast(video: ContentRequest.FtvVideo?, time: BroadcastTime?, metadata: ItemMetadata?): Boolean {
        if (video == null) return false

        val titles = TitleFormatter.resolveTitles(video, time, metadata)
        updateTitles(titles?.title, titles?.subtitle)

        val result  = titles?.showBadge ?: false
        updateImage(video, metadata, result)

        return result
    }

    /**
     * A non-zero resource id takes priority over the URL, and each early return skips the final
     * hide; a live video with neither icon source still ends hidden.
     */
    fun updateImage(video: ContentRequest.FtvVideo, metadata: ItemMetadata?, showLiveIcon: Boolean) {
        if (shouldShowLiveIcon(video.isLive(), showLiveIcon)) {
            imageView.isVisible = true
            metadata
                ?.icon
                ?.resId
                ?.takeIf { it != 0 }
                ?.let {
                    imageView.setImageResource(it)
                    return
                }
            metadata?.icon
                ?.url
                ?.takeIf { it.isNotEmpty() }
                ?.let { url ->
                    Picasso.get().load(url).fit().centerInside().into(imageView)
                    return
                }
        }
        imageView.isVisible = false
    }

    fun updateTitles(title: String?, subtitle: String?) {
        // Two lines only when both texts are non-empty, e.g. title "News", subtitle "" shows just
        // "News" with the subtitle gone.
        if (!title.isNullOrEmpty() && !subtitle.isNullOrEmpty()) {
            titleView.text = title
            subtitleView.isVisible = true
            subtitleView.text = subtitle
        } else {
            // Shows a single line, falling back to the subtitle when the title is empty
            titleView.text = title?.takeIf { it.isNotEmpty() } ?: subtitle
            subtitleView.isVisible = false
        }
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        // An empty title leaves only the prefix. Otherwise the subtitle's text is appended when it
        // is shown.
        val title = if(titleView.text.isNullOrEmpty()) "" else if (subtitleView.isVisible) "${titleView.text} ${subtitleView.text}" else "${titleView.text}"
        info?.text = "$prefixContentDescription $title"
    }
}
