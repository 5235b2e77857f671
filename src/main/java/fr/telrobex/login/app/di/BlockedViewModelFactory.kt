/*
 * Supplies BlockedAccountViewModel to the saved-state ViewModel machinery. A tracking repository
 * is assembled once, when the factory is constructed, and handed to every view model this factory
 * creates. The create method reads none of its key, modelClass or handle arguments. It returns a
 * BlockedAccountViewModel for any request.
 */
package fr.telrobex.login.app.di

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import fr.telrobex.login.app.view.ui.blocked.BlockedAccountViewModel
import fr.telrobex.login.core.TrackingPianoFactory
import fr.telrobex.login.core.data.transformer.PianoMapper
import fr.telrobex.login.core.di.userLocalRepositoryFactory
import fr.telrobex.login.core.sharedpreference.SharedPreferencesManager
import fr.telrobex.login.core.tracking.AnalyticsWebService
import fr.telrobex.login.core.tracking.IndicatorBuilder
import fr.telrobex.login.core.tracking.TrackingAppRepositoryImpl
import fr.telrobex.login.core.tracking.TrackingEventTransformer
import fr.telrobex.login.core.tracking.TrackingRepository

class BlockedViewModelFactory(
    owner: SavedStateRegistryOwner,
    context: Context,
    defaultArgs: Bundle? = null
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * Assembles tracking from the analytics web service, an indicator builder, shared preferences,
     * the user local repository, the Piano tracking instance and two transformers. It is built
     * eagerly and shared by all create calls.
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
     * The unchecked cast lets the concrete view model be returned as the requested T. The factory
     * therefore fits only requests for BlockedAccountViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T = BlockedAccountViewModel(trackingRepository) as T
}
