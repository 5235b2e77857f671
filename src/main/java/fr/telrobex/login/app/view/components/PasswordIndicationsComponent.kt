/*
 * Points the shared indications base view at the password-hint layout by overriding its layout id;
 * all other behaviour is inherited from the base class.
 */
package fr.telrobex.login.app.view.components

import android.content.Context
import android.util.AttributeSet
import fr.telrobex.login.app.R

class PasswordIndicationsComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseIndicationsComponent(context, attrs, defStyleAttr) {
    override val layoutId: Int
        get() = R.layout.ftv_login_component_password_indications
}
