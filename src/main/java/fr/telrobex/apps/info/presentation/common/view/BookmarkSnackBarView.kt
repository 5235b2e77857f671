/*
 * Custom snackbar content view that inflates its own icon-and-text layout and fills it in on
 * request. The content-in and content-out animations are left as no-ops.
 */
package fr.telrobex.apps.info.presentation.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.SnackbarCustomIconBinding
import com.google.android.material.snackbar.ContentViewCallback

class BookmarkSnackBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle), ContentViewCallback {

    val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * ConstraintLayout as soon as it is constructed.
     */
    val binding = SnackbarCustomIconBinding.inflate(inflater, this, true)

    /**
     * Both ContentViewCallback overrides do nothing.
     */
    override fun animateContentIn(delay: Int, duration: Int) = Unit
    override fun animateContentOut(delay: Int, duration: Int) = Unit

    /**
     * icon is a drawable resource id passed straight to setImageResource.
     */
    fun showMessage(message: String, icon: Int) {
        with(binding) {
            snackBarText.text = message
            snackBarImage.setImageResource(icon)
        }
    }
}
