/*
 * Runs offline item reads and writes on a background pool and returns each result through a
 * callback. The public methods wrap a synchronous query in a CallbackTask and hand it to the
 * shared executor. The task calls the query, passes its value to the ResultCallback, and sends any
 * exception to the optional ErrorCallback. The …Sync and query… methods do the actual work against
 * the Dao. They can also be called directly on a thread the caller already manages. The helper and
 * Dao are built once in the constructor and shared by every task.
 */
package app.offline;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dao.BorderStrokes;
import dao.Dao;

import database.OfflineDatabaseHelper;

import entity.OfflineItem;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class OfflineStore {
    public final SQLiteOpenHelper database;
    public final Dao<OfflineItem> dao;
    /**
     * Four worker threads, so several queries can run at once and finish in any order; every
     * callback runs on a pool thread, never the caller's thread.
     */
    public final Executor executor = Executors.newFixedThreadPool(4);

    /**
     * Passes the Callable's result to the callback. If either the call or the callback throws, the
     * exception goes to the errorCallback, when there is one.
     */
    public static class CallbackTask<T> implements Runnable {
        public final Callable<T> task;
        public final ResultCallback<T> callback;
        public final ErrorCallback errorCallback;

        public CallbackTask(Callable<T> task, ResultCallback<T> callback, @Nullable ErrorCallback errorCallback) {
            this.task = task;
            this.callback = callback;
            this.errorCallback = errorCallback;
        }

        @Override
        public void run() {
            try {
                T result = task.call();
                callback.onResult(result);
            } catch (Exception e) {
                // With no errorCallback, a failure in the call or in the callback is dropped and
                // the caller hears nothing.
                if (errorCallback != null) errorCallback.onError(e);
            }
        }
    }

    public OfflineStore(Context context) {
        database = new OfflineDatabaseHelper(context);
        dao = new BorderStrokes(database);
    }

    public void insertItem(final OfflineItem item, final ResultCallback<Long> callback) {
        insertItem(item, callback, null);
    }

    public void insertItem(final OfflineItem item, final ResultCallback<Long> callback, @Nullable ErrorCallback errorCallback) {
        if (database == null) {
            return;
        }
        // The lambda delays insertItemSync until a pool thread runs it; the callback then receives
        // the Long the Dao returns for the insert.
        executor.execute(new CallbackTask<>(() -> insertItemSync(item), callback, errorCallback));
    }

    public void deleteItem(final OfflineItem item, final ResultCallback<Integer> callback) {
        deleteItem(item, callback, null);
    }

    public void deleteItem(final OfflineItem item, final ResultCallback<Integer> callback, @Nullable ErrorCallback errorCallback) {
        if (database == null) {
            return;
        }
        executor.execute(new CallbackTask<>(() -> deleteItemSync(item), callback, errorCallback));
    }

    public void getAllItems(final ResultCallback<List<OfflineItem>> callback) {
        getAllItems(callback, null);
    }

    public void getAllItems(final ResultCallback<List<OfflineItem>> callback, @Nullable ErrorCallback errorCallback) {
        if (database == null) {
            return;
        }
        // The method reference runs dao.getAll on the pool thread, and the callback receives the
        // list it returns.
        executor.execute(new CallbackTask<>(dao::getAll, callback, errorCallback));
    }

    public void getLatestId(ResultCallback<Integer> callback) {
        if (database == null) {
            return;
        }
        // No ErrorCallback is passed, so a failing query reaches neither callback.
        executor.execute(new CallbackTask<>(this::queryLatestId, callback, null));
    }

    public void getItems(int id, ResultCallback<List<OfflineItem>> callback) {
        if (database == null) {
            return;
        }
        // As with getLatestId, errors are dropped, because this method takes no ErrorCallback.
        executor.execute(new CallbackTask<>(() -> queryItemsByOfflineId(id), callback, null));
    }

    public final List queryItemsByOfflineId(int id) throws Exception {
        // Passes the column offline_id with the id as its string value, e.g. id 7 becomes "7"; the
        // four trailing nulls leave the remaining query options unset.
        return dao.query(
                new String[]{"offline_id"},
                new String[]{String.valueOf(id)},
                null, null, null, null
        );
    }

    public final Integer queryLatestId() throws Exception {

        // Orders by offline_id descending with limit "1", so the first row is the one with the
        // highest offline_id.
        OfflineItem highestIdItem = dao.queryFirst(null, null,
                null, null, "offline_id DESC", "1");

        // An empty table gives no row, so the caller gets -1; callers can treat -1 as "no items
        // stored yet".
        return highestIdItem == null ? -1 : highestIdItem.getOfflineId();
    }

    public final Long insertItemSync(@NonNull OfflineItem item) throws Exception {
        return dao.insert(item);
    }

    public final Integer deleteItemSync(@NonNull OfflineItem item) throws Exception {
        // The id string holds only digits, with no % or _ wildcards, so LIKE matches rows whose
        // offline_id equals that value; the Integer is the count the Dao reports.
        return dao.delete("offline_id LIKE ?", new String[]{String.valueOf(item.getOfflineId())});
    }
}
