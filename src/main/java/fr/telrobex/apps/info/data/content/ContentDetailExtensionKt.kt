/*
 * Adds two flags to ContentDetailEntity that are true only when its program type is exactly JT or
 * exactly MAGAZINE.
 */
package fr.telrobex.apps.info.data.content

import fr.telrobex.apps.info.data.entity.contentdetail.ContentDetailEntity
import fr.telrobex.info.data.model.program.ProgramTypeEntity

val ContentDetailEntity.isJt: Boolean
    get() = this.programTypeEntity == ProgramTypeEntity.JT

val ContentDetailEntity.isMagazine: Boolean
    get() = this.programTypeEntity == ProgramTypeEntity.MAGAZINE
