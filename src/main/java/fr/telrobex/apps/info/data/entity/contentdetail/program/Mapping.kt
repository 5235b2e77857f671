/*
 * Converts a ProgramEntity into a ProgramHistory, filling gaps with defaults and mapping the
 * entity's type enum to program type objects.
 */
package fr.telrobex.apps.info.data.entity.contentdetail.program

import fr.telrobex.apps.info.data.content.program.ProgramTypeEntity
import bs.b_2 as ProgramType
import bs.b_2.a_2 as AudioProgramType
import bs.b_2.b_3 as JtProgramType
import bs.b_2.c_2 as MagazineProgramType
import kr.a_2 as ProgramHistory
import ty.b_2 as Clock

/**
 * A null streamUri or name becomes an empty string, and a null timestamp is replaced by
 * Clock.a.j().
 */
fun ProgramEntity.toProgramHistory(avatar: String): ProgramHistory {
    return ProgramHistory(
        id,
        type?.toProgramType(),
        streamUri.orEmpty(),
        name.orEmpty(),
        url,
        timestamp ?: Clock.a.j(),
        avatar
    )
}

private fun ProgramTypeEntity.toProgramType(): ProgramType? {
    // Types other than AUDIO, JT and MAGAZINE give null.
    return when (this) {
        ProgramTypeEntity.AUDIO -> AudioProgramType()
        ProgramTypeEntity.JT -> JtProgramType()
        ProgramTypeEntity.MAGAZINE -> MagazineProgramType()
        else -> null
    }
}
