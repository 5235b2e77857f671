package app.live

/** The marks of a live post's text: the API's mark names, and the two text transforms. */
enum class LiveMarkType { BOLD, ITALIC, LINK, TEXTSTYLE, UPPERCASE, LOWERCASE }
