/*
 * Holds one code value for a scan request, and that code may be null.
 */
package fr.telrobex.login.core.data.model.api

class ScanCodeRequest(val code: String?)
