/*
 * Holds a drawable resource id and a label for one list row. Both properties are mutable.
 */
package ui.list

data class ListItemData(var icon: Int, var text: String)
