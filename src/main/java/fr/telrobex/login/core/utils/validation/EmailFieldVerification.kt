/*
 * Validates an email field. Empty input gives EMPTY. Any other failure gives INCORRECT: no full
 * match with EMAIL_ADDRESS, a "++" or ".." anywhere, a local part ending in a dot, or a listed
 * domain. The full match runs first and guarantees exactly one "@", which the split calls in the
 * helpers depend on.
 */
package fr.telrobex.login.core.utils.validation

import fr.telrobex.login.core.R
import java.util.Locale
import java.util.regex.Pattern

class EmailFieldVerification(
    override val errorMessageEmpty: Int = R.string.mandatory_field,
    override val errorMessageInformation: Int = R.string.invalid_email,
    override val errorMessageIncorrect: Int = R.string.invalid_email,
    override val errorMessageWeb: Int? = null,
    override val maxLength: Int = -1,
    override val editTextId: Int = R.id.email_edittext
) : FieldVerification {

    companion object {
        private const val DOT = '.'

        val PLUS_PLUS = Pattern.compile(".*[+]{2}.*")
        val POINT_POINT = Pattern.compile(".*[.]{2}.*")
        val EMAIL_ADDRESS = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\&\\-\\+]{1,256}" +
                "\\@" +
                "[a-zA-Z0-9][a-zA-Z0-9\\-\\.]{0,64}" +
                "(\\.[a-zA-Z]{2,6})+")

        /**
         * The domain is lowercased and compared for exact equality, so "GMAIL.FR" is rejected but
         * "x.gmail.fr" is not.
         */
        private val UNKNOWN_DOMAIN_NAMES = listOf<String>("gmail.fr", "voila.fr")
    }

    private fun isUnknownDomainName(value: String): Boolean {
        val domainName: String = value.split("@")[1]
        return UNKNOWN_DOMAIN_NAMES.contains(domainName.lowercase(Locale.getDefault()))
    }

    private fun lastCharIsADot(value: String): Boolean {
        val localPart: String = value.split("@")[0]
        return localPart.lastOrNull() == DOT
    }

    override fun isValidField(fieldValue: String): ErrorMessage {
        return when {
            fieldValue.isEmpty() -> ErrorMessage.EMPTY
            !EMAIL_ADDRESS.matcher(fieldValue).matches() -> ErrorMessage.INCORRECT
            PLUS_PLUS.matcher(fieldValue).matches() -> ErrorMessage.INCORRECT
            POINT_POINT.matcher(fieldValue).matches() -> ErrorMessage.INCORRECT
            lastCharIsADot(fieldValue) -> ErrorMessage.INCORRECT
            isUnknownDomainName(fieldValue) -> ErrorMessage.INCORRECT
            else -> ErrorMessage.NONE
        }
    }
}
