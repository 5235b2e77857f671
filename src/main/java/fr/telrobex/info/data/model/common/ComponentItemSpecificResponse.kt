package fr.telrobex.info.data.model.common

import com.google.gson.annotations.SerializedName

/**
 * Component item model for JSON conversion
 */
data class ComponentItemSpecificResponse(
    @SerializedName("title")
    val title: String?,
    @SerializedName("startDate")
    val startDate: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("expiredText")
    val expiredText: String?,
    @SerializedName("btnText")
    val btnText: String?,
    @SerializedName("btnText2")
    val btnText2: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("height")
    val heightSize: Int?,
    @SerializedName("deepLink")
    val deeplink: String?,
    @SerializedName("pushTag")
    val pushTag: ComponentPushTag?,
    @SerializedName("displayLogin")
    val displayLogin: Boolean?,
    @SerializedName("loginDetails")
    val loginDetails: HeadlineJoLoginDetails?,
    @SerializedName("directStreamId")
    val directStreamId: String?,
    @SerializedName("liveId")
    val liveId: String?,
    @SerializedName("programList")
    val programList: List<ProgramListItem>?,
    @SerializedName("description")
    val description: String?,

    @SerializedName("radioLiveStream")
    val radioLiveStream: String?,
    @SerializedName("startTime")
    val mediaStartTime: Long?,
    @SerializedName("endTime")
    val mediaEndTime: Long?
)
