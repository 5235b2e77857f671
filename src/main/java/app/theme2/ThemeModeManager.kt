/*
 * Keeps the app's night mode in preferences under "night_mode" and maps between theme menu ids and
 * AppCompat night modes. setThemeMode turns a theme id into a mode, stores it and applies it at
 * once; applyNightMode applies the stored mode, and getThemeMode turns it back into a theme id.
 */
package app.theme2

import android.util.SparseIntArray
import app.prefs2.PreferenceStore
import fr.telrobex.apps.info.R
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import theme.ThemeManager

/**
 * A [ThemeManager] that stores the night mode in [sharedPreferencesManager]
 * and maps each theme id to a night mode.
 */
class ThemeModeManager(private val sharedPreferencesManager: PreferenceStore) : ThemeManager {

    init {
        themeModes.append(R.id.themeLight, MODE_NIGHT_NO)
        themeModes.append(R.id.themeDark, MODE_NIGHT_YES)
        themeModes.append(R.id.themeDefault, MODE_NIGHT_FOLLOW_SYSTEM)
    }

    companion object {
        /**
         * Shared by every instance through the companion, and filled by each instance's init
         * block.
         */
        private val themeModes = SparseIntArray()
    }

    override fun getThemeMode() = themeIdFor(readNightMode())

    override fun applyNightMode() = AppCompatDelegate.setDefaultNightMode(readNightMode())

    override fun setThemeMode(mode: Int) {
        val nightMode = nightModeFor(mode)
        storeNightMode(nightMode)
        AppCompatDelegate.setDefaultNightMode(nightMode)
    }

    /**
     * Goes back to following the system's night mode.
     */
    override fun resetTheme() = setThemeMode(R.id.themeDefault)

    /**
     * An id with no mapping falls back to MODE_NIGHT_FOLLOW_SYSTEM; for example R.id.themeDark
     * gives MODE_NIGHT_YES.
     */
    private fun nightModeFor(themeId: Int) = themeModes[themeId, MODE_NIGHT_FOLLOW_SYSTEM]

    /**
     * A reverse lookup that uses the first key whose value equals the stored mode.
     */
    private fun themeIdFor(nightModeId: Int) = themeModes.keyAt(themeModes.indexOfValue(nightModeId))

    /**
     * With nothing stored, this returns MODE_NIGHT_FOLLOW_SYSTEM, which maps back to
     * R.id.themeDefault.
     */
    private fun readNightMode() = sharedPreferencesManager.readInt("night_mode", MODE_NIGHT_FOLLOW_SYSTEM)

    private fun storeNightMode(mode: Int) = sharedPreferencesManager.storeInt("night_mode", mode)
}
