/*
 * Returns the theme mode integer held by ThemeManager, passed through unchanged.
 */
package app.theme

import theme.ThemeManager

class ThemeModeReader(
        private val themePreferenceRepository: ThemeManager
) {
    fun getThemeMode(): Int {
        return themePreferenceRepository.getThemeMode()
    }
}
