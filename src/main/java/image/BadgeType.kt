package image

/**
 * The aspect ratio that an AsyncImageView forces; its XML attribute `ratio` gives the ordinal, so
 * the order here is the order of attrs.xml's enum.
 */
enum class BadgeType {
    ORIGINAL,
    WIDE,
    WIDE_10,
    SQUARE,
    WIDE_ADJUST_WIDTH,
    TWO_ONE,
    FOUR_THIRD,
}
