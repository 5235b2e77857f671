package fr.telrobex.apps.info.presentation.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.SnackbarCustomIconBinding
import gj.a_2

class BookmarkSnackBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle), a_2 {

    val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Attached to this view at construction, so the binding views exist before showMessage is
     * called.
     */
    val binding = SnackbarCustomIconBinding.inflate(inflater, this, true)

    /**
     * Both a_2 overrides do nothing.
     */
    override fun a(p1: Int, p2: Int) = Unit
    override fun b(p1: Int, p2: Int) = Unit

    fun showMessage(message: String, icon: Int) {
        with(binding) {
            snackBarText.text = message
            snackBarImage.setImageResource(icon)
        }
    }
}
