/*
 * Holds one row's optional image and required label.
 */
package app.program.list

data class ProgramItemData(
    val image: String?,
    val label: String,
)
