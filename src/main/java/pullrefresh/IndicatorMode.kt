package pullrefresh

/** The pull-to-refresh indicator's phases, in the order a pull goes through them. */
enum class IndicatorMode {
    DEFAULT,
    PULLINGDOWN,
    REFRESHTHRESHOLD,
    REFRESHING
}
