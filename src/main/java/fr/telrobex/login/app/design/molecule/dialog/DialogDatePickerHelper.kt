/*
 * Shows a themed dialog with a DatePicker seeded from a Calendar, and reports the chosen date
 * through a DateListener when the select button is tapped. The caller gets back the already shown
 * AlertDialog, and tapping outside closes it without calling the listener.
 */
package fr.telrobex.login.app.design.molecule.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.DatePicker
import androidx.appcompat.app.AlertDialog
import com.google.android.material.button.MaterialButton
import fr.telrobex.login.app.R
import java.util.Calendar

object DialogDatePickerHelper {

    interface DateListener {
        /**
         * month is zero-based as read from DatePicker, so 0 means January.
         */
        fun onDateSelected(year: Int, month: Int, dayOfMonth: Int)
    }

    fun displayDatePickerDialog(
        context: Context,
        calendar: Calendar,
        listener: DateListener
    ): AlertDialog {
        val dialogView =
            LayoutInflater.from(context).inflate(R.layout.ftv_login_dialog_date_picker, null)

        val dialogBuilder =
            AlertDialog.Builder(context, R.style.DatePickerDialogTheme).setView(dialogView)
        val alertDialog = dialogBuilder.create()
        alertDialog.window?.setBackgroundDrawableResource(R.drawable.ftv_login_dialog_background)
        alertDialog.setCanceledOnTouchOutside(true)

        val datePicker: DatePicker = dialogView.findViewById(R.id.datePicker)
        // Calendar.MONTH is zero-based like DatePicker, so no offset is needed; the null skips a
        // date change callback.
        datePicker.init(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
            null
        )

        val selectDateButton: MaterialButton? = dialogView.findViewById(R.id.selectDateButton)
        // If the layout lacks this button, the listener is never called.
        selectDateButton?.setOnClickListener {
            listener.onDateSelected(datePicker.year, datePicker.month, datePicker.dayOfMonth)
            alertDialog.dismiss()
        }
        alertDialog.show()
        return alertDialog
    }
}
