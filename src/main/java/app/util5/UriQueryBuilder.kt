/*
 * Rebuilds a URI's query from a map: original parameters are copied unless the map replaces them,
 * then the map's non-empty values are appended. A null map returns the URI unchanged.
 */
package app.util5

import android.net.Uri

object UriQueryBuilder {
    @JvmStatic
    fun withQueryParams(sourceUri: Uri, map: Map<String, String>?): Uri {
        if (map == null) return sourceUri
        // The query is cleared so that copied parameters don't appear twice.
        val builder = sourceUri.buildUpon().clearQuery()
        copyQueryParams(builder, sourceUri, map)
        appendNonEmptyParams(builder, map)
        return builder.build()
    }

    fun appendNonEmptyParams(builder: Uri.Builder, map: Map<String, String>?) {
        if (map != null) for ((key, value) in map.filterValues { it.isNotEmpty() }) builder.appendQueryParameter(key, value)
    }

    // Keeps the original parameters unless the map supplies a non-empty replacement.
    fun copyQueryParams(builder: Uri.Builder, uri: Uri, map: Map<String, String>?) {
        uri.queryParameterNames.forEach {
            // An empty map value doesn't count as a replacement: original a=1 with map a="" keeps
            // a=1.
            if (map != null && map.containsKey(it) && !map[it].isNullOrEmpty()) return@forEach
            // getQueryParameter returns only the first value, so repeated keys keep just one
            // value.
            builder.appendQueryParameter(it, uri.getQueryParameter(it))
        }
    }
}
