package networkrequest

import networkmodel.ContentResponse

/** The outcome of a network.NetworkClient request, on the main thread. */
interface ContentCallback {
    fun onSuccess(response: ContentResponse)
    fun onError(ex: Exception)
}
