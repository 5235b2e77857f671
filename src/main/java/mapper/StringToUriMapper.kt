/*
 * Parses every string into a Uri without validation, so map never returns null.
 */
package mapper

import android.net.Uri
import androidx.core.net.toUri
import coil.map.Mapper
import coil.request.Options as RequestOptions

class StringToUriMapper : Mapper<String, Uri> {
    override fun map(data: String, options: RequestOptions): Uri {
        return data.toUri()
    }
}
