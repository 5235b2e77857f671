/*
 * Checks a birth-date text field and maps it to an ErrorMessage for the FieldVerification
 * contract. isValidField runs its checks in a fixed order: empty input, a length other than 10,
 * leftover placeholder letters, then day range, month range and the age bounds. Each later helper
 * reads day, month and year at fixed positions 0-1, 3-4 and 6-9, so it relies on the length check
 * having passed and on digits at those positions. The age checks measure against the shared
 * calendar field, and isValidField is their only caller.
 */
package fr.telrobex.login.core.utils.validation

import fr.telrobex.login.core.R
import java.util.Calendar

class BirthDateFieldVerification(
    override val errorMessageEmpty: Int = R.string.mandatory_field,
    override val errorMessageInformation: Int = R.string.recent_birthYear,
    override val errorMessageIncorrect: Int = R.string.invalid_birthYear,
    override val errorMessageWeb: Int? = null,
    override val maxLength: Int = Int.MAX_VALUE,
    override val editTextId: Int = R.id.birth_edittext
) : FieldVerification {

    private companion object {
        const val MINIMUM_YEARS = 16
        const val MAXIMUM_YEARS = 105
    }

    /**
     * Reference "today" for isTooOld and isTooYoung, captured once at construction and not
     * refreshed per call; assigning another Calendar moves the age limits.
     */
    var calendar: Calendar = Calendar.getInstance()

    // Value is read as dd/MM/yyyy
    private fun isInvalidDay(value: String): Boolean {
        val day = value.substring(0, 2).toInt()
        val month = value.substring(3, 5).toInt()

        // A local Calendar, so the shared reference date is never changed here.
        val calendar = Calendar.getInstance()
        // Day is set to 1 before the month so the lenient Calendar cannot roll over, as it would
        // when today is the 31st and the month set is February.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.YEAR, value.substring(6, 10).toInt())
        calendar.set(Calendar.MONTH, month - 1)
        // Year is set first, so February gives 29 for "29/02/2024" and 28 for "29/02/2023", making
        // the latter invalid.
        val maxDayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

        return (day in 1..maxDayOfMonth).not()
    }

    private fun isInvalidMonth(value: String): Boolean {
        val month = value.substring(3, 5).toInt()
        return (month in 1..12).not()
    }

    /**
     * True when the birth date falls before the same day and month MAXIMUM_YEARS ago. Example: if
     * today is day 15 of month 6 in year Y, then 14/06/(Y-105) is too old, 15/06/(Y-105) passes,
     * and any earlier year fails.
     */
    private fun isTooOld(value: String): Boolean {
        val day = value.substring(0, 2).toInt()
        val month = value.substring(3, 5).toInt()
        val year = value.substring(6, 10).toInt()

        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        // Calendar.MONTH is zero-based, so 1 is added to match the 1 to 12 text.
        val currentMonth = calendar.get(Calendar.MONTH) + 1
        val maximumAgeYear = calendar.get(Calendar.YEAR) - MAXIMUM_YEARS

        return if (year == maximumAgeYear) {
            if (month < currentMonth) {
                true
            } else if (month == currentMonth) {
                day < currentDay
            } else {
                false
            }
        } else {
            year < maximumAgeYear
        }
    }

    /**
     * True when the birth date falls after the same day and month MINIMUM_YEARS ago, so someone
     * turning 16 today passes. Example: with today 15/06/Y, 16/06/(Y-16) is too young.
     */
    private fun isTooYoung(value: String): Boolean {
        val day = value.substring(0, 2).toInt()
        val month = value.substring(3, 5).toInt()
        val year = value.substring(6, 10).toInt()

        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        val currentMonth = calendar.get(Calendar.MONTH) + 1
        val mininimalAgeYear = calendar.get(Calendar.YEAR) - MINIMUM_YEARS

        return if (year == mininimalAgeYear) {
            if (month > currentMonth) {
                true
            } else if (month == currentMonth) {
                day > currentDay
            } else {
                false
            }
        } else {
            year > mininimalAgeYear
        }
    }

    override fun isValidField(fieldValue: String): ErrorMessage {
        return when {
            fieldValue.isEmpty() -> ErrorMessage.EMPTY
            fieldValue.length != 10 -> ErrorMessage.INFORMATION
            // Input still holds placeholder letters
            fieldValue.contains("j") -> ErrorMessage.INFORMATION
            fieldValue.contains("m") -> ErrorMessage.INFORMATION
            fieldValue.contains("a") -> ErrorMessage.INFORMATION
            isInvalidDay(fieldValue) -> ErrorMessage.INCORRECT
            isInvalidMonth(fieldValue) -> ErrorMessage.INCORRECT
            isTooOld(fieldValue) -> ErrorMessage.INCORRECT
            // Too young is reported as INFORMATION (recent birth year text), while too old is
            // reported as INCORRECT.
            isTooYoung(fieldValue) -> ErrorMessage.INFORMATION
            else -> ErrorMessage.NONE
        }
    }
}
