/*
 * Extension functions that configure a SnackBarComponent as one of five kinds (warning,
 * validation, action, error or information) and then show it. Each one looks up the cancel button
 * and the icon by view id, and some also look up the valid button or the yes/no buttons. Each then
 * calls showWithType with the matching SnackBarType and title, and applies whichever optional
 * texts, icon and click listeners were passed. Every kind except action has two overloads: one
 * takes string resource ids resolved through resources.getString, and the other takes literal
 * strings. Closing callbacks reach the component either through its onHideDelegate or through
 * click listeners that post delayed work on the view.
 */
package fr.telrobex.login.app.design.molecule.snackbar

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.button.MaterialButton
import fr.telrobex.login.app.R
import fr.telrobex.login.app.view.components.YesNoButtonComponent

/**
 * Shows a warning and sets no click listeners. A null cancelText or iconRes leaves that view
 * unchanged, so a text or icon set by an earlier call on the same component can remain.
 */
fun SnackBarComponent.snackbarWarning(
    title: Int,
    cancelText: Int? = null,
    iconRes: Int? = null
) {
    val cancelButton = findViewById<MaterialButton>(R.id.snackbar_cancel)
    val icon = findViewById<AppCompatImageView>(R.id.snackbar_icon)

    // The optional text and icon below are applied after showWithType, so when they are given they
    // are the last values written to those views.
    showWithType(SnackBarHelper.SnackBarType.WARNING, title)

    iconRes?.let {
        icon.setImageDrawable(ResourcesCompat.getDrawable(context.resources, iconRes, null))
    }
    // The text is resolved with resources.getString, so cancelText must be a valid string resource
    // id, or Resources.NotFoundException is thrown.
    cancelText?.let { cancelButton.text = resources.getString(cancelText) }
}

/**
 * Does the same steps as the Int overload, except that cancelText is used as given, without a
 * resource lookup.
 */
fun SnackBarComponent.snackbarWarning(
    title: String,
    cancelText: String? = null,
    iconRes: Int? = null
) {
    val cancelButton = findViewById<MaterialButton>(R.id.snackbar_cancel)
    val icon = findViewById<AppCompatImageView>(R.id.snackbar_icon)

    showWithType(SnackBarHelper.SnackBarType.WARNING, title)

    iconRes?.let {
        icon.setImageDrawable(ResourcesCompat.getDrawable(context.resources, iconRes, null))
    }
    cancelText?.let { cancelButton.text = cancelText }
}

/**
 * Shows a validation snackbar without setting any click listeners. When onClosing is given, it
 * becomes the component's onHideDelegate.
 */
fun SnackBarComponent.snackbarValid(
    delay: Long = 0L,
    title: Int,
    cancelText: Int? = null,
    iconRes: Int? = null,
    onClosing: (() -> Unit)? = null
) {
    val cancelButton = findViewById<MaterialButton>(R.id.snackbar_cancel)
    val icon = findViewById<AppCompatImageView>(R.id.snackbar_icon)

    showWithType(SnackBarHelper.SnackBarType.VALIDATION, title)

    cancelText?.let { cancelButton.text = resources.getString(cancelText) }

    iconRes?.let {
        icon.setImageDrawable(ResourcesCompat.getDrawable(context.resources, iconRes, null))
    }
    // A null onClosing keeps the existing onHideDelegate, so a delegate assigned by an earlier
    // call, such as the dismissal one from snackbarAction, stays in place.
    onClosing?.let { onHideDelegate = it }
}

fun SnackBarComponent.snackbarValid(
    delay: Long = 0L,
    title: String,
    cancelText: String? = null,
    iconRes: Int? = null,
    onClosing: (() -> Unit)? = null
) {
    val cancelButton = findViewById<MaterialButton>(R.id.snackbar_cancel)
    val icon = findViewById<AppCompatImageView>(R.id.snackbar_icon)

    showWithType(SnackBarHelper.SnackBarType.VALIDATION, title)

    cancelText?.let { cancelButton.text = cancelText }

    iconRes?.let {
        icon.setImageDrawable(ResourcesCompat.getDrawable(context.resources, iconRes, null))
    }
    onClosing?.let { onHideDelegate = it }
}

/**
 * Shows an action snackbar. Tapping yes leads to onValidatingYesDelegate and the cancel path leads
 * to onDismissDelegate, each delayed by delayBetweenAnimation milliseconds.
 */
fun SnackBarComponent.snackbarAction(
    delayBetweenAnimation: Long,
    title: Int = R.string.ftv_login_login_snackbar_title_keep_me_logged,
    iconRes: Int? = null,
    onValidatingYesDelegate: () -> Unit,
    onDismissDelegate: () -> Unit
) {
    val icon = findViewById<AppCompatImageView>(R.id.snackbar_icon)

    // This listener is attached before onHideDelegate is assigned below, but it only writes
    // onHideDelegate when tapped, so it clears the dismissal delegate set later in this function.
    findViewById<YesNoButtonComponent>(R.id.snackbar_yesno).setVerificationListener {
        // The yes path hides the snackbar first, then waits delayBetweenAnimation before calling
        // onValidatingYesDelegate, so the callback fires after the hide animation rather than
        // during it. The hide delegate is cleared first so the dismissal callback does not also run.
        onHideDelegate = {}
        hideWithDelay()
        postDelayed(
            {
                onValidatingYesDelegate()
            },
            delayBetweenAnimation
        )
    }

    showWithType(SnackBarHelper.SnackBarType.ACTION, title)
    // The cancel tap only hides the snackbar; onDismissDelegate is reached through the
    // onHideDelegate assigned next, not directly from this listener.
    findViewById<View>(R.id.snackbar_cancel).setOnClickListener {
        hideWithDelay()
    }
    // Let the hide animation finish before notifying the dismissal
    onHideDelegate = {
        postDelayed(
            {
                // With delayBetweenAnimation = 300, onDismissDelegate runs 300 ms after the hide
                // delegate is invoked rather than at that moment.
                onDismissDelegate()
            },
            delayBetweenAnimation
        )
    }

    iconRes?.let {
        icon.setImageDrawable(ResourcesCompat.getDrawable(context.resources, iconRes, null))
    }
}

/**
 * Shows an error snackbar with separate valid and cancel actions. Unlike snackbarInformation, this
 * function does not assign onHideDelegate.
 */
fun SnackBarComponent.snackbarError(
    title: Int,
    cancelText: Int? = null,
    iconRes: Int? = null,
    validText: Int? = null,
    onClosing: () -> Unit = {},
    onValidating: () -> Unit = {}
) {
    val validButton = findViewById<MaterialButton>(R.id.snackbar_valid)
    val cancelButton = findViewById<MaterialButton>(R.id.snackbar_cancel)
    val icon = findViewById<AppCompatImageView>(R.id.snackbar_icon)

    showWithType(SnackBarHelper.SnackBarType.ERROR, title)

    validText?.let { validButton.text = resources.getString(validText) }
    // Both listeners are set even when onValidating and onClosing keep their empty defaults,
    // replacing any earlier click listener on those buttons.
    validButton.setOnClickListener {
        onValidating()
    }
    iconRes?.let {
        icon.setImageDrawable(ResourcesCompat.getDrawable(context.resources, iconRes, null))
    }
    cancelText?.let { cancelButton.text = resources.getString(cancelText) }
    cancelButton.setOnClickListener {
        // onClosing is scheduled 330 ms after the tap instead of being called at once, and this
        // listener does not call hideWithDelay itself.
        postDelayed(
            {
                onClosing()
            },
            330
        )
    }
}

/**
 * Does the same steps as the Int overload, with the literal strings set directly as button texts.
 */
fun SnackBarComponent.snackbarError(
    title: String,
    cancelText: String? = null,
    iconRes: Int? = null,
    validText: String? = null,
    onClosing: () -> Unit = {},
    onValidating: () -> Unit = {}
) {
    val validButton = findViewById<MaterialButton>(R.id.snackbar_valid)
    val cancelButton = findViewById<MaterialButton>(R.id.snackbar_cancel)
    val icon = findViewById<AppCompatImageView>(R.id.snackbar_icon)

    showWithType(SnackBarHelper.SnackBarType.ERROR, title)

    validText?.let { validButton.text = validText }
    validButton.setOnClickListener {
        onValidating()
    }
    iconRes?.let {
        icon.setImageDrawable(ResourcesCompat.getDrawable(context.resources, iconRes, null))
    }
    cancelText?.let { cancelButton.text = cancelText }
    cancelButton.setOnClickListener {
        postDelayed(
            {
                onClosing()
            },
            330
        )
    }
}

/**
 * Shows an information snackbar. Its cancel button hides the snackbar through hideWithDelay, and
 * onClosing is handed over as onHideDelegate.
 */
fun SnackBarComponent.snackbarInformation(
    title: Int,
    validText: Int? = null,
    iconRes: Int? = null,
    cancelText: Int? = null,
    onClosing: () -> Unit = {},
    onValidating: () -> Unit = {}
) {
    val validButton = findViewById<MaterialButton>(R.id.snackbar_valid)
    val cancelButton = findViewById<MaterialButton>(R.id.snackbar_cancel)
    val icon = findViewById<AppCompatImageView>(R.id.snackbar_icon)

    showWithType(SnackBarHelper.SnackBarType.INFORMATION, title)

    cancelText?.let { cancelButton.text = resources.getString(cancelText) }
    validText?.let { validButton.text = resources.getString(validText) }
    validButton.setOnClickListener {
        onValidating()
    }
    cancelButton.setOnClickListener {
        hideWithDelay()
    }
    // This is assigned unconditionally, so with the default empty onClosing any earlier delegate
    // is replaced by a no-op.
    onHideDelegate = onClosing

    iconRes?.let {
        icon.setImageDrawable(ResourcesCompat.getDrawable(context.resources, iconRes, null))
    }
}

/**
 * Does the same steps as the Int overload with literal strings. Here onHideDelegate is assigned
 * before the cancel listener is set, and this order has no effect because the listener only runs
 * on a tap.
 */
fun SnackBarComponent.snackbarInformation(
    title: String,
    validText: String? = null,
    iconRes: Int? = null,
    cancelText: String? = null,
    onClosing: () -> Unit = {},
    onValidating: () -> Unit = {}
) {
    val validButton = findViewById<MaterialButton>(R.id.snackbar_valid)
    val cancelButton = findViewById<MaterialButton>(R.id.snackbar_cancel)
    val icon = findViewById<AppCompatImageView>(R.id.snackbar_icon)

    showWithType(SnackBarHelper.SnackBarType.INFORMATION, title)

    cancelText?.let { cancelButton.text = cancelText }
    validText?.let { validButton.text = validText }
    validButton.setOnClickListener {
        onValidating()
    }
    onHideDelegate = onClosing
    cancelButton.setOnClickListener {
        hideWithDelay()
    }

    iconRes?.let {
        icon.setImageDrawable(ResourcesCompat.getDrawable(context.resources, iconRes, null))
    }
}
