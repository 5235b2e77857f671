package app.ui.extensions

/**
 * What one screen tells the others about a content (seen, bookmarked) or about itself, through
 * [SingleEventSender].
 */
sealed class ContentEvent {
    data class IsSeen(val contentId: Int) : ContentEvent()

    data class BookMarked(val contentId: Int, val isBookmarked: Boolean) : ContentEvent()

    data class SaveRadioScrollPosition(val currentRadioTab: Int) : ContentEvent()

    object Empty : ContentEvent()
}
