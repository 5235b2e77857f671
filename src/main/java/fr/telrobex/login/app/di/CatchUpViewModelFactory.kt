/*
 * Builds CatchUpViewModel with everything the catch-up form needs: tracking, local events, the
 * remote user API, the catch-up form API, stored tokens and a public-id service. All dependencies
 * are created once in the factory's initializers. They are then shared by every view model it
 * creates. No default arguments are passed to the saved-state base class. Network repositories use
 * a Retrofit client built without caching.
 */
package fr.telrobex.login.app.di

import android.content.Context
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import androidx.work.WorkManager
import fr.telrobex.login.app.view.ui.catchupform.CatchUpViewModel
import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.TrackingPianoFactory
import fr.telrobex.login.core.data.catchupform.CatchUpFormApiService
import fr.telrobex.login.core.data.catchupform.CatchUpFormRepositoryImpl
import fr.telrobex.login.core.data.libs.retrofit.getRetrofitWithCacheNotEnabled
import fr.telrobex.login.core.data.libs.room.LoginDatabase
import fr.telrobex.login.core.data.register.local.EventRepository
import fr.telrobex.login.core.data.register.local.LocalEventRepository
import fr.telrobex.login.core.data.register.local.TokenRepository
import fr.telrobex.login.core.data.register.web.UserApiService
import fr.telrobex.login.core.data.register.web.UserRepository
import fr.telrobex.login.core.data.register.web.UserRepositoryImpl
import fr.telrobex.login.core.data.security.JWTUtils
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

class CatchUpViewModelFactory(
    owner: SavedStateRegistryOwner,
    context: Context) : AbstractSavedStateViewModelFactory(owner, null) {

    /**
     * The analytics service receives the application context, while the other tracking inputs
     * receive the context passed to the factory.
     */
    private val trackingRepository: TrackingRepository = TrackingAppRepositoryImpl(
        AnalyticsWebService
            .Builder()
            .getService(context.applicationContext),

        IndicatorBuilder(),
        SharedPreferencesManager(context),
        userLocalRepositoryFactory(context),
        TrackingPianoFactory.getInstance(context),
        TrackingEventTransformer(),
        PianoMapper()
    )

    /**
     * Events are stored through the event DAO of the shared Room database obtained from the
     * application context.
     */
    private val eventRepository: EventRepository = LocalEventRepository(
        LoginDatabase
            .getInstance(context.applicationContext)
            .eventDao())
    /**
     * User requests go through the uncached Retrofit client. Tokens are converted by
     * RoomTokenTransformer backed by JWTUtils.
     */
    private val userRepository: UserRepository = UserRepositoryImpl(
        context.getRetrofitWithCacheNotEnabled().create(UserApiService::class.java),
        RoomTokenTransformer(
            JWTUtils()))
    /**
     * This is held as the concrete implementation type. It gets its own uncached Retrofit service
     * and its own JWTUtils instance.
     */
    private val catchUpFormRepository : CatchUpFormRepositoryImpl = CatchUpFormRepositoryImpl(
        context.getRetrofitWithCacheNotEnabled().create(CatchUpFormApiService::class.java), JWTUtils())

    /**
     * Token storage comes from the core DI helper, so its construction is not repeated here.
     */
    private val tokenRepository: TokenRepository = tokenRepositoryFactory(context)

    /**
     * The public-id service is obtained from the core factory using the WorkManager instance for
     * this context.
     */
    private val publicIdServiceBuilder: PublicIdRepository =
        PublicIdRepositoryFactory.getPublicIdService(
            WorkManager.getInstance(
                context
            )
        )

    /**
     * Every request yields a CatchUpViewModel, whatever class is asked for. The LoginManager
     * object is passed by name as loginManager.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T =
        CatchUpViewModel(
            trackingRepository,
            eventRepository,
            userRepository,
            tokenRepository,
            catchUpFormRepository,
            publicIdServiceBuilder,
            loginManager = LoginManager
        ) as T
}
