package cardradio

/** The two radio cards: Primary (badge, subtitle, artwork and play button) and Secondary (one line). */
enum class CardRadioType { Primary, Secondary }
