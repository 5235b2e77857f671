/*
 * Builds RegisterUserViewModel instances with the collaborators the sign-up flow needs. The init
 * block creates every dependency once: Retrofit-backed repositories for registration, login and
 * user data; local event and user repositories over the login database's DAOs; token and tracking
 * repositories; a PublicIdRepository tied to WorkManager; and a preferences manager. create passes
 * these shared objects to each new ViewModel, along with the product read from LoginManager at
 * call time.
 */
package fr.telrobex.login.app.di

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import fr.telrobex.login.app.view.ui.signup.RegisterUserViewModel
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
import fr.telrobex.login.core.data.register.web.UserRegisterApiService
import fr.telrobex.login.core.data.register.web.UserRegisterRepository
import fr.telrobex.login.core.data.register.web.UserRegisterRepositoryImpl
import fr.telrobex.login.core.data.register.web.UserRepository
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

import androidx.savedstate.SavedStateRegistryOwner

import androidx.work.WorkManager

/**
 * Constructing this factory builds nine collaborators up front, including several Retrofit
 * services and two database DAOs, even if create is never called. appProduct is read from
 * LoginManager.config on every create call, so the config must be set before the first
 * ViewModel is requested.
 */
class RegisterUserViewModelFactory(owner: SavedStateRegistryOwner, context: Context, bundle: Bundle? = null) :
  AbstractSavedStateViewModelFactory(owner, bundle) {

  private val registerRepository: UserRegisterRepository
  private val trackingRepository: TrackingRepository
  private val tokenRepository: TokenRepository
  private val eventRepository: EventRepository
  private val userRepository: UserRepository
  private val userLocalRepository: UserLocalRepositoryImpl
  private val sharedPref: SharedPreferencesManager
  private val publicIdServiceBuilder: PublicIdRepository
  private val connectRepository: ConnectRepository

  init {
    // Each Retrofit-backed repository calls getRetrofitWithCacheNotEnabled separately and
    // generates its own service implementation from it with Retrofit's create.
    registerRepository = UserRegisterRepositoryImpl(
      context.getRetrofitWithCacheNotEnabled()
        .create(UserRegisterApiService::class.java), RoomTokenTransformer(
        JWTUtils()
      )
    )
    // Login responses go through a JsonTokenTransformer, while registration and user data use
    // RoomTokenTransformer over JWTUtils. The LoginManager object itself is passed in as a
    // dependency.
    connectRepository = ConnectRepositoryImpl(
      context.getRetrofitWithCacheNotEnabled()
        .create(UserLoginApiService::class.java), JsonTokenTransformer(), LoginManager
    )
    // This SharedPreferencesManager is separate from the one stored in sharedPref, so the tracking
    // repository and the ViewModel each hold their own instance.
    trackingRepository = TrackingAppRepositoryImpl(
      AnalyticsWebService.Builder().getService(context.applicationContext),
      IndicatorBuilder(),
      SharedPreferencesManager(context), userLocalRepositoryFactory(context),
      TrackingPianoFactory.getInstance(context),
      TrackingEventTransformer(),
      PianoMapper()
    )
    // tokenRepositoryFactory gets the context as passed, not the application context.
    tokenRepository = tokenRepositoryFactory(context)
    // Both local repositories get their DAO from LoginDatabase.getInstance with the application
    // context: here the event DAO, and below the user DAO.
    eventRepository =
      LocalEventRepository(LoginDatabase.getInstance(context.applicationContext).eventDao())
    userRepository = UserRepositoryImpl(
      context.getRetrofitWithCacheNotEnabled()
        .create(UserApiService::class.java), RoomTokenTransformer(
        JWTUtils()
      )
    )
    userLocalRepository =
      UserLocalRepositoryImpl(LoginDatabase.getInstance(context.applicationContext).userDao())
    // WorkManager.getInstance needs WorkManager to be initialised for the app, or it throws. The
    // instance it returns is handed to PublicIdRepositoryFactory.
    publicIdServiceBuilder = PublicIdRepositoryFactory.getPublicIdService(WorkManager.getInstance(context))
    sharedPref = SharedPreferencesManager(context)
  }

  // The seventh constructor parameter keeps its default value
  @Suppress("UNCHECKED_CAST")
  public override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
    RegisterUserViewModel(
      registerRepository,
      trackingRepository,
      tokenRepository,
      eventRepository,
      publicIdServiceBuilder,
      connectRepository,
      userRepository = userRepository,
      userLocalRepository = userLocalRepository,
      sharedPref = sharedPref,
      appProduct = LoginManager.config.product.appProduct
    ) as T

}
