package app.analytics2

import android.os.Bundle
import r60.e_2

@e_2
class ParamBundle {

    val bundle = Bundle()

    @e_2
    fun putString(key: String, value: String) {
        // Putting the same key again replaces the earlier value.
        bundle.putString(key, value)
    }

}
