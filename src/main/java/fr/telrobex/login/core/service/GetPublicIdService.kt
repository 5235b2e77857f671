/*
 * Background WorkManager task that fetches the current user with a stored token and saves it
 * locally. doWork reads a token from tokenRepository, passes it to userRepository.getUser, and on
 * success stores the user through userLocalRepository. A flag set inside a child coroutine is read
 * only after that coroutine finishes. When the flag is set, the worker cancels all work tagged
 * with its class name and returns success; otherwise it asks WorkManager to retry.
 */
package fr.telrobex.login.core.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.data.DataResult
import fr.telrobex.login.core.data.event.EventState
import fr.telrobex.login.core.data.libs.retrofit.getRetrofitWithCacheNotEnabled
import fr.telrobex.login.core.data.register.web.UserApiService
import fr.telrobex.login.core.data.register.web.UserRepository
import fr.telrobex.login.core.data.register.web.UserRepositoryImpl
import fr.telrobex.login.core.data.security.JWTUtils
import fr.telrobex.login.core.di.tokenRepositoryFactory
import fr.telrobex.login.core.di.userLocalRepositoryFactory
import fr.telrobex.login.core.transformer.RoomTokenTransformer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetPublicIdService(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    val appProduct: String = LoginManager.config.product.appProduct
    private val tokenRepository = tokenRepositoryFactory(appContext)
    private val userLocalRepository = userLocalRepositoryFactory(appContext)
    /**
     * Uses a Retrofit client with caching disabled, and wires the API service and a JWT-based
     * token transformer into the repository.
     */
    private val userRepository: UserRepository = appContext.getRetrofitWithCacheNotEnabled().let {
        val retrofitApiService: UserApiService = it.create(UserApiService::class.java)
        val tokenTransformer = RoomTokenTransformer(JWTUtils())
        UserRepositoryImpl(retrofitApiService, tokenTransformer)
    }
    private val workManager: WorkManager = WorkManager.getInstance(appContext)

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            var successToGetId = false
            val jobs = launch {
                tokenRepository.getToken(
                    true,
                    EventState.TOKEN_EXPIRED_REDIRECT_LATER
                )?.let {
                    when (val result = userRepository.getUser(appProduct, it)) {
                        is DataResult.Success -> {
                            // A success with null data saves nothing and also leads to a retry.
                            result.data?.let { user ->
                                userLocalRepository.saveUser(user)
                                successToGetId = true
                            }
                        }

                        DataResult.ErrorGeneric -> Unit
                        // An expired refresh token is reported and counted as success, which stops
                        // further runs.
                        DataResult.ErrorRefreshTokenExpired -> {
                            tokenRepository.tokenExpired(EventState.TOKEN_EXPIRED_REDIRECT_LATER)
                            successToGetId = true
                        }
                    }
                }
            }
            // Without join, the flag would be read before the launched coroutine had set it.
            jobs.join()
            // Checked after the job has finished
            if (successToGetId) workManager.cancelAllWorkByTag(GetPublicIdService::class.java.name)
            if (successToGetId) Result.success() else Result.retry()
        }
    }
}
