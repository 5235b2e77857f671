/*
 * Defines a fixed set of content kinds as a sealed class; each singleton carries a display name, a
 * description and a drawable resource id for its icon.
 */
package live

import app.res.DrawableResources

/**
 * iconRes holds an id taken from DrawableResources.
 */
sealed class ContentKind(val name: String, val description: String, val iconRes: Int) {
    object ArticleKind:ContentKind("Article", "Article", DrawableResources.icn_cross)
    object EmptyKind:ContentKind("Empty", "Empty message", DrawableResources.icn_edit)
    object FrameKind:ContentKind("frame", "frame", DrawableResources.icn_filter)
    object ImageKind:ContentKind("Image", "Image", DrawableResources.icn_image_outlined)
    object ListKind:ContentKind("List", "List", DrawableResources.icn_list)
    object ParagraphKind:ContentKind("Paragraph", "Profile", DrawableResources.icn_headline_outlined)
    object QuoteKind:ContentKind("Quote", "Quote", DrawableResources.icn_quotation_mark)
}
