/*
 * Checks password strength. Empty input gives EMPTY, and any input that fails a rule gives
 * INCORRECT. The rules are at least 8 characters, plus an upper-case letter, a lower-case letter,
 * a digit and a special character. The companion helpers are public, so each rule can also be
 * tested on its own.
 */
package fr.telrobex.login.core.utils.validation

import fr.telrobex.login.core.R
import java.util.regex.Pattern

class PasswordFieldVerification(
    override val errorMessageEmpty: Int = R.string.mandatory_field,
    override val errorMessageInformation: Int? = R.string.invalid_password,
    override val errorMessageIncorrect: Int? = R.string.invalid_password,
    override val errorMessageWeb: Int? = null,
    override val maxLength: Int = -1,
    override val editTextId: Int = R.id.pass_edittext
) : FieldVerification {

    companion object {
        private const val MINIMAL_CHARACTERS_REQUIRED = 8
        private val REGEX_CONTAINS_DIGIT = Pattern.compile(".*[0-9].*")
        /**
         * Besides the listed characters, \W counts any character that is not a letter, digit or
         * underscore as special.
         */
        private val REGEX_CONTAINS_SPECIAL_CHARACTER = Pattern.compile(".*[$@%_\\W|\u0152|\u0153|\u2020|\u2021|\u0192|\u0160\u0161|\u017d\u017e|\u0178|\u00aa|\u00b5|\u01e2|\u0106|\u0107|\u0108|\u0109|\u010a|\u010b|\u010c|\u010d|\u010e|\u0134|\u0135|\u01d1|\u01ea|\u01eb|\u01ec|\u01ed|\u01c2|\u0222|\u0223|\u0136|\u0137|\u0138|\u0139|\u013a|\u013b|\u013c|\u013d|\u013e|\u013f|\u0140|\u0141|\u0142|\u01a9|\u01b1|\u028a|\u01fe|\u01ff|\u0200|\u0201].*")
        /**
         * Characters from U+00C0 to U+00FF also satisfy the special-character rule through
         * isStringContainsSpecialCharacter.
         */
        private val REGEX_CONTAINS_ACCENT = Pattern.compile(".*[\u00c0-\u00ff].*")
        /**
         * ASCII only: "É" does not count as upper case, though it does count as special through
         * the accent range.
         */
        private val REGEX_CONTAINS_UPPER_CASE_CHARACTER = Pattern.compile(".*[A-Z].*")
        private val REGEX_CONTAINS_LOWER_CASE_CHARACTER = Pattern.compile(".*[a-z].*")

        fun isLengthRespectMinimalRequired(length: Int) = length >= MINIMAL_CHARACTERS_REQUIRED
        fun isStringContainsDigit(field: String) = REGEX_CONTAINS_DIGIT.matcher(field).matches()
        fun isStringContainsLowerCaseCharacters(field: String) = REGEX_CONTAINS_LOWER_CASE_CHARACTER.matcher(field).matches()
        fun isStringContainsSpecialCharacter(field: String): Boolean =
            REGEX_CONTAINS_SPECIAL_CHARACTER.matcher(field).matches()
                    || REGEX_CONTAINS_ACCENT.matcher(field).matches()

        fun isStringContainsUpperCaseCharacters(field: String) = REGEX_CONTAINS_UPPER_CASE_CHARACTER.matcher(field).matches()

    }

    /**
     * Stops at the first failing rule. Example: "Abcdefg1" has no special character and fails,
     * while "Abcdef1!" passes all five.
     */
    private fun checkAllRules(value: String): Boolean {
        return isLengthRespectMinimalRequired(value.length) &&
                isStringContainsUpperCaseCharacters(value) &&
                isStringContainsLowerCaseCharacters(value) &&
                isStringContainsDigit(value) &&
                isStringContainsSpecialCharacter(value)
    }

    override fun isValidField(fieldValue: String): ErrorMessage {
        return when {
            fieldValue.isEmpty() -> ErrorMessage.EMPTY
            !checkAllRules(fieldValue) -> ErrorMessage.INCORRECT
            else -> ErrorMessage.NONE
        }
    }
}
