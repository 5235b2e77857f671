package contentdetail3

import android.os.Bundle

/**
 * Where the article page's links go (app/webview/ContentLinkWebViewClient): one of the article's
 * own medias by id, another content, or a tag.
 */
interface ContentDetailListener {
    fun onContentIdSelected(contentId: Int)
    fun onContentSelected(bundle: Bundle)
    fun onTaxonomySelected(bundle: Bundle)
}
