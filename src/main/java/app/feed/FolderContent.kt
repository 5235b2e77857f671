/*
 * Holds a folder's content list with a nullable id and a mutable label and background URL.
 */
package app.feed

import app.content.ContentEntity

data class FolderContent(
    val id: String?,
    val contents: List<ContentEntity>,
    var label: String,
    var backgroundUrl: String?,
)
