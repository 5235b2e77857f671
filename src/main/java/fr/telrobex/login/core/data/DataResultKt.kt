/*
 * True only for a Success whose data is not null.
 */
@file:JvmName("DataResultKt")

package fr.telrobex.login.core.data

val DataResult<*>.succeeded
    get() = this is DataResult.Success && data != null
