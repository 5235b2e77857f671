package fr.telrobex.login.app.design.atomic.separator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import fr.telrobex.login.app.R
import androidx.core.content.ContextCompat

/**
 * A view that is only responsible of displaying a separator. Drawn on simple [View]
 */
class Separator
/**
 * JvmOverloads generates the constructors needed for XML inflation.
 */
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.ftv_login_platypus))
        // Alpha dims the whole view, so the colour shows at 20% opacity.
        alpha = 0.2f
    }
}
