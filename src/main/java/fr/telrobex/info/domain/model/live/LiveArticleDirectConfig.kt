/*
 * Pairs an all-articles flag with a list of enabled article strings; @Keep keeps it through code
 * shrinking.
 */
package fr.telrobex.info.domain.model.live

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class LiveArticleDirectConfig(
    val isEnabledForAllArticles: Boolean,
    val enabledArticles: ArrayList<String>
)
