/*
 * Takes the URL of a thumbnail list's first entry, prefixing server-relative paths with the stream
 * server address, else returns empty text.
 */
package content.mapping

import fr.telrobex.apps.info.data.api.ServerUrls
import fr.telrobex.apps.info.data.entity.templateContent.ThumbnailContentResponse

/**
 * For example, "/img/a.jpg" becomes the stream address without its trailing slash, followed by
 * "/img/a.jpg"; a null or empty list, or a null URL, gives "".
 */
internal fun List<ThumbnailContentResponse>?.toThumbnailUrl() = this?.getOrNull(0)?.url?.let { url ->
    (if (url.startsWith("/")) ServerUrls.stream.trimEnd('/') + url else url)
} ?: ""
