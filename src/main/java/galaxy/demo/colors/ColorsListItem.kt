/*
 * Sealed base of the row models held by both color adapters.
 */
package galaxy.demo.colors

sealed class ColorsListItem
