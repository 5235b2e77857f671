package k20

/**
 * The consent state that the news app hands to the login module (LoginConfigUtils.applyVisitorMode).
 */
enum class VisitorModeLogin {
    OPT_IN,
    OPT_OUT,
    EXEMPTED
}
