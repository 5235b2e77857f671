/*
 * Describes how one form field is checked: isValidField turns a value into an ErrorMessage, while
 * the Int properties give the field's input id, its length limit and its messages.
 */
package fr.telrobex.login.core.utils.validation

interface FieldVerification {
    fun isValidField(fieldValue: String): ErrorMessage

    val editTextId: Int

    val maxLength: Int

    val errorMessageEmpty: Int

    val errorMessageIncorrect: Int?

    val errorMessageWeb: Int?

    val errorMessageInformation: Int?

    companion object {
        /**
         * Sentinel for maxLength.
         */
        const val NO_MAX_LENGTH = -1
    }
}
