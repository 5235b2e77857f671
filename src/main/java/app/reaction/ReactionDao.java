package app.reaction;

import fr.telrobex.info.data.model.live.ReactionRequestDto;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Kotlin suspend functions as seen from Java: each takes a Continuation and returns an Object.
 */
public interface ReactionDao {
    Object getAll(Continuation<? super List<ReactionRequestDto>> continuation);

    Object insert(ReactionRequestDto reaction, Continuation<? super Unit> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);
}
