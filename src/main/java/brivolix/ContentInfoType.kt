/*
 * Extension properties that each test a ContentInfo's type against one ContentType value: live
 * text, video, or TV video.
 */
package brivolix

import fr.telrobex.apps.info.presentation.navigation.ContentInfo
import fr.telrobex.info.domain.model.content.ContentType

internal val ContentInfo.isLiveText get() = this.type == ContentType.LIVE_TEXT
internal val ContentInfo.isVideo get() = this.type == ContentType.VIDEO
internal val ContentInfo.isVideoTv get() = this.type == ContentType.VIDEO_TV
