/*
 * Hands the theme reset to ThemeManager, adding no logic or state.
 */
package app.theme

import theme.ThemeManager

class ThemeResetter(
        private val themePreferenceRepository: ThemeManager
) {
    fun resetTheme() {
        themePreferenceRepository.resetTheme()
    }
}
