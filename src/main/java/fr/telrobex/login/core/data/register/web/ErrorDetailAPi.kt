/*
 * Data class holding a single zipCode value of type ZipCode.
 */
package fr.telrobex.login.core.data.register.web

data class ErrorDetailAPi(val zipCode: ZipCode)
