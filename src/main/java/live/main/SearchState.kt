/*
 * Closed set of search outcomes: four data-less states, plus Result carrying a list of messages.
 */
package live.main

import app.live.LivePostMessage

sealed class SearchState{
    object IdleState: SearchState()
    object LoadingState: SearchState()
    object EmptyState: SearchState()
    object ErrorState: SearchState()
    data class Result(val data: List<LivePostMessage>): SearchState()
}
