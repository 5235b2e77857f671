package paging;

import m70.j_2;
import m70.q_2;

public interface PagedCollection<T> {

    j_2<T> getValues();

    /**
     * The count is recomputed from getValues() on every call; nothing is cached.
     */
    default int getCount() {
        return q_2.l(getValues());
    }
}
