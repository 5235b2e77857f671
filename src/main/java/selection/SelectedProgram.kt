package selection

import fr.telrobex.info.data.model.program.ProgramTypeEntity

/**
 * The program (channel) picked on the TV tab: the id of its publication in the tab's list and its
 * type, which chooses the page that the tab tracks.
 */
data class SelectedProgram(
    val id: String,
    val type: ProgramTypeEntity,
)
