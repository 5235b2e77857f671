package networkmodel

/** A fetched page: its address, HTTP status and body. */
data class ContentResponse(val url: String, val code: Int, val body: String)
