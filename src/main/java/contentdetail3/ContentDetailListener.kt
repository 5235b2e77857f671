package contentdetail3

import android.os.Bundle

/** What a link in an article's body opens (app.webview.ContentLinkWebViewClient): a media of the article by its id, another content, a taxonomy. */
interface ContentDetailListener {
    fun onContentIdSelected(contentId: Int)
    fun onContentSelected(bundle: Bundle)
    fun onTaxonomySelected(bundle: Bundle)
}
