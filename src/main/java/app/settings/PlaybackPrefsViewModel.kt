/*
 * Turns a chosen list position into a network-policy label written to the preference store, and
 * reads back two string settings, each passed "Jamais" as default.
 */
package app.settings

import androidx.lifecycle.ViewModel
import app.prefs2.PreferenceStore

class PlaybackPrefsViewModel
    (private val prefs: PreferenceStore): ViewModel(){


    // Stores under prefKey the network policy label matching the chosen position
    fun setNetworkPolicy(position: Int?, prefKey: String){
        // Position 0, null and any other unmatched value all store "Sur wifi et réseau
        // cellulaire"; only 1 and 2 store other labels. For example, position 5 stores the same
        // label as 0.
        when(position){
            1-> prefs.storeString(prefKey, "Sur wifi uniquement")
            0-> prefs.storeString(prefKey, "Sur wifi et réseau cellulaire")
            2-> prefs.storeString(prefKey, "Jamais")
            else->{
                prefs.storeString(prefKey,  "Sur wifi et réseau cellulaire")
            }
        }
    }

    fun getAutoPlayRadio(): String?{
        return prefs.readString("autoPlayRadio", "Jamais")
    }

    fun getLectureAuto(): String?{
        return prefs.readString("lectureAuto", "Jamais")
    }


    companion object
}
