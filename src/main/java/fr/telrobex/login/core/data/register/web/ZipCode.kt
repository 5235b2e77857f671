/*
 * Plain data holder pairing a zip code with its value, message and error code strings.
 */
package fr.telrobex.login.core.data.register.web

data class ZipCode(
  val zipCode: String,
  val value: String,
  val message: String,
  val errorCode: String,
)
