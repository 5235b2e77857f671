/*
 * Expands [mediaN] placeholders in an article body into HTML blocks for each kind of media, where
 * N is the media id. replaceMediasInHtmlBody dispatches on the media subtype and threads the body
 * through one replace helper per item. Every helper wraps its markup in an anchor built from
 * LINK_MEDIA with the media id, so the rendered block links to that id. String.replace swaps every
 * occurrence of a token, and media types without a helper leave their token in place.
 */
package fr.telrobex.apps.info.data.content

import fr.telrobex.apps.info.data.entity.contentdetail.media.MediaEntity

object InlineMediaReplacer {
    /**
     * Opens an anchor whose href is the router scheme followed by the media id, and each helper
     * closes it with </a> inside its own markup. LINK_MEDIA_PREFIX is the same scheme without the
     * id.
     */
    private const val LINK_MEDIA = "<a href=\"router://%s\">"
    const val LINK_MEDIA_PREFIX = "router://"

    private fun replaceThumbnail(
        body: String,
        thumbnail: MediaEntity.MediaImage,
    ): String {
        val substitution = String.format(LINK_MEDIA, thumbnail.mediaId)
        // Disclaimed images get an extra warning layer before the picture: an inline icon, a label
        // and a button. The button's onclick hides its parent div, which removes the warning layer
        // when clicked.
        if (thumbnail.isDisclaimed) {
            return body.replace("[media${thumbnail.mediaId}]", "<div class=\"disclaimer-wrapper-2\">" +
                "<div class=\"disclaimer-wrapper\">" +
                "<div class=\"disclaimer\"><svg width=\"24\" height=\"24\" viewBox=\"0 0 24 24\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">\n" +
                "<mask id=\"mask0_106_856\" style=\"mask-type:luminance\" maskUnits=\"userSpaceOnUse\" x=\"2\" y=\"2\" width=\"20\" height=\"19\">\n" +
                "<path d=\"M12 9C11.4756 9.00086 10.961 9.14246 10.51 9.41C10.0544 9.67542 9.67539 10.0544 9.40997 10.51C9.14243 10.961 9.00083 11.4756 8.99997 12C8.99513 12.0699 8.99513 12.1401 8.99997 12.21L12.21 9H12Z\" fill=\"white\"/>\n" +
                "<path d=\"M12 15C12.5244 14.9992 13.0389 14.8576 13.49 14.59C13.9456 14.3246 14.3246 13.9456 14.59 13.49C14.8575 13.039 14.9991 12.5244 15 12C15 12 15 11.94 15 11.91L11.91 15H12Z\" fill=\"white\"/>\n" +
                "<path d=\"M19.34 8.61998L18.79 8.09998L16.28 10.62C16.4251 11.0656 16.4993 11.5313 16.5 12C16.5027 12.5917 16.3881 13.178 16.1629 13.7252C15.9376 14.2723 15.6063 14.7695 15.1879 15.1879C14.7695 15.6063 14.2724 15.9376 13.7252 16.1628C13.178 16.388 12.5917 16.5026 12 16.5C11.5314 16.4985 11.0659 16.4242 10.62 16.28L8.88 18C11.289 18.7771 13.901 18.6288 16.2066 17.5842C18.5122 16.5396 20.3459 14.6735 21.35 12.35C21.3996 12.2364 21.4251 12.1139 21.4251 11.99C21.4251 11.8661 21.3996 11.7435 21.35 11.63C20.8635 10.5156 20.1829 9.4964 19.34 8.61998Z\" fill=\"white\"/>\n" +
                "<path d=\"M4.66003 15.39C4.86003 15.59 5.07003 15.78 5.27003 15.96L7.75003 13.48C7.58534 13.0039 7.50085 12.5037 7.50003 12C7.49738 11.4083 7.61197 10.8219 7.83718 10.2747C8.06239 9.72759 8.39375 9.23046 8.81215 8.81207C9.23054 8.39368 9.72766 8.06231 10.2748 7.8371C10.822 7.61189 11.4083 7.4973 12 7.49995C12.5038 7.50078 13.0039 7.58526 13.48 7.74995L15.22 5.99995C12.8005 5.19068 10.1653 5.32033 7.8369 6.36319C5.50853 7.40604 3.65717 9.28592 2.65003 11.63C2.60047 11.7435 2.57489 11.8661 2.57489 11.99C2.57489 12.1138 2.60047 12.2364 2.65003 12.35C3.12995 13.4769 3.81106 14.507 4.66003 15.39Z\" fill=\"white\"/>\n" +
                "<path d=\"M4.14998 20.91C3.95136 20.9111 3.75689 20.8531 3.59137 20.7433C3.42585 20.6335 3.29678 20.4769 3.22061 20.2935C3.14445 20.11 3.12463 19.908 3.1637 19.7133C3.20277 19.5185 3.29895 19.3398 3.43998 19.2L19.44 3.19997C19.5329 3.10624 19.6435 3.03185 19.7654 2.98108C19.8873 2.93031 20.018 2.90417 20.15 2.90417C20.282 2.90417 20.4127 2.93031 20.5346 2.98108C20.6564 3.03185 20.767 3.10624 20.86 3.19997C21.0462 3.38734 21.1508 3.64079 21.1508 3.90497C21.1508 4.16916 21.0462 4.42261 20.86 4.60997L4.85998 20.61C4.76737 20.7045 4.65692 20.7796 4.53505 20.8311C4.41317 20.8826 4.28229 20.9094 4.14998 20.91Z\" fill=\"white\"/>\n" +
                "</mask>\n" +
                "<g mask=\"url(#mask0_106_856)\">\n" +
                "<rect width=\"24\" height=\"24\" fill=\"white\"/>\n" +
                "</g>\n" +
                "</svg><div class=\"disclaimer-text\"> Contenu sensible </div><button class=\"disclaimer-button\" onclick=\"this.parentNode.style.display = 'none'\">afficher le contenu</button></div>" +
                substitution +
                "<picture class=\"picture-wrapper\"><img class=\"cms-media-image lazyautosizes ls-is-cached lazyloaded\" data-sizes=\"auto\" src=\"${thumbnail.url}\"></picture></a></div>" +
                "<figcaption class=\"disclaimer-caption\">" +
                "${thumbnail.description}" +
                "<span>${thumbnail.copyright}</span>" +
                "</figcaption>" +
                "</div>")
        }
        // Without a disclaimer the same wrappers, linked picture and caption are emitted, only
        // without the warning layer.
        return body.replace(
            "[media${thumbnail.mediaId}]", "<div class=\"disclaimer-wrapper-2\">" +
                "<div class=\"disclaimer-wrapper\">" +
                substitution +
                "<picture class=\"picture-wrapper\"><img class=\"cms-media-image lazyautosizes ls-is-cached lazyloaded\" data-sizes=\"auto\" src=\"${thumbnail.url}\"></picture></a>" +
                "<figcaption class=\"disclaimer-caption\">" +
                "${thumbnail.description}" +
                "<span>${thumbnail.copyright}</span>" +
                "</figcaption>" +
                "</div>" +
                "</div>"
        )
    }

    /**
     * Plain, replay and embedded videos all render the same placeholder: the player image from the
     * app assets inside the media anchor. Only the media id differs between them.
     */
    private fun replaceVideo(body: String, video: MediaEntity.MediaVideo): String {
        val substitution = String.format(
            LINK_MEDIA,
            video.mediaId
        )
        return body.replace("[media${video.mediaId}]", "<div class='media-video'>$substitution<div class='media-video-placeholder'><img src=\"file:///android_asset/player.png\"/></div></a></div>")
    }

    private fun replaceVideoReplay(
        body: String,
        videoReplay: MediaEntity.MediaVideoReplay
    ): String {
        val substitution = String.format(
            LINK_MEDIA,
            videoReplay.mediaId
        )
        return body.replace("[media${videoReplay.mediaId}]", "<div class='media-video'>$substitution<div class='media-video-placeholder'><img src=\"file:///android_asset/player.png\"/></div></a></div>")
    }

    private fun replaceVideoEmbedded(body: String, videoEmbedded: MediaEntity.MediaVideoEmbedded): String {
        val substitution = String.format(
            LINK_MEDIA,
            videoEmbedded.mediaId
        )
        return body.replace("[media${videoEmbedded.mediaId}]", "<div class='media-video'>$substitution<div class='media-video-placeholder'><img src=\"file:///android_asset/player.png\"/></div></a></div>")
    }

    private fun replaceAudio(body: String, audio: MediaEntity.MediaAudio): String {
        val substitution = String.format(
            LINK_MEDIA,
            audio.mediaId
        )
        // The first replace unwraps a token inside <strong> tags, so the audio block is not nested
        // in bold text. The second replace then handles that token along with any bare ones. The
        // audio title goes into a figcaption next to the icon.
        return body.replace("<strong>[media${audio.mediaId}]</strong>", "[media${audio.mediaId}]").replace("[media${audio.mediaId}]", "<div class=\"media-audio\">$substitution<div class='icon'></div></a><figcaption class='title'>${audio.title}</figcaption></div>")
    }

    private fun replaceSlideshow(
        body: String,
        slideshow: MediaEntity.MediaSlideShow,
    ): String {
        val substitution = String.format(LINK_MEDIA, slideshow.mediaId)
        val bodyToReplace = "[media${slideshow.mediaId}]"
        // Only the first image stands for the slideshow. With no images list or an empty one,
        // elementAtOrNull gives null rather than throwing, and the img onerror handler hides a
        // thumbnail that fails to load.
        val firstImage = slideshow.images?.elementAtOrNull(0)
        val urlFirstImage = firstImage?.url
        return body.replace(bodyToReplace,
            "<div class=\"media-image\">" +
                substitution +
                "<div class=\"container-thumbnail\">" +
                "<button class=\"open-slideshow-container\" type=\"button\">" +
                "<img src=\"file:///android_asset/ic_slideshow.svg\"/>" +
                "<span class=\"label\">voir le diaporama</span>" +
                "</button>" +
                "<img class=\"thumbnail\" id=\"thumbnail\" width=\"100%\" onerror=\"this.style.display='none'\" src=\"$urlFirstImage\">" +
                "</div></a>\n" +
                "<figcaption>${slideshow.title}</figcaption>" +
                "</div>"
        )
    }

    /**
     * Items are applied in list order, each to the result of the previous one, and a null list
     * returns the body unchanged. For example, with an image of id 7 and an audio of id 9,
     * [media7] becomes the picture block and then [media9] becomes the audio block.
     */
    fun replaceMediasInHtmlBody(body: String, medias: List<MediaEntity>?): String {
        var formattedBody = body
        medias?.forEach { media ->
            when (media) {
                is MediaEntity.MediaImage -> {
                    formattedBody = replaceThumbnail(formattedBody, media)
                }
                is MediaEntity.MediaAudio -> {
                    formattedBody = replaceAudio(formattedBody, media)
                }
                is MediaEntity.MediaSlideShow -> {
                    formattedBody = replaceSlideshow(formattedBody, media)
                }
                is MediaEntity.MediaVideo -> {
                    formattedBody = replaceVideo(formattedBody, media)
                }
                is MediaEntity.MediaVideoEmbedded -> {
                    formattedBody = replaceVideoEmbedded(formattedBody, media)
                }
                is MediaEntity.MediaVideoReplay -> {
                    formattedBody = replaceVideoReplay(formattedBody, media)
                }
                is MediaEntity.MediaDirectTV -> {}
                is MediaEntity.MediaLiveText -> {}
            }
        }
        // Direct TV and live text items are matched above but ignored, so their tokens reach the
        // returned body as written.
        return formattedBody
    }
}
