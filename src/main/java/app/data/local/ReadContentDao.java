package app.data.local;

import fr.telrobex.apps.info.data.content.markread.ReadContent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * isRead blocks the caller, while insert and deleteOlderThan are suspending calls that finish
 * through the continuation.
 */
public interface ReadContentDao {

    boolean isRead(int contentId);

    Object insert(ReadContent readContent, Continuation<? super Unit> continuation);

    Object deleteOlderThan(long timeStamp, Continuation<? super Unit> continuation);
}
