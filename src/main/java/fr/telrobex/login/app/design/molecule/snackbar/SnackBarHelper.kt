/*
 * Defines each snackbar kind as one enum row: its icon, whether the yes/no component and each
 * button are shown, their label resources, and whether it closes by itself. It also provides a
 * helper that derives the button row's visibility from the two buttons.
 */
package fr.telrobex.login.app.design.molecule.snackbar

import android.content.res.TypedArray
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.telrobex.login.app.R

class SnackBarHelper {

    enum class SnackBarType(
        @DrawableRes val ic: Int,
        val snackBarVisible: Int,
        val okButtonVisible: Int,
        @StringRes val okButtonText: Int?,
        val cancelButtonVisible: Int,
        @StringRes val cancelButtonText: Int?,
        val autoClosing: Boolean
    ) {
        /**
         * Arguments in order: icon, yes/no visibility, ok visibility, ok text, cancel visibility,
         * cancel text, auto-close.
         */
        VALIDATION(R.drawable.ftv_login_ic_snackbar_validation, View.GONE, View.GONE, NO_TEXT, View.VISIBLE, R.string.ftv_login_snackbar_valid, AUTO_CLOSING_ANIMATED),
        INFORMATION(R.drawable.ftv_login_ic_snackbar_information, View.GONE, View.VISIBLE, R.string.ftv_login_snackbar_retry, View.VISIBLE, R.string.ftv_login_snackbar_closing, AUTO_CLOSING_ANIMATED),
        WARNING(R.drawable.ftv_login_ic_snackbar_alerte, View.GONE, View.GONE, NO_TEXT, View.VISIBLE, R.string.ftv_login_snackbar_closing, NO_AUTO_CLOSING),
        ERROR(R.drawable.ftv_login_ic_snackbar_alerte, View.GONE, View.VISIBLE, R.string.ftv_login_snackbar_retry, View.VISIBLE, R.string.ftv_login_snackbar_leave, NO_AUTO_CLOSING),
        ACTION(R.drawable.ftv_login_ic_snackbar_action, View.VISIBLE, View.GONE, NO_TEXT, View.GONE, NO_TEXT, NO_AUTO_CLOSING);

        companion object {
            /**
             * Uses the styleable integer as an index into values(), so the XML enum values must
             * follow the declaration order.
             */
            @JvmStatic
            fun getSnackBarType(array: TypedArray) = values()[array.getInt(R.styleable.SnackBarComponent_snackbarType, -1)]
        }
    }

    companion object {
        @JvmStatic
        val AUTO_CLOSING_ANIMATED = true

        @JvmStatic
        val NO_AUTO_CLOSING = false

        @JvmStatic
        val NO_TEXT: Int? = null

        /**
         * The row is GONE only when both buttons are GONE. ACTION gives GONE, while VALIDATION (ok
         * GONE, cancel VISIBLE) gives VISIBLE.
         */
        @JvmStatic
        fun getVisibilityFromChild(okButtonVisible: Int, cancelButtonVisible: Int): Int =
            if (cancelButtonVisible == View.GONE && okButtonVisible == View.GONE) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }
}
