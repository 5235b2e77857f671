/*
 * Checks only emptiness and minimum length. Whitespace-only input gives EMPTY, 1 to 3 characters
 * give INCORRECT, and "abcd" gives NONE. MaxLength is not checked in isValidField and is only
 * exposed through maxLength.
 */
package fr.telrobex.login.core.utils.validation

import fr.telrobex.login.core.R

internal class UsernameFieldVerification(
    override val errorMessageEmpty: Int = R.string.mandatory_field,
    override val errorMessageInformation: Int = R.string.mandatory_field,
    override val errorMessageIncorrect: Int = R.string.minimum_four_characters,
    override val errorMessageWeb: Int? = R.string.invalid_username,
    override val maxLength: Int = MaxLength,
    override val editTextId: Int = R.id.pseudo_edittext
) : FieldVerification {

    companion object {
        const val MinLength = 4
        const val MaxLength = 14
    }

    override fun isValidField(fieldValue: String): ErrorMessage {
        return when {
            fieldValue.isEmpty() || fieldValue.isBlank() -> ErrorMessage.EMPTY
            fieldValue.length < MinLength -> ErrorMessage.INCORRECT
            else -> ErrorMessage.NONE
        }
    }
}
