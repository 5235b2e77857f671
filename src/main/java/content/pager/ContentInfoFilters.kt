/*
 * In-place filters on a mutable content info list, each removing entries by type or link kind and
 * returning whether anything was removed.
 */
package content.pager

import fr.telrobex.apps.info.presentation.navigation.ContentInfo
import fr.telrobex.apps.info.presentation.navigation.ContentLink
import fr.telrobex.info.domain.model.content.ContentType

fun MutableList<ContentInfo>.removeUnknownTypes() = removeAll { it.type == ContentType.UNKNOWN }

fun MutableList<ContentInfo>.removeExternalLinks() = removeAll { it.link == ContentLink.EXTERNAL }

fun MutableList<ContentInfo>.removePolls() = removeAll { it.type == ContentType.POLL }

fun MutableList<ContentInfo>.removeQuizzes() = removeAll { it.type == ContentType.QUIZ }
