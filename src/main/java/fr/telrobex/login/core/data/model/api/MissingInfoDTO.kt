/*
 * Carries profile fields and a regToken and writes them as a JSON object string by hand.
 */
package fr.telrobex.login.core.data.model.api

data class MissingInfoDTO(
    val birthDay: String,
    val birthMonth: String,
    val birthYear: String,
    val gender: String,
    val zipCode: String,
    val regToken: String,
    val username: String?
) {
    /**
     * Empty fields are left out, and each field written ends with a comma. regToken always comes
     * last and has no comma, so a DTO with only zipCode "75001" set gives
     * {"zipCode":"75001","regToken":"…"}.
     */
    override fun toString(): String {
        var response = "{"
        if (birthDay.isNotEmpty()) {
            response += "\"birthDay\":\"$birthDay\","
        }
        if (birthMonth.isNotEmpty()) {
            response += "\"birthMonth\":\"$birthMonth\","
        }
        if (birthYear.isNotEmpty()) {
            response += "\"birthYear\":\"$birthYear\","
        }
        if (gender.isNotEmpty()) {
            response += "\"gender\":\"$gender\","
        }
        if (zipCode.isNotEmpty()) {
            response += "\"zipCode\":\"$zipCode\","
        }
        // A null username is also left out.
        if (!username.isNullOrEmpty()) {
            response += "\"username\":\"$username\","
        }
        response += "\"regToken\":\"$regToken\""
        response += "}"
        return response
    }
}
