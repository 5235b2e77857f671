/*
 * Shows Material snackbars on a parent view and restyles their message and action text after they
 * are created. Both show methods first dismiss the snackbar held in the shared companion
 * reference, then build a new one, style it through applyTextStyles, set its anchor, store it
 * weakly and show it. The reference is shared by every presenter, so a new snackbar from any
 * presenter dismisses the last visible one. With a null parentView the old snackbar is still
 * dismissed but nothing new appears.
 */
package app.snackbar

import android.graphics.Paint
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.resources.resolveThemeInt
import com.google.android.material.snackbar.Snackbar
import fr.telrobex.apps.info.R
import java.lang.ref.WeakReference
import java.util.Locale

class SnackbarPresenter(
    val parentView: View?,
    var anchorView: View?
) {
    fun show(
        duration: Int,
        message: String,
        actionTitle: String? = null,
        startIconRes: Int? = null
    ) {
        // Dismissal runs before the parentView check, so it happens even when no new snackbar can
        // be shown.
        dismissCurrent()
        parentView?.let { view ->
            Snackbar.make(view, message, duration)?.apply {
                actionTitle?.let { title ->
                    setAction(title) { dismiss() }
                }
                applyTextStyles(this, startIconRes)
                setAnchorView(this@SnackbarPresenter.anchorView)
                // A weak reference keeps the companion field from holding the snackbar and its
                // views alive after it is gone.
                currentSnackbar = WeakReference(this)
            }?.show()
        }
    }

    fun applyTextStyles(snackbar: Snackbar, startIconRes: Int? = null) {
        val root = snackbar.view
        styleMessageText(root)
        styleActionButton(root)
        startIconRes?.let { applyStartIcon(root, it) }
    }

    fun resolveTextColor(view: View): Int {
        val context = view.context
        return context.resolveThemeInt(R.attr.ftvi_snackbarTextColor)
    }

    fun dismissCurrent() {
        // get() yields null once the snackbar has been collected, and the isShown check skips one
        // that has already closed.
        currentSnackbar?.get()?.let { old -> if (old.isShown) old.dismiss() }
    }

    fun styleActionButton(root: View) {
        root.findViewById<TextView>(R.id.snackbar_action)?.apply {
            isAllCaps = false
            // Uppercases only the first character with French locale rules, for example "annuler"
            // becomes "Annuler". An uppercase first character passes through unchanged.
            text = text.toString().replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.FRANCE) else it.toString()
            }
            // The bitwise OR adds the underline bit and keeps the existing paint flags.
            paintFlags = paintFlags or UNDERLINE_FLAG
            typeface = Typeface.createFromAsset(
                context.assets,
                resources.getString(R.string.brown_regular)
            )
            setTextColor(resolveTextColor(this))
            // getDimension already returns pixels, so the PX unit keeps the size from being scaled
            // a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.H5))
        }
    }

    fun applyStartIcon(root: View, iconRes: Int) {
        root.findViewById<TextView>(R.id.snackbar_text)?.apply {
            setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
            compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.snackbar_button_padding)
        }
    }

    fun styleMessageText(root: View) {
        root.findViewById<TextView>(R.id.snackbar_text)?.apply {
            typeface = Typeface.createFromAsset(
                context.assets,
                resources.getString(R.string.brown_regular)
            )
            setTextColor(resolveTextColor(this))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.H5))
            maxLines = 4
            isSingleLine = false
        }
    }

    fun showWithAction(
        duration: Int,
        message: String,
        actionTitle: String,
        onActionClick: () -> Unit
    ) {
        dismissCurrent()
        parentView?.let { view ->
            Snackbar.make(view, message, duration)?.apply {
                // Unlike show, the action runs the caller's callback, and no start icon is added.
                setAction(actionTitle) { onActionClick() }
                applyTextStyles(this)
                setAnchorView(this@SnackbarPresenter.anchorView)
                currentSnackbar = WeakReference(this)
            }?.show()
        }
    }

    companion object {
        /**
         * Shared across all presenter instances, it holds only the most recently shown snackbar.
         */
        var currentSnackbar: WeakReference<Snackbar>? = null
        private const val UNDERLINE_FLAG = Paint.UNDERLINE_TEXT_FLAG
    }
}
