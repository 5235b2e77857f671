package sheet

/**
 * What the home screen's bottom sheet shows.
 */
enum class HeadlineSheetView {
    FILTER
}
