package themesettings

import androidx.lifecycle.ViewModel
import app.theme.ThemeModeReader
import app.theme.ThemeModeSetter

/**
 * The theme settings screen's state: the selected theme is the id of its radio button.
 */
class ThemeSettingsViewModel(
    private val themeModeReader: ThemeModeReader,
    private val themeModeSetter: ThemeModeSetter
) : ViewModel() {

    fun getSelectedTheme(): Int = themeModeReader.getThemeMode()

    fun selectTheme(themeId: Int) = themeModeSetter.setThemeMode(themeId)
}
