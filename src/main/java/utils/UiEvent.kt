package utils

/**
 * One-off requests that a view model sends to its screen.
 */
sealed class UiEvent {
    /** Scroll the list back to its first item. */
    object ScrollToTop : UiEvent()
}
