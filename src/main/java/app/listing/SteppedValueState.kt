package app.listing

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

class SteppedValueState(
    initialValue: Int,
    step: Float,
    initialStepValue: () -> Int
) : ListingState(
    initialValue,
    step
) {
    /**
     * Holds a lambda, so stepValue() re-evaluates it on every call.
     */
    var valueState: MutableState<() -> Int> = mutableStateOf(initialStepValue)

    override fun stepValue(): Int = valueState.value()

    companion object {
        // Entries are read back by index, so save order must stay value, step, stepValue. Step is
        // clamped, e.g. 0.8 restores as 0.5. The restored lambda returns the saved Int, not the
        // original provider.
        val Saver: Saver<SteppedValueState, *> = listSaver(
            save = {
                listOf(
                    it.currentValue(),
                    it.currentStep().coerceIn(-0.5f, 0.5f),
                    it.stepValue()
                )
            },
            restore = {
                SteppedValueState(
                    it[0] as Int,
                    it[1] as Float,
                    { it[2] as Int }
                )
            }
        )
    }
}
