/*
 * Holds a (Boolean) -> Unit selection callback whose empty body ignores its argument.
 */
package demo.chips

val LeftIconsChipsOnChange: (isSelected: Boolean) -> Unit = {

}
