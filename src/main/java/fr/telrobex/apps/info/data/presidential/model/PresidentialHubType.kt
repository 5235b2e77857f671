/*
 * Maps hub type strings to enum constants, falling back to UNKNOWN for any string that matches no
 * constant.
 */
package fr.telrobex.apps.info.data.presidential.model

enum class PresidentialHubType(val type: String) {
    ELECTION_TAXO("electionTaxo"),
    GREAT_CAUSES("greatCauses"),
    SURVEY("survey"),
    NOTIFICATIONS("notifications"),
    PRESIDENT_PROMISES("presidentPromises"),
    DO_NOT_MISS("doNotMiss"),
    CANDIDATES_TAXO("candidateTaxo"),
    CANDIDATE_TRACKER("candidateTracker"),
    MAGAZINES("magazines"),
    FAQ("faq"),
    TEN_QUESTIONS("tenQuestions"),
    ESSENTIAL("essential"),
    ELECTION_RESULT("electionResult"),
    REPLAY_TV("replaysTV"),
    REPLAY_AUDIO("replaysAudio"),
    PROGRAMMES("candidatesPrograms"),
    PROGRAM_CLIMA("programsClima"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Lookup compares the exact, case-sensitive type string, not the constant name:
         * "candidateTaxo" gives CANDIDATES_TAXO, while null or "CANDIDATES_TAXO" give UNKNOWN.
         */
        fun getTypeFromValue(value: String?) : PresidentialHubType {
            return values().find { it.type == value } ?: UNKNOWN
        }
    }
}
