/*
 * Factory that returns a new Compose boolean state starting at false on every call.
 */
package live.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object MutableBoolStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> =
        mutableStateOf(false)
}
