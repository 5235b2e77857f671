/*
 * Holds a mutable running total that addDelta shifts by signed amounts.
 */
package app.counter

data class DeltaCounter(
    var count: Int = 0
) {
    fun addDelta(delta: Int) {
        count += delta
    }
}
