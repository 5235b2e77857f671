package fr.telrobex.apps.info.data.entity

import md.p_2
import md.u_2

/**
 * The message property is read from the "error" key, not from "message".
 */
@p_2(ignoreUnknown = true)
data class Error(
        @u_2("id") val id: String,
        @u_2("code") val code: String,
        @u_2("type") val type: String,
        @u_2("error") val message: String)
