/*
 * Derives a tag from the fragment's class name, shared by every instance.
 */
package fr.telrobex.login.app.common.extension

import androidx.fragment.app.Fragment

internal fun Fragment.getFragmentTag(): String = this.javaClass.name
