/*
 * Exposes values as a Kotlin Sequence; the default getCount walks the whole sequence again on
 * every call.
 */
package paging;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public interface PagedCollection<T> {

    Sequence<T> getValues();

    default int getCount() {
        return SequencesKt.count(getValues());
    }
}
