/*
 * Row types for ProgramAdapter: one real program, or a single shared placeholder.
 */
package app.programs.ui

import fr.telrobex.apps.info.data.entity.Program

sealed class ProgramUiModel {
    data class ProgramItem(val program: Program) : ProgramUiModel()
    object ProgramPlaceholder : ProgramUiModel()
}
