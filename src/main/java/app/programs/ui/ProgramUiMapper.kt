/*
 * Wraps each Program in a ProgramItem, keeping the order and adding no placeholders.
 */
package app.programs.ui

import fr.telrobex.apps.info.data.entity.Program

object ProgramUiMapper {
    fun toUiModels(programs: List<Program>): List<ProgramUiModel> {
        return programs.map { program ->
            ProgramUiModel.ProgramItem(program)
        }
    }
}
