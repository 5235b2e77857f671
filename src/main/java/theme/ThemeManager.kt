package theme

/**
 * Keeps the app's theme choice: the selected theme (the id of its radio button) and the night
 * mode that it applies.
 */
interface ThemeManager {
    fun getThemeMode(): Int

    fun applyNightMode()

    fun setThemeMode(mode: Int)

    fun resetTheme()
}
