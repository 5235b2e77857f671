package history4;

import java.util.List;

import history.HistoryContent2;

import r60.c0_2;

import s70.g_2;

import coroutines.d_2;

/**
 * Every result is typed only by its continuation argument; each declared return type is plain
 * Object.
 */
public interface HistoryRepository {
    Object getHistoryContentById(int i, d_2<? super HistoryContent2> continuation);

    Object getListOfHistory(d_2<? super List<HistoryContent2>> continuation);

    Object getListOfHistoryContent(d_2<? super g_2<? extends List<HistoryContent2>>> continuation);

    Object setHistoryContent(HistoryContent2 historyContent, d_2<? super c0_2> continuation);
}
