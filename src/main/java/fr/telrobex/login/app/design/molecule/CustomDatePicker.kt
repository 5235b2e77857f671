/*
 * A DatePicker subclass that, while being constructed, finds its internal day, month and year
 * NumberPicker spinners by platform resource ids and reflectively swaps each one's selection
 * divider for an app drawable. Any failure along the way is caught and printed, which leaves the
 * stock picker look in place.
 */
package fr.telrobex.login.app.design.molecule

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.DatePicker
import android.widget.NumberPicker
import fr.telrobex.login.app.R
import androidx.core.content.ContextCompat

class CustomDatePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DatePicker(context, attrs, defStyleAttr) {

    init {
        // This runs after the DatePicker super constructor has built its child views, so
        // findViewById can reach the spinners.
        create()
    }

    // Replaces the selection divider of the internal day/month/year spinners through reflection
    @SuppressLint("SoonBlockedPrivateApi", "PrivateApi")
    private fun create() {
        // Missing ids or fields, a layout without these spinners (the non-null NumberPicker type
        // then throws), or denied access all fall through to the catch.
        try {
            val divider = ContextCompat.getDrawable(context, R.drawable.ftv_login_date_picker_divider)

            val dpClass = Class.forName("com.android.internal.R\$id")
            val dayIdField = dpClass.getField("day")
            val dayIdInt = dayIdField.getInt(null)
            val daySpinner: NumberPicker = findViewById(dayIdInt)

            val monthIdField = dpClass.getField("month")
            val monthIdInt = monthIdField.getInt(null)
            val monthSpinner: NumberPicker = findViewById(monthIdInt)

            val yearIdField = dpClass.getField("year")
            val yearIdInt = yearIdField.getInt(null)
            val yearSpinner: NumberPicker = findViewById(yearIdInt)
            val numberPickerClass = Class.forName("android.widget.NumberPicker")
            val selectionDivider = numberPickerClass.getDeclaredField("mSelectionDivider")
            selectionDivider.isAccessible = true

            // The same Drawable instance is shared by all three spinners.
            selectionDivider.set(monthSpinner, divider)
            selectionDivider.set(daySpinner, divider)
            selectionDivider.set(yearSpinner, divider)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
