/*
 * Supplies LoginEventViewModel instances through the AndroidX saved-state factory mechanism. The
 * constructor wires three repositories: an event repository over the login database's event DAO, a
 * token repository and a tracking repository. create then hands those same three objects to every
 * ViewModel the factory produces.
 */
package fr.telrobex.login.app.di

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import fr.telrobex.login.app.view.ui.event.LoginEventViewModel
import fr.telrobex.login.core.TrackingPianoFactory
import fr.telrobex.login.core.data.libs.room.LoginDatabase
import fr.telrobex.login.core.data.register.local.EventRepository
import fr.telrobex.login.core.data.register.local.LocalEventRepository
import fr.telrobex.login.core.data.register.local.TokenRepository
import fr.telrobex.login.core.data.transformer.PianoMapper
import fr.telrobex.login.core.di.tokenRepositoryFactory
import fr.telrobex.login.core.di.userLocalRepositoryFactory
import fr.telrobex.login.core.sharedpreference.SharedPreferencesManager
import fr.telrobex.login.core.tracking.AnalyticsWebService
import fr.telrobex.login.core.tracking.IndicatorBuilder
import fr.telrobex.login.core.tracking.TrackingAppRepositoryImpl
import fr.telrobex.login.core.tracking.TrackingEventTransformer
import fr.telrobex.login.core.tracking.TrackingRepository

import androidx.savedstate.SavedStateRegistryOwner

/**
 * owner and bundle go to the superclass, which uses them for the SavedStateHandle; context is used
 * only while the constructor builds repositories.
 */
class LoginEventViewModelFactory(owner: SavedStateRegistryOwner, context: Context, bundle: Bundle? = null) :
  AbstractSavedStateViewModelFactory(owner, bundle) {

  private val eventRepository: EventRepository
  private val trackingRepository: TrackingRepository
  private val tokenRepository: TokenRepository

  init {
    // The database lookup gets the application context, which outlives any Activity or Fragment,
    // rather than the context passed in.
    eventRepository =
      LocalEventRepository(LoginDatabase.getInstance(context.applicationContext).eventDao())
    tokenRepository = tokenRepositoryFactory(context)
    trackingRepository = TrackingAppRepositoryImpl(
      AnalyticsWebService.Builder().getService(context.applicationContext),
      IndicatorBuilder(),
      SharedPreferencesManager(context), userLocalRepositoryFactory(context),
      TrackingPianoFactory.getInstance(context),
      TrackingEventTransformer(),
      PianoMapper()
    )
  }

  /**
   * key, modelClass and handle are ignored, and a LoginEventViewModel is returned whatever T is
   * asked for; since T is erased at runtime, the cast compiles only with the unchecked warning
   * suppressed here.
   */
  @Suppress("UNCHECKED_CAST")
  public override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
    LoginEventViewModel(trackingRepository, eventRepository, tokenRepository) as T

}
