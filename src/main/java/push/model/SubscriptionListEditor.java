/*
 * Collects subscribe and unsubscribe changes to subscription lists, each stamped with the time
 * from the TimeSource. Add and remove return the editor so calls can be chained. commit collapses
 * the pending list and hands the result to the subclass's applyChanges.
 */
package push.model;

import androidx.annotation.NonNull;

import com.urbanairship.UALog;

import java.util.ArrayList;
import java.util.List;

import util.cache.StringUtils;
import util.cache.TimeSource;

public abstract class SubscriptionListEditor {
    public final List<SubscriptionChange> pending = new ArrayList<>();
    public final TimeSource cache;

    public SubscriptionListEditor(@NonNull TimeSource attributeCache) {
        this.cache = attributeCache;
    }

    public void commit() {
        // pending is not cleared here, so a later commit passes the same changes again together
        // with any new ones.
        applyChanges(SubscriptionChange.collapse(pending));
    }

    public abstract void applyChanges(@NonNull List<SubscriptionChange> mutations);

    @NonNull
    public SubscriptionListEditor addSubscriptionList(@NonNull String listId, @NonNull Scope scope) {
        // Trimming first means an id of only spaces counts as empty and is rejected.
        listId = listId.trim();

        if (StringUtils.isEmpty(listId)) {
            // An invalid id is only logged; nothing is added, and the editor is still returned so
            // a chain of calls continues.
            UALog.e("The subscription list ID must not be null or empty.");
        } else {
            // The timestamp is taken now, when the change is queued, not when commit runs.
            pending.add(SubscriptionChange.subscribe(listId, scope, cache.now()));
        }

        return this;
    }

    @NonNull
    public SubscriptionListEditor removeSubscriptionList(@NonNull String listId, @NonNull Scope scope) {
        listId = listId.trim();

        if (StringUtils.isEmpty(listId)) {
            UALog.e("The subscription list ID must not be null or empty.");
        } else {
            pending.add(SubscriptionChange.unsubscribe(listId, scope, cache.now()));
        }

        return this;
    }
}
