package jaltanex

/** The JaltaNex card's size, which sets its height and layout. */
enum class CardSize {
    S,
    L,
    XL,
}
