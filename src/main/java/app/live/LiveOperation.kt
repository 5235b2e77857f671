package app.live

/** What a live stream event does to a post, by the operation name the live API sends. */
enum class LiveOperation { PUBLISH, UPDATE, STICK, UNSTICK, DELETE }
