/*
 * Flattened TV widget data built from the decoded envelope, copying the title, program label and
 * both timestamps into nullable fields.
 */
package fr.telrobex.apps.info.data.widget.tv

data class TvNordeNorDataEntity(
    val title: String?,
    val program: String?,
    val beginTimeStamp: Long?,
    val endTimeStamp: Long?
) {
    companion object {
        /**
         * An empty items list gives an entity whose four fields are all null instead of throwing,
         * because getOrNull(0) returns null.
         */
        fun from(response: TvNordeNorDataEnvelope): TvNordeNorDataEntity {
            return TvNordeNorDataEntity(
                title = response.response.getOrNull(0)?.title,
                program = response.response.getOrNull(0)?.program?.label,
                beginTimeStamp = response.response.getOrNull(0)?.startTimeStamp,
                endTimeStamp = response.response.getOrNull(0)?.endTimeStamp
            )
        }
    }
}
