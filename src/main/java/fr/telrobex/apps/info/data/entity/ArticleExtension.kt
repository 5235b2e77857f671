/*
 * Extension functions that turn an Article's authors into display text: joined names, distinct
 * group names, an avatar URL and a formatted update date. hasManyAuthors and isSingleAuthor choose
 * the branch, and the private builders join the entries with " - ". A null author list gives false
 * or an empty string rather than throwing.
 */
package fr.telrobex.apps.info.data.entity

import java.text.SimpleDateFormat
import java.util.Locale

private const val BRUT_PROFILE = "Brut"
private const val SINGLE_ELEMENT = 1
private const val SEPARATOR = " - "

/**
 * A null list gives false; two or more authors give true.
 */
fun Article.hasManyAuthors(): Boolean = authors?.size?.let { it > SINGLE_ELEMENT } ?: false

fun Article.authorsNames(): String =
    when {
        hasManyAuthors() -> buildAuthorsString(authors)
        // With zero or one listed author, the name comes from the separate author field, not from
        // authors[0].label.
        !author.isNullOrEmpty() -> author
        else -> ""
    } ?: ""

private fun buildAuthorsString(authors: List<Author>): String {
    val lastIndex = authors.lastIndex

    return StringBuilder()
        .apply {
            (0..lastIndex).forEach { index ->
                append(authors[index].label)
                // The separator goes only between entries, so labels A, B, C give "A - B - C".
                if (index != authors.lastIndex) append(SEPARATOR)
            }
        }.toString()
}

fun Article.groupNames(): String {
    return when {
        hasManyAuthors() -> buildGroupsString(authors)
        else -> when (authors.isNullOrEmpty()) {
            true -> ""
            false -> authors[0].groupDisplayName ?: ""
        }
    } ?: ""
}

private fun buildGroupsString(authors: List<Author>): String {
    return StringBuilder()
        .apply {
            // keep only the first author of each group
            val groups = mutableSetOf<String?>()
            // Set.add returns false for a repeated name, so groups X, Y, X become "X - Y".
            val filteredAuthors = authors.filter { author -> groups.add(author.groupDisplayName) }
            (0..filteredAuthors.lastIndex).forEach { index ->
                append(filteredAuthors[index].groupDisplayName)
                if (index != filteredAuthors.lastIndex) append(SEPARATOR)
            }
        }.toString()
}

fun Article.isBrutAuthor(): Boolean {
    // Only the first author's lastname is checked, with a case-sensitive prefix match.
    return authors?.firstOrNull()?.lastname?.startsWith(BRUT_PROFILE) ?: false
}

/**
 * The date is formatted with the device's default locale, and an absent date gives "".
 */
fun Article.lastUpdateDate(): String =
    date?.let {
        "Mis à jour le ${SimpleDateFormat("dd/MM/yyyy à HH'h'mm", Locale.getDefault()).format(it)}"
    } ?: ""

fun Article.isSingleAuthor(): Boolean = authors?.size?.let { it == SINGLE_ELEMENT } ?: false

fun Article.authorAvatar(): String = when {
    // A custom avatar is used only when there is exactly one author and that author's avatar is
    // non-empty; otherwise a fixed default image is used.
    isSingleAuthor() && !authors[0].avatar.isNullOrEmpty() -> authors[0].avatar
    else -> "https://www.francetvinfo.fr/skin/www/img/avatar/telrobex-info.png"
}
