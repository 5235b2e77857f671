/*
 * Wraps an Android Bundle that receives string key/value puts.
 */
package app.analytics2

import android.os.Bundle

@Deprecated("")
class ParamBundle {

    val bundle = Bundle()

    @Deprecated("")
    fun putString(key: String, value: String) {
        bundle.putString(key, value)
    }

}
