/*
 * Wraps a lambda so program clicks pass the item position and the clicked program on unchanged.
 */
package app.ui.clicks

import fr.telrobex.apps.info.data.entity.Program

class ProgramClickListener(val clickListener: (position: Int, program: Program) -> Unit) {

    fun onClick(position: Int, program: Program) {
        clickListener(position, program)
    }
}
