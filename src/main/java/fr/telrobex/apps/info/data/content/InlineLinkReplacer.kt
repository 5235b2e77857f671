/*
 * Turns numbered link placeholders in an article body into in-app deep link anchors.
 * replaceLinksInHtmlBody walks the link responses and picks a content or taxonomy target from each
 * stream URI. It then hands the body to one of two replace helpers, each of which swaps the
 * opening placeholder for an anchor tag and the closing placeholder for </a>. The body string is
 * threaded through every call, so each link works on the result of the ones before it.
 */
package fr.telrobex.apps.info.data.content

import fr.telrobex.apps.info.data.entity.contentdetail.response.LinkResponse
import app.links.LinkParser
import java.util.Locale

object InlineLinkReplacer {
    /**
     * Placeholders are keyed by the link response id, so id 3 gives [link3] and [/link3]. The
     * closing bracket keeps [link1] from matching inside [link10].
     */
    private const val LINK_HTML_START = "[link%d]"
    private const val LINK_HTML_END = "[/link%d]"
    private const val URI_CONTENT = "/stream/content/"
    private const val URI_TAXONOMY = "/stream/contents/taxo/"
    private const val DEEPLINK_ON_CONTENT_START = "<a href=\"newsinfo://content/%d\">"
    const val DEEPLINK_CONTENT_PREFIX = "newsinfo://content/"
    private const val DEEPLINK_END = "</a>"
    /**
     * Unlike the content form, the taxonomy anchor takes the whole stream URI as a string,
     * appended right after the scheme prefix.
     */
    private const val DEEPLINK_ON_TAXONOMY_START = "<a href=\"newsinfo://taxonomy%s\">"
    const val DEEPLINK_TAXONOMY_PREFIX = "newsinfo://taxonomy"

    private fun buildStartOfHtmlLink(response: LinkResponse): String {
        return String.format(Locale.getDefault(), LINK_HTML_START, response.id)
    }

    private fun buildEndOfHtmlLink(response: LinkResponse): String {
        return String.format(Locale.getDefault(), LINK_HTML_END, response.id)
    }

    private fun buildContentDeeplink(id: Int?): String {
        return String.format(Locale.getDefault(), DEEPLINK_ON_CONTENT_START, id)
    }

    private fun buildTaxonomyDeeplink(urlPath: String): String {
        return String.format(Locale.getDefault(), DEEPLINK_ON_TAXONOMY_START, urlPath)
    }

    private fun containsLinkToReplace(htmlBody: String, openLinkTag: String): Boolean {
        return htmlBody.contains(openLinkTag)
    }

    private fun isContentLink(streamUri: String): Boolean {
        return streamUri.contains(URI_CONTENT)
    }

    private fun isTaxonomyLink(streamUri: String): Boolean {
        return streamUri.contains(URI_TAXONOMY)
    }

    private fun replaceLinkByContentDeeplink(
        streamUri: String,
        htmlBody: String,
        response: LinkResponse,
    ): String {
        val openLinkTag = buildStartOfHtmlLink(response)
        val closeLinkTag = buildEndOfHtmlLink(response)
        // With response id 3 and an id of 42 from LinkParser.getJsonId, [link3]text[/link3]
        // becomes an anchor to content 42 that wraps text.
        val replacement = buildContentDeeplink(LinkParser.getJsonId(streamUri))
        // The closing placeholder is rewritten only when the opening one is found, so a body
        // lacking [linkN] is returned untouched, even if it holds [/linkN]. String.replace changes
        // every occurrence of each placeholder.
        if (containsLinkToReplace(htmlBody, openLinkTag)) {
            return htmlBody
                .replace(openLinkTag, replacement)
                .replace(closeLinkTag, DEEPLINK_END)
        }
        return htmlBody
    }

    private fun replaceLinkByTaxonomyDeeplink(
        streamUri: String,
        htmlBody: String,
        response: LinkResponse,
    ): String {
        val openLinkTag = buildStartOfHtmlLink(response)
        val closeLinkTag = buildEndOfHtmlLink(response)
        val replacement = buildTaxonomyDeeplink(streamUri)
        if (containsLinkToReplace(htmlBody, openLinkTag)) {
            return htmlBody
                .replace(openLinkTag, replacement)
                .replace(closeLinkTag, DEEPLINK_END)
        }
        return htmlBody
    }

    fun replaceLinksInHtmlBody(body: String, links: List<LinkResponse>?): String {
        var htmlBody = body
        // Links without a stream URI are skipped. Content URIs are tested before taxonomy URIs, so
        // a URI matching both becomes a content link, and one matching neither leaves the body as
        // it is.
        links?.toList()?.forEach { response ->
            response.streamUri?.let { streamUri ->
                when {
                    isContentLink(streamUri) -> htmlBody =
                        replaceLinkByContentDeeplink(streamUri, htmlBody, response)
                    isTaxonomyLink(streamUri) -> htmlBody =
                        replaceLinkByTaxonomyDeeplink(streamUri, htmlBody, response)
                }
            }
        }
        return htmlBody
    }
}
