/*
 * Moves login navigation state between screens through fragment argument bundles. defineArgument
 * writes values under fixed keys, the Fragment properties read those same keys back, and
 * newNavigation builds a LoginNavigationImpl from them for the next screen.
 */
package fr.telrobex.login.app.view.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import fr.telrobex.login.app.R
import fr.telrobex.login.core.domain.Token

val Fragment.pageProvenance: String?
    get() = arguments?.getString("pageProvenanceExtra")

val Fragment.userMail: String
    get() = arguments?.getString("userMailExtra") ?: ""

val Fragment.passwordResetToken: String
    get() = arguments?.getString("passwordResetTokenExtra") ?: ""

val Fragment.isDisplayToolbar: Boolean
    get() = arguments?.getBoolean("isDisplayToolbarExtra") ?: false

/**
 * Bundle.getInt returns 0 for a missing key, so the logo default applies only when the fragment
 * has no arguments at all.
 */
val Fragment.toolbarImageRes: Int
    get() = arguments?.getInt("toolbarImageResIdExtra") ?: R.drawable.ftv_login_ic_logo_app

internal fun LoginNavigationImpl.defineArgument(
    bundle: Bundle? = null,
    mail: String? = null,
    passwordToken: String? = null,
    token: Token? = null
): Bundle {
    val arguments = bundle ?: Bundle()
    arguments.putBoolean("isDisplayToolbarExtra", isDisplayToolbar)
    // An explicit mail or reset token takes priority; when it is null, the navigation's current
    // value is carried forward instead.
    arguments.putString("userMailExtra", mail ?: userMail)
    arguments.putString("passwordResetTokenExtra", passwordToken ?: passwordResetToken)
    arguments.putInt("toolbarImageResIdExtra", toolbarImageResId)
    // The token is stored only when one is given, so a reused bundle keeps any token it already
    // held.
    token?.let { arguments.putParcelable("extra_token", it) }
    return arguments
}

internal fun Fragment.newNavigation(fragmentManager: FragmentManager, container: Int) = LoginNavigationImpl(
    fragmentManager,
    isDisplayToolbar,
    userMail,
    passwordResetToken,
    container,
    toolbarImageRes
)
