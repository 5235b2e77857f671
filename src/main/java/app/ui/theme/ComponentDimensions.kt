/*
 * Holds one set of 36 dp layout sizes for the theme. The constructor wraps each Dp in a private
 * Compose MutableState. The public getters read that state and unwrap it to a plain Float count of
 * dp, so a read during composition is tracked by the snapshot system. Nothing in the class writes
 * the states, so every value stays as it was passed to the constructor.
 */
package app.ui.theme

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp

/**
 * The parameters are not in numeric order (dimension20, 21, 23, 22, 19 sit in the middle), so
 * positional arguments must follow this listed order rather than the numbers. DimensionDefaults
 * passes every argument by name, so its order does not matter.
 */
class ComponentDimensions(
    dimension1: Dp,
    dimension2: Dp,
    dimension3: Dp,
    dimension4: Dp,
    dimension5: Dp,
    dimension6: Dp,
    dimension7: Dp,
    dimension8: Dp,
    dimension9: Dp,
    dimension10: Dp,
    dimension11: Dp,
    dimension12: Dp,
    dimension13: Dp,
    dimension14: Dp,
    dimension15: Dp,
    dimension16: Dp,
    dimension17: Dp,
    dimension18: Dp,
    dimension20: Dp,
    dimension21: Dp,
    dimension23: Dp,
    dimension22: Dp,
    dimension19: Dp,
    dimension24: Dp,
    dimension25: Dp,
    dimension26: Dp,
    dimension27: Dp,
    dimension28: Dp,
    dimension29: Dp,
    dimension30: Dp,
    dimension31: Dp,
    dimension32: Dp,
    dimension33: Dp,
    dimension34: Dp,
    dimension35: Dp,
    dimension36: Dp,
) {
    /**
     * Each Dp sits in its own mutableStateOf, so a getter read inside a composable registers a
     * dependency on that one value. The fields are private and never reassigned here, so they only
     * hold the constructor values.
     */
    private val dimension1State: MutableState<Dp> = mutableStateOf(dimension1)
    private val dimension2State: MutableState<Dp> = mutableStateOf(dimension2)
    private val dimension3State: MutableState<Dp> = mutableStateOf(dimension3)
    private val dimension4State: MutableState<Dp> = mutableStateOf(dimension4)
    private val dimension5State: MutableState<Dp> = mutableStateOf(dimension5)
    private val dimension6State: MutableState<Dp> = mutableStateOf(dimension6)
    private val dimension7State: MutableState<Dp> = mutableStateOf(dimension7)
    private val dimension8State: MutableState<Dp> = mutableStateOf(dimension8)
    private val dimension9State: MutableState<Dp> = mutableStateOf(dimension9)
    private val dimension10State: MutableState<Dp> = mutableStateOf(dimension10)
    private val dimension11State: MutableState<Dp> = mutableStateOf(dimension11)
    private val dimension12State: MutableState<Dp> = mutableStateOf(dimension12)
    private val dimension13State: MutableState<Dp> = mutableStateOf(dimension13)
    private val dimension14State: MutableState<Dp> = mutableStateOf(dimension14)
    private val dimension15State: MutableState<Dp> = mutableStateOf(dimension15)
    private val dimension16State: MutableState<Dp> = mutableStateOf(dimension16)
    private val dimension17State: MutableState<Dp> = mutableStateOf(dimension17)
    private val dimension18State: MutableState<Dp> = mutableStateOf(dimension18)
    private val dimension19State: MutableState<Dp> = mutableStateOf(dimension19)
    private val dimension20State: MutableState<Dp> = mutableStateOf(dimension20)
    private val dimension21State: MutableState<Dp> = mutableStateOf(dimension21)
    private val dimension22State: MutableState<Dp> = mutableStateOf(dimension22)
    private val dimension23State: MutableState<Dp> = mutableStateOf(dimension23)
    private val dimension24State: MutableState<Dp> = mutableStateOf(dimension24)
    private val dimension25State: MutableState<Dp> = mutableStateOf(dimension25)
    private val dimension26State: MutableState<Dp> = mutableStateOf(dimension26)
    private val dimension27State: MutableState<Dp> = mutableStateOf(dimension27)
    private val dimension28State: MutableState<Dp> = mutableStateOf(dimension28)
    private val dimension29State: MutableState<Dp> = mutableStateOf(dimension29)
    private val dimension30State: MutableState<Dp> = mutableStateOf(dimension30)
    private val dimension31State: MutableState<Dp> = mutableStateOf(dimension31)
    private val dimension32State: MutableState<Dp> = mutableStateOf(dimension32)
    private val dimension33State: MutableState<Dp> = mutableStateOf(dimension33)
    private val dimension34State: MutableState<Dp> = mutableStateOf(dimension34)
    private val dimension35State: MutableState<Dp> = mutableStateOf(dimension35)
    private val dimension36State: MutableState<Dp> = mutableStateOf(dimension36)

    /**
     * Getters return Dp.value, which is the raw dp number as a Float, not pixels. A set built with
     * dimension11 = 40.dp gives 40f here. A caller that needs a Dp again must wrap the number back
     * with .dp, and one that needs pixels must convert it with the screen density.
     */
    val dimension11: Float
        get() = dimension11State.value.value

    val dimension13: Float
        get() = dimension13State.value.value

    val dimension14: Float
        get() = dimension14State.value.value

    val dimension3: Float
        get() = dimension3State.value.value

    val dimension36: Float
        get() = dimension36State.value.value

    val dimension28: Float
        get() = dimension28State.value.value

    val dimension22: Float
        get() = dimension22State.value.value

    val dimension17: Float
        get() = dimension17State.value.value

    val dimension16: Float
        get() = dimension16State.value.value

    val dimension20: Float
        get() = dimension20State.value.value

    val dimension21: Float
        get() = dimension21State.value.value

    val dimension23: Float
        get() = dimension23State.value.value

    val dimension29: Float
        get() = dimension29State.value.value

    val dimension27: Float
        get() = dimension27State.value.value

    val dimension26: Float
        get() = dimension26State.value.value

    val dimension24: Float
        get() = dimension24State.value.value

    val dimension25: Float
        get() = dimension25State.value.value

    val dimension19: Float
        get() = dimension19State.value.value

    val dimension18: Float
        get() = dimension18State.value.value

    val dimension34: Float
        get() = dimension34State.value.value

    val dimension33: Float
        get() = dimension33State.value.value

    val dimension32: Float
        get() = dimension32State.value.value

    val dimension4: Float
        get() = dimension4State.value.value

    val dimension5: Float
        get() = dimension5State.value.value

    /**
     * Getters are declared in no numeric order. dimension1 returns 2f for all three sets in
     * DimensionDefaults, since each of them passes size2 (2.dp).
     */
    val dimension1: Float
        get() = dimension1State.value.value

    val dimension6: Float
        get() = dimension6State.value.value

    val dimension7: Float
        get() = dimension7State.value.value

    val dimension8: Float
        get() = dimension8State.value.value

    val dimension9: Float
        get() = dimension9State.value.value

    val dimension10: Float
        get() = dimension10State.value.value

    /**
     * The state is read on every access rather than cached in a field, so each call returns the
     * current snapshot value. For the DimensionDefaults sets that value is 4f.
     */
    val dimension2: Float
        get() = dimension2State.value.value
}
