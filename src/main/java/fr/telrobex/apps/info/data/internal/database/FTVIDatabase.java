/*
 * Declares a Room database that exposes six DAOs through abstract getters: bookmarks, history,
 * read content, reactions, notifications and widget content.
 */
package fr.telrobex.apps.info.data.internal.database;

import androidx.room.RoomDatabase;

import fr.telrobex.apps.info.data.widget.dao.WidgetContentDao;
import app.data.local.BookmarkDao;
import app.data.local.HistoryDao;
import app.data.local.ReadContentDao;
import notification.NotificationDao;
import app.reaction.ReactionDao;

/**
 * Each DAO is reached through its own parameterless abstract getter here.
 */
public abstract class FTVIDatabase extends RoomDatabase {

    public abstract BookmarkDao getBookmarkDao();

    public abstract HistoryDao getHistoryDao();

    public abstract ReadContentDao getReadContentDao();

    public abstract ReactionDao getReactionDao();

    public abstract NotificationDao getNotificationDao();

    public abstract WidgetContentDao getWidgetContentDao();
}
