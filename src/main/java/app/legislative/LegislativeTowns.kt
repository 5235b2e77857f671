/*
 * Keeps only the district and town entries from a town search. It relabels their level in French,
 * prefixes their url, and sorts them by that new label.
 */
package app.legislative

import fr.telrobex.apps.info.data.entity.legislative.LegislativeTown

private fun translateLevel(level: String?): String? {
    return when (level) {
        "district" -> "Circonscription"
        "town" -> "Ville"
        else -> null
    }
}

fun List<LegislativeTown>.sortTownsByLevel(): MutableList<LegislativeTown>  {
    // sortedBy puts entries with a null level first; the other entries follow in string order of
    // level.
    return this.sortedBy { it.level }.toMutableList()
}

fun List<LegislativeTown>.filterAndFormatTowns(): MutableList<LegislativeTown> {
    return this.filter { it.level == "district" || it.level == "town" }
            .map { town ->
                town.apply {
                    // This changes the existing list elements in place. The level is translated
                    // before sorting, so "Circonscription" entries come before "Ville" ones.
                    this.level?.let { level = translateLevel(it) }
                    url = "https://www.news.example/" + url
                }
            }.sortTownsByLevel().toMutableList()
}
