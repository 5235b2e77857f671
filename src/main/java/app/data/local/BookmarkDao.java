package app.data.local;

import fr.telrobex.info.data.model.bookmark.Bookmark;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Data access for bookmarks. Methods taking a Continuation are Kotlin suspend functions seen from
 * Java; isBookmarked blocks.
 */
public interface BookmarkDao {
    Flow<List<Bookmark>> observeBookmarks();

    Object getBookmarks(Continuation<? super List<Bookmark>> continuation);

    Object insertBookmark(Bookmark bookmark, Continuation<? super Unit> continuation);

    Object deleteBookmark(Bookmark bookmark, Continuation<? super Unit> continuation);

    boolean isBookmarked(Integer contentId);

}
