package fr.telrobex.login.app.common.extension

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import o.d_2

/**
 * Walks the wrapper chain recursively until an Activity is found; returns null otherwise.
 */
internal fun Context.getActivityWorking(): Activity? {
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.getActivityWorking()
        is d_2 -> baseContext.getActivityWorking()
        else -> null
    }
}
