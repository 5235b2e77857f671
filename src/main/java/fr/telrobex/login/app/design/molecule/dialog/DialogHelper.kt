/*
 * Builds one styled dialog layout from string resources (a title, a message and a single button)
 * and exposes two fixed variants of it. The close icon and any cancel run onCloseClick, and the
 * main button runs onValidateClick; each path then closes the dialog. Both public variants keep
 * the callbacks at their no-op defaults.
 */
package fr.telrobex.login.app.design.molecule.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.button.MaterialButton
import fr.telrobex.login.app.R

object DialogHelper {

    private fun showDialog(
        context: Context,
        titleResId: Int,
        messageResId: Int,
        buttonResId: Int,
        onCloseClick: () -> Unit = {},
        onValidateClick: () -> Unit = {}
    ) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.ftv_login_dialog, null)

        val dialogBuilder =
            AlertDialog.Builder(context, R.style.loginAlertDialog).setView(dialogView)
        val alertDialog = dialogBuilder.create()
        alertDialog.window?.setBackgroundDrawableResource(R.drawable.ftv_login_dialog_background)
        alertDialog.setCanceledOnTouchOutside(true)
        // This listener fires only on cancel (an outside touch or back), not on dismiss(). The
        // click handlers below therefore call their own callback before dismissing, so each path
        // runs its callback once.
        alertDialog.setOnCancelListener { onCloseClick() }

        // The safe calls skip views that are missing from the inflated layout instead of crashing.
        dialogView.findViewById<TextView>(R.id.dialogTitleTextView)?.text =
            context.getString(titleResId)
        dialogView.findViewById<TextView>(R.id.dialogMessageTextView)?.text =
            context.getString(messageResId)

        val mainButton: MaterialButton? = dialogView.findViewById(R.id.dialogButton)
        mainButton?.text = context.getString(buttonResId)
        mainButton?.setOnClickListener {
            onValidateClick()
            alertDialog.dismiss()
        }

        val imageView: AppCompatImageView? = dialogView.findViewById(R.id.dialogCloseImageView)
        // Calling dismiss here does not trigger the cancel listener, so onCloseClick is not run
        // twice.
        imageView?.setOnClickListener {
            onCloseClick()
            alertDialog.dismiss()
        }

        alertDialog.show()
    }

    /**
     * Both variants use the same close label for the main button and only differ by title and
     * message.
     */
    fun displayConditionAgeDialog(context: Context) {
        showDialog(
            context = context,
            titleResId = R.string.ftv_login_login_dialog_title_years,
            messageResId = R.string.ftv_login_login_dialog_message_years,
            buttonResId = R.string.ftv_login_close_button
        )
    }

    fun displayWellComeDialog(context: Context) {
        showDialog(
            context = context,
            titleResId = R.string.ftv_login_login_dialog_title_welcome,
            messageResId = R.string.ftv_login_login_dialog_message_welcome,
            buttonResId = R.string.ftv_login_close_button
        )
    }
}
