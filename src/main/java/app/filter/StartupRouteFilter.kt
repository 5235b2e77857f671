/*
 * Route filter that, while enabled, rejects /error routes and switches itself off at the first
 * startup route. Every other route, and null, defers to the base filter.
 */
package app.filter

import app.route.RouteItem

class StartupRouteFilter : BaseRouteFilter() {

    companion object {
        private val startupPaths = listOf("/init", "/start", "/offlineEvents")
    }

    override fun filter(item: RouteItem?): Boolean {
        if (enabled && item != null) {
            when {
                // route corresponding to the startup
                startupPaths.contains(item.path) -> {
                    // Once disabled, later /error routes are no longer rejected here; the startup
                    // route itself still goes on to super.filter.
                    enabled = false // stop this filter
                }

                "/error" == item.path -> {
                    return false
                }
            }
        }
        return super.filter(item)
    }

    override fun onFiltered(item: RouteItem?) {
        // no-op
    }
}
