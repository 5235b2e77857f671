/*
 * Maps the event bar response to WorldCupEvent entities and cleans the text on the way. Names lose
 * quote, backtick and asterisk characters, and urls keep only the bracketed part. Missing values
 * become empty strings or index 0.
 */
package fr.telrobex.apps.info.data.worldCup

import fr.telrobex.apps.info.data.worldCup.entity.WorldCupEvent
import fr.telrobex.apps.info.data.worldCup.response.WorldCupEventResponse
import fr.telrobex.apps.info.data.worldCup.response.WorldCupItems

/**
 * For example, "**Final**" becomes Final.
 */
private fun String?.mapEventBarName() =
    this?.replace("\"", "")?.replace("`", "")?.replace("*", "") ?: ""

// Keeps the part between "[" and "]".
private fun String?.mapUrl() = this?.substringAfter("[", "")?.substringBefore("]", "") ?: ""

fun WorldCupEventResponse.toEntities(): List<WorldCupEvent> =
    items?.mapNotNull { it.toEntity() }?.toMutableList() ?: ArrayList()

/**
 * name is the cleaned title, while title keeps the raw text. A url of "go [abc]" yields "abc", and
 * one without "[" yields "". thumbnail is the first vignette's url.
 */
fun WorldCupItems.toEntity() = WorldCupEvent(
    name = this.item?.title.mapEventBarName(),
    index = this.index ?: 0,
    title = this.item?.title ?: "",
    subTitle = this.item?.subTitle ?: "",
    url = this.item?.url.mapUrl(),
    thumbnail = this.item?.vignette?.firstOrNull()?.url ?: ""
)
