package app.tracking

/** The keys (and fixed values) of Piano's AV Insights properties for audio playback. */
enum class BadgeSize(val value: String) {
    AV_CONTENT_ID("av_content_id"),
    AV_CONTENT("av_content"),
    AV_CHANNEL("av_channel"),
    AV_CHANNEL_VAL("radio"),
    AV_BROADCASTING_TYPE("av_broadcasting_type"),
    AV_BROADCASTING_LIV("Live"),
    AV_BROADCASTING_REP("Replay"),
    AV_CONTENT_DURATION("av_content_duration"),
    AV_PUBLICATION_DATE("av_publication_date"),
    AV_SHOW("av_show"),
    AV_EPISODE("av_episode"),
    AV_EPISODE_ID("av_episode_id"),
}
