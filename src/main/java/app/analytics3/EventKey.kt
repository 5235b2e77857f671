package app.analytics3

/** The property keys of the login module's click events. */
enum class EventKey(val value: String) {
    CLICK("click"),
    LOGIN_STATUS("login_status"),
    ERROR_MESSAGE("error_message"),
}
