/*
 * Builds MyAccountViewModel instances for a saved-state owner. Three repositories are constructed
 * once, when the factory is created. The user repository calls the user web API through a Retrofit
 * client with caching off and converts tokens with a RoomTokenTransformer backed by JWTUtils. The
 * tracking repository is assembled from the analytics service, preferences, local user data and
 * the TrackingPianoFactory instance. Each create call passes these shared instances into a new
 * ViewModel.
 */
package fr.telrobex.login.app.di

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import fr.telrobex.login.app.view.MyAccountViewModel
import fr.telrobex.login.core.TrackingPianoFactory
import fr.telrobex.login.core.data.libs.retrofit.getRetrofitWithCacheNotEnabled
import fr.telrobex.login.core.data.register.local.TokenRepository
import fr.telrobex.login.core.data.register.web.UserApiService
import fr.telrobex.login.core.data.register.web.UserRepository
import fr.telrobex.login.core.data.register.web.UserRepositoryImpl
import fr.telrobex.login.core.data.security.JWTUtils
import fr.telrobex.login.core.data.transformer.PianoMapper
import fr.telrobex.login.core.di.tokenRepositoryFactory
import fr.telrobex.login.core.di.userLocalRepositoryFactory
import fr.telrobex.login.core.sharedpreference.SharedPreferencesManager
import fr.telrobex.login.core.tracking.AnalyticsWebService
import fr.telrobex.login.core.tracking.IndicatorBuilder
import fr.telrobex.login.core.tracking.TrackingAppRepositoryImpl
import fr.telrobex.login.core.tracking.TrackingEventTransformer
import fr.telrobex.login.core.tracking.TrackingRepository
import fr.telrobex.login.core.transformer.RoomTokenTransformer

import androidx.savedstate.SavedStateRegistryOwner

class MyAccountViewModelFactory(owner: SavedStateRegistryOwner, context: Context, bundle: Bundle? = null) :
  AbstractSavedStateViewModelFactory(owner, bundle) {

  private val trackingRepository: TrackingRepository
  private val tokenRepository: TokenRepository
  private val userRepository: UserRepository

  init {
    tokenRepository = tokenRepositoryFactory(context)
    // UserApiService is a Retrofit interface, and Retrofit's create generates its implementation
    // from the client that getRetrofitWithCacheNotEnabled returns.
    userRepository = UserRepositoryImpl(
      context.getRetrofitWithCacheNotEnabled()
        .create(UserApiService::class.java), RoomTokenTransformer(
        JWTUtils()
      )
    )
    // Built the same way as in the other factories of this package, but it is a distinct instance
    // owned by this factory.
    trackingRepository = TrackingAppRepositoryImpl(
      AnalyticsWebService.Builder().getService(context.applicationContext),
      IndicatorBuilder(),
      SharedPreferencesManager(context),
      userLocalRepositoryFactory(context),
      TrackingPianoFactory.getInstance(context),
      TrackingEventTransformer(),
      PianoMapper()
    )
  }

  /**
   * The repositories go in positionally as token, user, tracking, which is not the order init
   * assigns them; key, modelClass and handle are not used.
   */
  @Suppress("UNCHECKED_CAST")
  public override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
    MyAccountViewModel(
      tokenRepository,
      userRepository,
      trackingRepository,
    ) as T
}
