/*
 * Builds the GraphQL comments request URL. It formats the story ID into a JSON variables object,
 * optionally adds a paging cursor, then percent-encodes the braces.
 */
package app.comments2

import fr.telrobex.apps.info.data.api.ServerUrls

object CommentUrls {

    /** Encode {} chars. */
    fun encodeBraces(s: String): String = s.replace("{", "%7B").replace("}", "%7D")

    /** Adds the cursor to the JSON variables, before an encoded closing brace. */
    fun appendCursor(cursor: String?, base: String): String {
        val c = cursor ?: return base
        val cursorJson = String.format("\"cursor\":\"%s\"", c)
        // Braces are still raw here, so the single closing brace is the target. For example,
        // ...content_42"} with cursor abc becomes ...content_42","cursor":"abc"%7D.
        return base.replace("}", ",$cursorJson%7D")
    }

    fun buildCommentsUrl(storyId: String, cursor: String?): String {
        var url = String.format(ServerUrls.comments + "/api/graphql?query=&id=e6b281fb19787ccc72e4c9bf1b062a0e&variables={\"count\":20,\"orderBy\":\"CREATED_AT_DESC\",\"tag\":null,\"flattenReplies\":false,\"ratingFilter\":null,\"storyID\":\"content_%s\"}", storyId)
        url = appendCursor(cursor, base = url)
        // Encoding runs last because appendCursor looks for a raw closing brace.
        return encodeBraces(url)
    }
}
