/*
 * Builds ResetPasswordViewModel instances for the reset-password fragment steps. The constructor
 * creates a reset-password repository over a Retrofit service with caching off, plus a tracking
 * repository. Every create call hands these same two objects to a new ViewModel.
 */
package fr.telrobex.login.app.di

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import fr.telrobex.login.app.view.ui.reset.ResetPasswordViewModel
import fr.telrobex.login.core.TrackingPianoFactory
import fr.telrobex.login.core.data.libs.retrofit.getRetrofitWithCacheNotEnabled
import fr.telrobex.login.core.data.register.web.ResetPasswordApiService
import fr.telrobex.login.core.data.register.web.ResetPasswordRepository
import fr.telrobex.login.core.data.register.web.ResetPasswordRepositoryImpl
import fr.telrobex.login.core.data.transformer.PianoMapper
import fr.telrobex.login.core.di.userLocalRepositoryFactory
import fr.telrobex.login.core.sharedpreference.SharedPreferencesManager
import fr.telrobex.login.core.tracking.AnalyticsWebService
import fr.telrobex.login.core.tracking.IndicatorBuilder
import fr.telrobex.login.core.tracking.TrackingAppRepositoryImpl
import fr.telrobex.login.core.tracking.TrackingEventTransformer
import fr.telrobex.login.core.tracking.TrackingRepository

import androidx.savedstate.SavedStateRegistryOwner

/**
 * Each call to the fragment extension functions makes a new factory, and with it a new pair of
 * repositories.
 */
class ResetPasswordViewModelFactory(owner: SavedStateRegistryOwner, context: Context, bundle: Bundle? = null) :
  AbstractSavedStateViewModelFactory(owner, bundle) {

  private val repository: ResetPasswordRepository
  private val trackingRepository: TrackingRepository

  init {
    // ResetPasswordRepositoryImpl gets only the generated API service; unlike the register and
    // account repositories, it takes no token transformer.
    repository = ResetPasswordRepositoryImpl(
      context.getRetrofitWithCacheNotEnabled()
        .create(ResetPasswordApiService::class.java)
    )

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
   * Arguments go in the order tracking, then repository; key, modelClass and handle are not
   * consulted.
   */
  @Suppress("UNCHECKED_CAST")
  public override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
    ResetPasswordViewModel(trackingRepository, repository) as T
}
