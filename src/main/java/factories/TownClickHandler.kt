package factories

import fr.telrobex.apps.info.data.entity.legislative.LegislativeTown

/**
 * Wraps a callback so that each town click forwards the town to it.
 */
class TownClickHandler(val clickListener: (LegislativeTown) -> Unit) {
    fun onTownClicked(town: LegislativeTown) {
        clickListener(town)
    }
}
