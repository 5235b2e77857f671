// Stand-in for the eStat streaming measurement SDK's core (not served by the registry): only the
// members that its streaming tag in src/main/java (app/tagger, app/tracking/session, ...) calls.
package app.common

import app.ContextProvider

/** The tag's resources, read through the application context. */
object AppResources {
    fun getContext() = ContextProvider.context

    fun getString(id: Int) = getContext().getString(id)

    fun getInteger(id: Int) = getContext().resources.getInteger(id)
}
