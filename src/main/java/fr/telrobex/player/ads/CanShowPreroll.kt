/*
 * Yes-or-no result for showing a preroll. The negative case carries a MediaSource2 cause.
 */
package fr.telrobex.player.ads

import media.MediaSource2

sealed class CanShowPreroll {
    class NO(val cause: MediaSource2) : CanShowPreroll()
    object YES : CanShowPreroll()
}
