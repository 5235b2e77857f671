/*
 * Intercepts every link navigation in a WebView and hands it to the listener instead of loading
 * it. Router links pass a bare content id. Content deeplinks become an article route bundle, and
 * taxonomy deeplinks become a tag bundle. Any other url opens as external content.
 */
package app.webview

import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import contentdetail3.ContentDetailListener
import fr.telrobex.apps.info.data.content.InlineLinkReplacer
import fr.telrobex.apps.info.data.entity.RelatedTaxonomy
import fr.telrobex.apps.info.presentation.navigation.ContentInfoMapper
import fr.telrobex.apps.info.presentation.navigation.ContentRoute
import fr.telrobex.info.domain.model.content.ContentType

class ContentLinkWebViewClient(private val contentDetailListener: ContentDetailListener) : WebViewClient() {

    /**
     * Always returns true, so the WebView never loads the url itself, even when the request or url
     * is null and nothing is opened.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?) : Boolean {
        val url = request?.url?.toString()
        url?.let {
            // The tests use contains and run in this order, so a url holding more than one marker
            // goes to the first one matched.
            if(it.contains("router://")){
                val contentId = it.parseIdAfter("router://")
                // A media link whose id does not parse opens nothing.
                contentId?.let(contentDetailListener::onContentIdSelected)
            }
            else if(it.contains(InlineLinkReplacer.DEEPLINK_CONTENT_PREFIX)) {
                openContent(it)
            }
            else if(it.contains(InlineLinkReplacer.DEEPLINK_TAXONOMY_PREFIX)) {
                openTaxonomy(it)
            }
            else {
                openExternalLink(it)
            }

        }
        return true
    }

    // The id is the digits that follow the prefix: a trailing path or query is no part of it.
    private fun String.parseIdAfter(prefix: String): Int? {
        return substringAfter(prefix).takeWhile(Char::isDigit).toIntOrNull()
    }

    private fun openContent(url: String) {
        // A content deeplink whose id does not parse returns here without notifying the listener.
        val contentRoute = ContentInfoMapper.fromTarget(ContentRoute.ArticleRoute(url.parseIdAfter(InlineLinkReplacer.DEEPLINK_CONTENT_PREFIX) ?: return))
        val bundle =  Bundle().apply {
            putParcelable("content_information", contentRoute)
        }
        contentDetailListener.onContentSelected(bundle)
    }

    private fun openTaxonomy(url: String) {
        // removePrefix strips only a leading prefix. If the marker sits mid-url, the whole url is
        // kept as the taxonomy url.
        val taxonomyId = url.removePrefix(InlineLinkReplacer.DEEPLINK_TAXONOMY_PREFIX)
        val tag = RelatedTaxonomy().apply {
            this.url = taxonomyId
        }
        val bundle =  Bundle().apply {
            putParcelable("tag", tag)
        }
        contentDetailListener.onTaxonomySelected(bundle)
    }

    private fun openExternalLink(url: String) {
        val bundle = Bundle().apply {
            val contentInformation = ContentInfoMapper.fromTarget(ContentRoute.ExternalUrl(url))
            // The type is set to EXTERNAL after mapping, whatever type the mapper assigned.
            contentInformation.type = ContentType.EXTERNAL
            putParcelable("content_information", contentInformation)
        }
        contentDetailListener.onContentSelected(bundle)
    }
}
