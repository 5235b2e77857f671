package app.data.local;

import fr.telrobex.info.data.model.history.HistoryContent;
import fr.telrobex.info.data.model.program.ProgramEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Data access for viewed history and stored programs. Continuation-taking methods are Kotlin
 * suspend functions; setBookmarked and getAllHistory block the calling thread.
 */
public interface HistoryDao {
    Flow<List<HistoryContent>> observeHistory();

    Flow<List<ProgramEntity>> observePrograms();

    List<HistoryContent> getAllHistory();

    void setBookmarked(boolean isBookmarked, int contentId);

    Object getHistoryById(int contentId, Continuation<? super HistoryContent> continuation);

    Object insertPrograms(List<ProgramEntity> list, Continuation<? super Unit> continuation);

    Object insertHistory(HistoryContent historyContent, Continuation<? super Unit> continuation);

}
