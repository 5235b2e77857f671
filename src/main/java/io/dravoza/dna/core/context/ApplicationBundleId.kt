/*
 * Reads the host application's package name, which the context factory stores as the session
 * bundle id.
 */
package io.dravoza.dna.core.context

import android.content.Context

internal fun Context.bundleId(): String = applicationInfo.packageName
