/*
 * Maps each snackbar icon kind to a drawable resource id through the abstract iconResId: four
 * singletons fix their drawable, while IconCustom takes any id the caller passes.
 */
package fr.telrobex.login.app.design.molecule.snackbar

import fr.telrobex.login.app.R

sealed class FtvSnackBarIcon {
    object IconValid : FtvSnackBarIcon() {
        override val iconResId = R.drawable.ftv_login_ic_snackbar_validation
    }

    object IconWarning : FtvSnackBarIcon() {
        override val iconResId = R.drawable.ftv_login_ic_snackbar_information
    }

    object IconError : FtvSnackBarIcon() {
        override val iconResId = R.drawable.ftv_login_ic_snackbar_alerte
    }

    object iconKey : FtvSnackBarIcon() {
        override val iconResId = R.drawable.ftv_login_ic_snackbar_action
    }

    /**
     * As a data class, two IconCustom values holding the same id compare equal.
     */
    data class IconCustom(override val iconResId: Int = 0) : FtvSnackBarIcon()

    abstract val iconResId: Int
}
