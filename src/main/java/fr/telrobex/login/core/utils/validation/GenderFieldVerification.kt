/*
 * Accepts only the exact lowercase strings "madame" or "monsieur". Blank input gives EMPTY and any
 * other value gives INCORRECT. The comparison is case-sensitive, so "Madame" fails.
 */
package fr.telrobex.login.core.utils.validation

import fr.telrobex.login.core.R

internal class GenderFieldVerification(
    override val errorMessageEmpty: Int = R.string.mandatory_field,
    override val errorMessageInformation: Int = R.string.mandatory_field,
    override val errorMessageIncorrect: Int = R.string.mandatory_field,
    override val errorMessageWeb: Int? = R.string.mandatory_field,
    override val maxLength: Int = Int.MAX_VALUE,
    override val editTextId: Int = R.id.gender_edittext
    ) : FieldVerification {

        override fun isValidField(fieldValue: String): ErrorMessage {
            return when {
                // Whitespace-only input counts as empty here.
                fieldValue.isNullOrBlank() -> ErrorMessage.EMPTY
                fieldValue != "madame" && fieldValue != "monsieur" -> ErrorMessage.INCORRECT
                else -> ErrorMessage.NONE
            }
        }
    }
