/*
 * Stores the given theme mode integer through ThemeManager without checking its value.
 */
package app.theme

import theme.ThemeManager

class ThemeModeSetter(
        private val themePreferenceRepository: ThemeManager
) {
    fun setThemeMode(mode: Int) {
        themePreferenceRepository.setThemeMode(mode)
    }
}
