/*
 * Collects content Uris from a returned Intent for a multi-select contract whose createIntent and
 * parseResult stay abstract.
 */
package h

import android.content.Intent
import android.net.Uri

abstract class GetMultipleContents : ActivityResultContract<String, List<Uri>>() {
    companion object {
        /**
         * A LinkedHashSet puts the data Uri first, followed by clip items in index order. A
         * duplicate is kept once, and a clip item with a null Uri is skipped.
         */
        fun getClipDataUris(intent: Intent): List<Uri> {
            var result = LinkedHashSet<Uri>()
            intent.data?.let {
                result.add(it)
            }

            val clipData = intent.clipData
            // Neither data nor clipData yields emptyList() instead of an empty ArrayList.
            if (clipData == null && result.isEmpty()) {
                return emptyList()

            } else if (clipData != null) {
                for (i in 0 until clipData.itemCount) {
                    val uri = clipData.getItemAt(i).uri
                    if (uri != null) {
                        result.add(uri)
                    }
                }
            }

            return ArrayList(result)
        }
    }
}
