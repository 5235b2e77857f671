/*
 * Obtains the shared Cast context asynchronously and turns it into a CastSessionController for the
 * caller. fetchCastService requests the context, reads its session manager, and hands all three to
 * CastSessionController.getOrCreate. It then passes the controller to the caller's callback.
 * Failures are logged and reported through onFailure.
 */
package app.cast2

import android.content.Context
import app.cast.CastSessionController
import app.logging.RfPlayerLogger
import app.logging.TagHelper
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.tasks.Task
import java.util.concurrent.Executors

object CastServiceLoader {

    private val tag = TagHelper.tagFor(this::class.java)

    /**
     * Single thread on which every Cast context lookup runs.
     */
    private val castContextExecutor = Executors.newSingleThreadExecutor()

    private fun fetchCastContext(
        logger: RfPlayerLogger?,
        context: Context,
        onContext: (CastContext) -> Unit,
        onFailure: () -> Unit,
    ): Task<CastContext> {
        // All calls share one single-thread executor; the returned task lets callers attach
        // further listeners.
        return CastContext.getSharedInstance(context, castContextExecutor)
            .addOnSuccessListener { onContext(it) }
            .addOnFailureListener { e ->
                logger?.error(tag, "Cast context couldn't be retrieved", e)
                // Runs after logging, so the caller learns of failure through this callback or the
                // returned task.
                onFailure()
            }
    }

    private fun getSessionManager(castContext: CastContext): SessionManager {
        return castContext.sessionManager
    }

    private fun createCastService(
        logger: RfPlayerLogger?,
        context: CastContext,
        manager: SessionManager,
    ): CastSessionController {
        // fetchCastService always passes its non-null logger, so the assertion inside holds on
        // that path.
        return CastSessionController.getOrCreate(
            logger = logger!!,
            castContext = context,
            castSessionManager = manager
        )
    }

    fun fetchCastService(
        logger: RfPlayerLogger,
        context: Context,
        onCastService: (CastSessionController) -> Unit,
        onFailure: () -> Unit,
    ): Task<CastContext> {
        return fetchCastContext(logger, context, { castContext ->
            onCastService(createCastService(logger, castContext, getSessionManager(castContext)))
        }, onFailure)
    }
}
