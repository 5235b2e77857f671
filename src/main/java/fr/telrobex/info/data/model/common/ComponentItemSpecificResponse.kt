package fr.telrobex.info.data.model.common

import json.JsonKey

/**
 * Component item model for JSON conversion
 */
data class ComponentItemSpecificResponse(
    @JsonKey("title")
    val title: String?,
    @JsonKey("startDate")
    val startDate: String?,
    @JsonKey("text")
    val text: String?,
    @JsonKey("expiredText")
    val expiredText: String?,
    @JsonKey("btnText")
    val btnText: String?,
    @JsonKey("btnText2")
    val btnText2: String?,
    @JsonKey("url")
    val url: String?,
    @JsonKey("height")
    val heightSize: Int?,
    @JsonKey("deepLink")
    val deeplink: String?,
    @JsonKey("pushTag")
    val pushTag: ComponentPushTag?,
    @JsonKey("displayLogin")
    val displayLogin: Boolean?,
    @JsonKey("loginDetails")
    val loginDetails: HeadlineJoLoginDetails?,
    @JsonKey("directStreamId")
    val directStreamId: String?,
    @JsonKey("liveId")
    val liveId: String?,
    @JsonKey("programList")
    val programList: List<ProgramListItem>?,
    @JsonKey("description")
    val description: String?,

    @JsonKey("radioLiveStream")
    val radioLiveStream: String?,
    @JsonKey("startTime")
    val mediaStartTime: Long?,
    @JsonKey("endTime")
    val mediaEndTime: Long?
)
