package app.cards.article

import androidx.compose.runtime.Composable
import app.cards.unavoidablearticle.UnavoidableArticleCard

/** The unavoidable article card as its demo shows it: a title and a date, no related articles. */
@Composable
fun ArticleCard(date: String, title: String) {
    UnavoidableArticleCard(
        title = title,
        badge = null,
        timeStamp = date,
        timerReadingText = "",
        isShareEnabled = true,
        isBookmarkEnabled = false,
        associatedArticles = emptyList(),
        onShare = EmptyAction,
        onBookmark = EmptyAction,
        onArticleClicked = EmptyAction,
        onAssociatedClicked = EmptyIndexCallback,
    )
}
