/*
 * Flattens towns, in their given order, into list rows with a level title at the start of each run
 * of the same level.
 */
package factories

import fr.telrobex.apps.info.data.entity.legislative.LegislativeTown

internal object TownUiMapper {
    // Inserts a title block before the first town and whenever the level changes
    fun toUiModels(towns: List<LegislativeTown>): List<LegislativeUiItem> {
        val list = ArrayList<LegislativeUiItem>()
        var lastTown: LegislativeTown? = null
        if (towns.isNotEmpty()) {
            lastTown = towns[0]
            lastTown.level?.let { list.add(LegislativeUiItem.TitleBlockItem(it)) }
        }
        for (town in towns) {
            // For example, levels A, A, B give Title A, town, town, Title B, town. A, B, A gives
            // three titles, and a change to a null level adds none.
            if (lastTown != null && lastTown.level != town.level) {
                town.level?.let { list.add(LegislativeUiItem.TitleBlockItem(it)) }
            }
            list.add(LegislativeUiItem.LegislativeItem(town))
            lastTown = town
        }
        return list
    }
}
