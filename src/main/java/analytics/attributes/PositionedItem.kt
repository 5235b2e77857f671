/*
 * Pairs a video request with an optional position and an extra optional offset.
 */
package analytics.attributes

import core.content.ContentRequest
import player.action.PositionedSource

class PositionedItem(
    override val session: ContentRequest.FtvVideo,
    override val position: Int?,
    val offset: Int?
) : PositionedSource
