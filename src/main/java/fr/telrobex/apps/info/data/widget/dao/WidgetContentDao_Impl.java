/*
 * Implements WidgetContentDao with Room against the widget_content table. The constructor prepares
 * an insertion adapter that maps the nine WidgetContent fields to columns, plus a reusable delete
 * statement. insertWidgetContent, deleteWidgetContent and getWidgetContents take a Continuation
 * and hand a Callable to CoroutinesRoom.execute. getWidgetContentById instead blocks on the
 * caller's thread. Writes run inside a transaction that commits only once setTransactionSuccessful
 * is reached, and reads rebuild each WidgetContent column by column from a cursor that is always
 * closed in finally.
 */
package fr.telrobex.apps.info.data.widget.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import fr.telrobex.apps.info.data.entity.WidgetContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class WidgetContentDao_Impl implements WidgetContentDao {
    /**
     * Database used by every statement and transaction in this class.
     */
    private final RoomDatabase __db;
    /**
     * Built once in the constructor and reused for every insert.
     */
    private final EntityInsertionAdapter<WidgetContent> __insertionAdapterOfWidgetContent;
    /**
     * Reusable DELETE statement. Every acquire must be paired with a release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteWidgetContent;

    public WidgetContentDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfWidgetContent = new EntityInsertionAdapter<WidgetContent>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, WidgetContent widgetContent) {
                // Bind positions 1 to 9 must follow the column order in the INSERT text below.
                // Changing one without the other silently stores values in the wrong columns.
                statement.bindLong(1, widgetContent.getId());
                statement.bindLong(2, widgetContent.getContentId());
                // Nullable strings are bound as SQL NULL instead of being passed to bindString.
                if (widgetContent.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, widgetContent.getTitle());
                }
                if (widgetContent.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, widgetContent.getDescription());
                }
                if (widgetContent.getPictureUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, widgetContent.getPictureUrl());
                }
                if (widgetContent.getUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, widgetContent.getUrl());
                }
                // Booleans are stored as 1 or 0. Both readers below treat any non-zero value as
                // true.
                statement.bindLong(7, widgetContent.getInternalLink() ? 1L : 0L);
                statement.bindLong(8, widgetContent.getSecondScreen() ? 1L : 0L);
                if (widgetContent.getType() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, widgetContent.getType());
                }
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL in place of an id of 0, so a WidgetContent with id 0
                // goes in with a NULL id while id 5 is stored as 5. OR REPLACE makes a row that
                // conflicts with an existing key overwrite it instead of failing.
                return "INSERT OR REPLACE INTO `widget_content` (`id`,`contentId`,`title`,`description`,`pictureUrl`,`url`,`internalLink`,`secondScreen`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfDeleteWidgetContent = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM widget_content";
            }
        };
    }

    /**
     * Every column maps to an int, a boolean or a String, so no type converters are listed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object deleteWidgetContent(Continuation<? super Unit> continuation) {
        // The true argument tells CoroutinesRoom that this write runs inside a transaction.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired before the transaction starts and released in finally,
                // so it is returned to Room even if the delete throws.
                SupportSQLiteStatement acquire = WidgetContentDao_Impl.this.__preparedStmtOfDeleteWidgetContent.acquire();
                WidgetContentDao_Impl.this.__db.beginTransaction();
                try {
                    // Removes every row in the table. The count of deleted rows is discarded.
                    acquire.executeUpdateDelete();
                    WidgetContentDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction commits only if setTransactionSuccessful ran. If an exception
                    // skipped that call, the delete is rolled back.
                    WidgetContentDao_Impl.this.__db.endTransaction();
                    WidgetContentDao_Impl.this.__preparedStmtOfDeleteWidgetContent.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public WidgetContent getWidgetContentById(int contentId) {
        // The query object comes from Room's pool, so it is released in finally.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM widget_content WHERE contentId = ?", 1);
        query.bindLong(1, contentId);
        // Throws if called inside a suspending transaction, because this method blocks the thread.
        this.__db.assertNotSuspendingTransaction();
        // The false and null arguments mean the cursor is not copied and no cancellation signal is
        // used.
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Each column index is looked up by name once. A missing column throws an exception
            // instead of letting the code read the wrong column.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int contentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentId");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int pictureUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pictureUrl");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int internalLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "internalLink");
            int secondScreenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "secondScreen");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            WidgetContent widgetContent = null;
            // Only the first matching row is read; no row gives null.
            if (cursor.moveToFirst()) {
                int widgetId = cursor.getInt(idIndex);
                int widgetContentId = cursor.getInt(contentIdIndex);
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                String pictureUrl = cursor.isNull(pictureUrlIndex) ? null : cursor.getString(pictureUrlIndex);
                String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                // Any non-zero integer reads as true, which matches the 1 or 0 written by bind.
                boolean internalLink = cursor.getInt(internalLinkIndex) != 0;
                boolean secondScreen = cursor.getInt(secondScreenIndex) != 0;
                String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                widgetContent = new WidgetContent(widgetId, widgetContentId, title, description, pictureUrl, url, internalLink, secondScreen, type);
            }
            return widgetContent;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public Object getWidgetContents(Continuation<? super List<WidgetContent>> continuation) {
        // The query is created before execute and released in the callable's finally block, so it
        // stays valid until the background read ends.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM widget_content ORDER BY id ASC", 0);
        // The false argument runs the read outside a transaction. The cancellation signal lets
        // Room stop the query if the coroutine is cancelled.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<WidgetContent>>() {
            @Override
            public List<WidgetContent> call() throws Exception {
                Cursor cursor = DBUtil.query(WidgetContentDao_Impl.this.__db, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int contentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentId");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int pictureUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pictureUrl");
                    int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int internalLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "internalLink");
                    int secondScreenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "secondScreen");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    // The capacity is preset to the row count. An empty table gives an empty list,
                    // never null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row in
                    // ascending id order.
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idIndex);
                        int contentId = cursor.getInt(contentIdIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                        String pictureUrl = cursor.isNull(pictureUrlIndex) ? null : cursor.getString(pictureUrlIndex);
                        String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                        boolean internalLink = cursor.getInt(internalLinkIndex) != 0;
                        boolean secondScreen = cursor.getInt(secondScreenIndex) != 0;
                        arrayList.add(new WidgetContent(id, contentId, title, description, pictureUrl, url, internalLink, secondScreen, cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertWidgetContent(final WidgetContent[] widgetContentArr, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The whole array is written in one transaction, so if one element fails, no
                // element of the array is kept.
                WidgetContentDao_Impl.this.__db.beginTransaction();
                try {
                    // Each element goes through bind and the INSERT OR REPLACE text. An empty
                    // array inserts nothing but still commits.
                    WidgetContentDao_Impl.this.__insertionAdapterOfWidgetContent.insert(widgetContentArr);
                    WidgetContentDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    WidgetContentDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }
}
