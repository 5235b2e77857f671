/*
 * Links each settings menu row to an integer code that can travel in fragment arguments, and
 * fromCode turns a code back into a section.
 */
package settings

enum class SettingsSection(val code: Int) {
    ACCOUNT(0),
    NOTIFICATIONS(1),
    HOME_PAGE(2),
    THEME(3),
    AUTO_PLAY(4),
    CONFIDENTIALITY(5),
    CONTACT(6),
    APP_VERSION(7);

    companion object {
        /**
         * A null or unmatched code, for example 9, returns ACCOUNT.
         */
        fun fromCode(code: Int?): SettingsSection {
            SettingsSection.values().forEach {
                if (it.code == code) {
                    return it
                }
            }
            return ACCOUNT
        }
    }

}
