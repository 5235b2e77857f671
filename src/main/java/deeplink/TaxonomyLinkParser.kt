package deeplink

import android.net.Uri

object TaxonomyLinkParser {

    val taxoPattern = Regex("^(newsapp|newsreader)://(taxo/)(.*)$")

    fun isTaxonomyUrl(uriString: String): Boolean {
        return Uri.parse(uriString)?.toString()?.let { taxoPattern.matches(it) } ?: false
    }

    fun extractTaxonomyUrl(uri: String): String? {
        return if (isTaxonomyUrl(uri)) {
            val matchResult = taxoPattern.find(uri)
            matchResult?.groupValues?.getOrNull(3)
        } else {
            null
        }
    }
}
