package app.player.scheduler

/**
 * How the gateway says a video's stream must be prepared (video.workflow).
 */
enum class Workflow(val value: String) {
    WORKFLOW_TOKEN_AKAMAI("token-akamai"),
    WORKFLOW_TOKEN_DRM("token-drm"),
    WORKFLOW_TOKEN_DRM_LEGACY("drm"),
    WORKFLOW_DAI("dai"),
}
