/*
 * Holds one screen-state snapshot as a data class, so changes go through copy(). Every field has a
 * default, so LiveV2State() is a non-loading state with no publications, sticky post, topics or
 * search.
 */
package live.main

import app.live.LivePostMessage

data class LiveV2State(
    val isTablet: Boolean = false,
    val isLoading: Boolean = false,
    val isLiveArticle: Boolean = false,
    val isNewStreamReceived : Boolean = false,
    val isNewStreamAddedToTop : Boolean = false,
    val isCommentAllowed : Boolean = false,
    val hashtag: String? = null,
    val error: String? = null,
    val topics: Map<String, Boolean> = emptyMap(),
    val publications: List<LivePostMessage> = ArrayList(),
    val sticky: LivePostMessage? = null,
    val searchState: SearchState? = null

)
