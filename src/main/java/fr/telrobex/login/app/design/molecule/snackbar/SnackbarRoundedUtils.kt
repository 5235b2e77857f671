/*
 * Shows a rounded snackbar on a SnackBarComponent and wires its icon, title and two buttons. The
 * snackbar type comes from two inputs: whether it auto-dismisses and whether a left label was
 * given. The dismiss callback is stored before the component is shown. The icon and button texts
 * are then set on the views found inside the component. The left label and callback go to the
 * snackbar_valid button, and the right ones go to snackbar_cancel.
 */
package fr.telrobex.login.app.design.molecule.snackbar

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.button.MaterialButton
import fr.telrobex.login.app.R

/**
 * Display a custom SnackBar with an icon, a message and two buttons
 * [leftButton] is optional (to be able to display the message and a button only)
 */
fun SnackBarComponent.snackBarRoundedGeneric(
    title: String,
    leftButton: String? = null,
    rightButtonLabel: String,
    onLeftClick: () -> Unit = {},
    onRightClick: () -> Unit = {},
    onDismiss: () -> Unit = {},
    icon: FtvSnackBarIcon = FtvSnackBarIcon.IconError,
    autodismiss: Boolean = false
) {

    val buttonCancel : MaterialButton = findViewById(R.id.snackbar_cancel)
    val buttonValidation : MaterialButton = findViewById(R.id.snackbar_valid)
    val iconSnackbar : AppCompatImageView = findViewById(R.id.snackbar_icon)

    // Each pairing of autodismiss and leftButton presence picks one type. For example,
    // autodismiss=true with leftButton="Retry" gives INFORMATION, while autodismiss=false with
    // leftButton=null gives WARNING.
    val type = when {
        autodismiss && leftButton != null -> SnackBarHelper.SnackBarType.INFORMATION
        autodismiss && leftButton == null -> SnackBarHelper.SnackBarType.VALIDATION
        autodismiss && rightButtonLabel == null && leftButton == null ->
            return throw RuntimeException("Error calling snackBarRoundedGeneric : " +
                    "rightButton cannot be null, leftButton is also null, " +
                    "autoDismiss allowed")

        !autodismiss && leftButton != null -> SnackBarHelper.SnackBarType.ERROR
        !autodismiss && leftButton == null -> SnackBarHelper.SnackBarType.WARNING
        !autodismiss && rightButtonLabel == null && leftButton == null ->
            return throw RuntimeException("Error calling snackBarRoundedGeneric : " +
                    "rightButton cannot be null, leftButton is also null," +
                    " autoDismiss prevent")

        else -> return throw RuntimeException("Error calling snackBarRoundedGeneric : " +
                "rightButton=$rightButtonLabel; leftButton=$leftButton;  autodismiss=$autodismiss")
    }

    // The hide callback is assigned before showWithType so it is already in place once the
    // snackbar is displayed.
    onHideDelegate = onDismiss
    showWithType(type, title)
    iconSnackbar.setImageDrawable(ResourcesCompat.getDrawable(context.resources, icon.iconResId, null))

    // A null leftButton leaves the button's existing text unchanged, but the click listener below
    // is still installed.
    leftButton?.let {
        buttonValidation.text = it
    }
    // The tap posts onLeftClick to the button's message queue 330 ms later, so the callback runs
    // on the UI thread after that delay.
    buttonValidation.setOnClickListener {
        // run the left callback after a short delay
        buttonValidation.postDelayed({
            onLeftClick()
        }, 330L)
    }

    // The right label is always applied, and onRightClick runs immediately on tap, with no delay.
    buttonCancel.text = rightButtonLabel
    buttonCancel.setOnClickListener {
        onRightClick()
    }
}
