/*
 * The base for indication blocks: each subclass names a layout through layoutId, and the init
 * block inflates that layout into this ConstraintLayout as its children.
 */
package fr.telrobex.login.app.view.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout

abstract class BaseIndicationsComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    abstract val layoutId: Int
    init {
        val inflater = LayoutInflater.from(context)

        inflater.inflate(layoutId, this, true)
    }

}
