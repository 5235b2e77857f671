/*
 * Builds ConnectViewModel for sign-in, wiring the local user store, the remote user and login
 * APIs, tracking, tokens, events, the public-id service and preferences. Each dependency is
 * constructed once, when the factory is created. Every view model the factory makes receives the
 * same instances. Both Room-backed repositories come from the single LoginDatabase instance tied
 * to the application context. Both network repositories use the uncached Retrofit client.
 */
package fr.telrobex.login.app.di

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import androidx.work.WorkManager
import fr.telrobex.login.app.view.ui.signin.ConnectViewModel
import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.TrackingPianoFactory
import fr.telrobex.login.core.data.libs.retrofit.getRetrofitWithCacheNotEnabled
import fr.telrobex.login.core.data.libs.room.LoginDatabase
import fr.telrobex.login.core.data.register.local.EventRepository
import fr.telrobex.login.core.data.register.local.LocalEventRepository
import fr.telrobex.login.core.data.register.local.TokenRepository
import fr.telrobex.login.core.data.register.local.UserLocalRepositoryImpl
import fr.telrobex.login.core.data.register.web.ConnectRepository
import fr.telrobex.login.core.data.register.web.ConnectRepositoryImpl
import fr.telrobex.login.core.data.register.web.UserApiService
import fr.telrobex.login.core.data.register.web.UserLoginApiService
import fr.telrobex.login.core.data.register.web.UserRepositoryImpl
import fr.telrobex.login.core.data.security.JWTUtils
import fr.telrobex.login.core.data.transformer.JsonTokenTransformer
import fr.telrobex.login.core.data.transformer.PianoMapper
import fr.telrobex.login.core.di.PublicIdRepositoryFactory
import fr.telrobex.login.core.di.tokenRepositoryFactory
import fr.telrobex.login.core.di.userLocalRepositoryFactory
import fr.telrobex.login.core.service.PublicIdRepository
import fr.telrobex.login.core.sharedpreference.SharedPreferencesManager
import fr.telrobex.login.core.tracking.AnalyticsWebService
import fr.telrobex.login.core.tracking.IndicatorBuilder
import fr.telrobex.login.core.tracking.TrackingAppRepositoryImpl
import fr.telrobex.login.core.tracking.TrackingEventTransformer
import fr.telrobex.login.core.tracking.TrackingRepository
import fr.telrobex.login.core.transformer.RoomTokenTransformer

class ConnectViewModelFactory(
    owner: SavedStateRegistryOwner,
    context: Context,
    defaultArgs: Bundle? = null
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * The local user repository is built directly from the Room user DAO. The tracking repository
     * below takes its own instance from userLocalRepositoryFactory instead.
     */
    private val userLocalRepository = UserLocalRepositoryImpl(
        LoginDatabase
            .getInstance(context.applicationContext)
            .userDao()
    )

    /**
     * This is kept as the concrete UserRepositoryImpl type. Tokens are converted through
     * RoomTokenTransformer with JWTUtils.
     */
    private val userRepository: UserRepositoryImpl = UserRepositoryImpl(
        context.getRetrofitWithCacheNotEnabled().create(UserApiService::class.java),
        RoomTokenTransformer(JWTUtils())
    )
    /**
     * Login calls go through UserLoginApiService. Responses pass through JsonTokenTransformer, and
     * the LoginManager object is handed in directly.
     */
    private val repository: ConnectRepository = ConnectRepositoryImpl(
        context.getRetrofitWithCacheNotEnabled().create(UserLoginApiService::class.java),
        JsonTokenTransformer(),
        LoginManager
    )
    /**
     * This follows the same tracking assembly as the other factories. The analytics service here
     * gets the factory's context rather than the application context.
     */
    private val trackingRepository: TrackingRepository = TrackingAppRepositoryImpl(
        AnalyticsWebService
            .Builder()
            .getService(context),
        IndicatorBuilder(),
        SharedPreferencesManager(context),
        userLocalRepositoryFactory(context),
        TrackingPianoFactory.getInstance(context),
        TrackingEventTransformer(),
        PianoMapper()
    )

    /**
     * Token storage comes from the shared core DI helper.
     */
    private val tokenRepository: TokenRepository = tokenRepositoryFactory(context)
    /**
     * Sign-in events use the event DAO of the same Room database as the user repository above.
     */
    private val eventRepository: EventRepository = LocalEventRepository(
        LoginDatabase
            .getInstance(context.applicationContext)
            .eventDao()
    )

    /**
     * The public-id service is resolved through WorkManager for this context.
     */
    private val publicIdServiceBuilder: PublicIdRepository =
        PublicIdRepositoryFactory.getPublicIdService(WorkManager.getInstance(context))

    /**
     * This is a separate SharedPreferencesManager instance from the one built inside the tracking
     * repository.
     */
    private val sharedPref: SharedPreferencesManager = SharedPreferencesManager(context)

    /**
     * The arguments are passed by position, so their order must match ConnectViewModel's
     * constructor. The cast returns a ConnectViewModel for any requested T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T =
        ConnectViewModel(
            userLocalRepository,
            userRepository,
            trackingRepository,
            repository,
            tokenRepository,
            eventRepository,
            publicIdServiceBuilder,
            sharedPref
        ) as T
}
