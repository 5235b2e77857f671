/*
 * Checks a postal-code field and returns an ErrorMessage. Empty or blank input gives EMPTY. Input
 * shorter than five characters, or whose first two characters do not parse to a number from 1 to
 * 98, gives INCORRECT. Anything else gives NONE.
 */
package fr.telrobex.login.core.utils.validation

import fr.telrobex.login.core.R

class ZipCodeFieldVerification(
    override val errorMessageEmpty : Int = R.string.mandatory_field,
    override val errorMessageInformation : Int = R.string.invalid_ZipCode,
    override val errorMessageIncorrect : Int = R.string.invalid_ZipCode,
    override val errorMessageWeb : Int? = R.string.invalid_ZipCode,
    override val maxLength : Int = NUMBER_OF_DIGITS_IN_ZIP_CODE,
    override val editTextId : Int = R.id.zip_edittext
) : FieldVerification {

    override fun isValidField(fieldValue: String): ErrorMessage {

        return when {
            fieldValue.isBlank() -> ErrorMessage.EMPTY
            fieldValue.isEmpty() -> ErrorMessage.EMPTY
            fieldValue.length < NUMBER_OF_DIGITS_IN_ZIP_CODE -> ErrorMessage.INCORRECT
            !firstPartIsDepartment(fieldValue) -> ErrorMessage.INCORRECT
            else -> ErrorMessage.NONE
        }
    }

    private fun firstPartIsDepartment(zipCode: String) : Boolean {
        // Example: "75001" gives 75, accepted; "99000" gives 99, rejected; "2A004" fails to parse,
        // so it returns false.
        val firstPart = zipCode.substring(0, 2).toIntOrNull() ?: return false
        return firstPart in 1..98
    }

    private companion object {
        private const val NUMBER_OF_DIGITS_IN_ZIP_CODE = 5
    }
}
