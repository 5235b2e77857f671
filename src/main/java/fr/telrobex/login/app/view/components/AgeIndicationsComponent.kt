/*
 * An indications block for age: it only supplies the layout that BaseIndicationsComponent inflates
 * into itself at construction.
 */
package fr.telrobex.login.app.view.components

import android.content.Context
import android.util.AttributeSet
import fr.telrobex.login.app.R

class AgeIndicationsComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseIndicationsComponent(context, attrs, defStyleAttr) {
    override val layoutId: Int
        get() = R.layout.ftv_login_component_age_indications
}
