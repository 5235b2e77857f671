/*
 * A function object from Boolean to Unit that discards its argument; every chip sample here passes
 * it as onSelectedChange.
 */
package demo.chips

internal object NoIconsNoOpClickHandler : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
