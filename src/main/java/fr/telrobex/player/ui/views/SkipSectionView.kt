/*
 * A text view that carries the display state of one skip section: the section, its type and three
 * impression flags. Assigning skipSection resets all three flags, even when the same section is
 * assigned again, so each assignment starts as not yet shown.
 */
package fr.telrobex.player.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.player.eco.SkipType as SkipSectionType
import fr.telrobex.player.webservice.model.gateway.SkipSection

class SkipSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var skipSection: SkipSection? = null
        set(value) {
            field = value
            firstImpressionCompleted = false
            firstImpressionInProgress = false
            alreadyShown = false
        }

    var type: SkipSectionType? = null

    var alreadyShown = false

    var firstImpressionInProgress = false

    var firstImpressionCompleted = false
}
