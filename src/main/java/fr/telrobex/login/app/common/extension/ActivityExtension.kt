/*
 * Walks the chain of wrapped base contexts until it reaches an Activity, returning null when the
 * chain ends without one.
 */
package fr.telrobex.login.app.common.extension

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.view.ContextThemeWrapper

internal fun Context.getActivityWorking(): Activity? {
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.getActivityWorking()
        is ContextThemeWrapper -> baseContext.getActivityWorking()
        else -> null
    }
}
