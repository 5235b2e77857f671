/*
 * Converts parsed program responses into entities, and entities into history records. Each
 * response goes through toEntity, failures are dropped, and exact duplicates are removed by
 * data-class equality; toProgramHistory later fills defaults.
 */
package fr.telrobex.info.data.model.program

import history.ProgramHistory
import category.ProgramCategory
import datetime.DateUtils

/**
 * A missing url throws here, while an unknown or null callType becomes NONE.
 */
fun ProgramResponse.toEntity(
    index: Int
) = ProgramEntity(
    id = index,
    type = ProgramTypeEntity.getTypeFromValue(callType),
    slug = slug,
    name = name,
    streamUri = streamUri,
    url = requireNotNull(url),
)

// Entries that cannot be mapped are skipped; every entity gets the same id.
fun List<ProgramResponse>?.toProgramEntities(
    index: Int
): List<ProgramEntity> = this?.mapNotNull { result ->
    try {
        result.toEntity(index)
    } catch (e: Exception) {
        null
    }
}?.distinct().orEmpty()


/**
 * A null timestamp takes the current time, and a NONE type gives a null category.
 */
fun ProgramEntity.toProgramHistory(avatar: String) = ProgramHistory(
    id = id,
    type = type?.toProgramType(),
    streamUri = streamUri.orEmpty(),
    name = name.orEmpty(),
    url = url,
    timestamp = timestamp ?: DateUtils.currentTimeMillis(),
    image = avatar
)


private fun ProgramTypeEntity.toProgramType(): ProgramCategory? = when (this) {
    ProgramTypeEntity.AUDIO -> ProgramCategory.DefaultTitle()
    ProgramTypeEntity.JT -> ProgramCategory.Jt()
    ProgramTypeEntity.MAGAZINE -> ProgramCategory.Magazine()
    ProgramTypeEntity.NONE -> null
}
