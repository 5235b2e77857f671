package analytics.attributes

import app.player.util.PlayerErrorMapper

object CharSequenceMapperAlt : (String) -> CharSequence {
    override fun invoke(value: String) = PlayerErrorMapper.toSlug(value)
}
