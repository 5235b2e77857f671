/*
 * Keeps HeadlineV2State objects under nullable string keys in insertion order, so the map acts as
 * a screen stack whose second-to-last key is the previous screen.
 */
package navigation

import headline.HeadlineV2State

class ScreenStack {
    val states = linkedMapOf<String?, HeadlineV2State>()

    fun getState(key: String?) = states[key]

    /**
     * True only when the key is present and at least one other state is stored.
     */
    fun hasState(key: String?) = states.keys.indexOf(key).let { index ->
        states.size > 1 && index != -1
    }

    fun putState(key: String?, state: HeadlineV2State) {
        // Putting an existing key replaces its state but keeps its original position.
        states[key] = state
    }

    fun removeState(key: String?) {
        val index = states.keys.indexOf(key)
        if (index == -1) return
        states.remove(states.keys.elementAt(index))
    }

    /**
     * Requires at least two stored states, otherwise elementAt throws.
     */
    fun peekPreviousKey(): String? = states.keys.elementAt(states.keys.size - 2)

    override fun toString(): String = states.keys.joinToString()
}
