package app.ui.extensions

import androidx.compose.ui.Modifier

/**
 * Adds [modifier] to this modifier only when [condition] holds.
 */
fun Modifier.conditional(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier =
    if (condition) then(Modifier.modifier()) else this

/**
 * Adds [ifTrue] when [condition] holds, else [ifFalse].
 */
fun Modifier.conditional(
    condition: Boolean,
    ifTrue: Modifier.() -> Modifier,
    ifFalse: Modifier.() -> Modifier,
): Modifier = then(if (condition) Modifier.ifTrue() else Modifier.ifFalse())
