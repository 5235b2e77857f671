package player.provider

import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat

import app.automotive.MediaItem2
import app.browse.model.MediaMetadataMapper
import app.browse.model.PlayableItem
import app.browse.model.ProviderItem
import app.items.ItemRepository
import app.logging.RfPlayerLogger
import app.logging.TagHelper
import app.path.BrowsingPaths
import app.util5.itemUuid

import com.talviren.player.provider.exception.ItemNotPresentInCurrentQueueException

import coroutine.CoroutineDispatchers
import coroutine.PlayerCoroutineScope

import app.media.QueueProvider
import search.SearchQuery
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import queue.Queue
import app.mediasession.BaseCustomActionProvider
import browser.BrowserItemProvider

/**
 * Provider for media items: loads them through [loadItems] and stores them in the items repository.
 */
abstract class MediaProvider constructor(
    val itemsRepository: ItemRepository,
    val browserItemProvider: BrowserItemProvider,
    val customActionProvider: BaseCustomActionProvider,
    val queueProvider: QueueProvider
) {

    private val mapper = MediaMetadataMapper()

    private val mediaProviderListeners = mutableListOf< (Boolean, String?) -> Unit>()

    @Suppress("PropertyName")
    var logger = RfPlayerLogger(false, false)

    /**
     * Coroutine errors are only logged; logger is read when the error occurs, so reassigning it
     * takes effect.
     */
    private val scope = CoroutineDispatchers.run {
        PlayerCoroutineScope(unconfinedDispatcher = unconfined, mainDispatcher = main, io = io).apply {
            onError = { exception -> logger.error(TAG, "Coroutine error handled $exception") }
        }
    }

    @Volatile
    private var loadingJob: CompletableDeferred<Unit>? = CompletableDeferred()

    @Volatile
    private var state: Int = STATE_NON_INITIALIZED

    private val searchUri = "rfplayer://player.search.rf/"

    abstract suspend fun loadItems(): List<PlayableItem>


    open suspend fun prepareFromDescription(description: MediaDescriptionCompat) {
    }

    /**
     * One provider item per playable item, stored in a single call.
     */
    internal fun storeItems(playableItems: List<PlayableItem>) {
        val child = mutableListOf<ProviderItem>()
        playableItems.forEach {
            child.add(mapper.createItem(it))
        }
        itemsRepository.replaceAll(child)
    }

    open fun cancelCoroutines() {
        scope.cancel()
    }

    /**
     * Duplicates are ignored. Lambdas compare by reference, so remove needs the same instance that
     * was added.
     */
    fun addMediaProviderListener(mediaProviderListener: ((Boolean, String?) -> Unit)) {
        synchronized(mediaProviderListeners) {
            if (mediaProviderListeners.contains(mediaProviderListener)) return
            mediaProviderListeners.add(mediaProviderListener)
        }
    }

    fun removeMediaProviderListener(mediaProviderListener: (Boolean, String?) -> Unit) {
        synchronized(mediaProviderListeners) {
            if (!mediaProviderListeners.contains(mediaProviderListener)) return
            mediaProviderListeners.remove(mediaProviderListener)
        }
    }

    /**
     * The timer is independent of the join: the job is cancelled 1000 ms after this call whether
     * or not loading finished first. A null loadingJob makes the join return at once.
     */
    suspend fun awaitUntilDataAreLoaded(job: Job?) {
        scope.launchOnIo {
            delay(1000)
            logger.debug(TAG, "awaitUntilDataAreLoaded - job canceled")
            job?.cancel()
        }
        logger.debug(TAG, "deferredUntilDataAreLoaded join")
        loadingJob?.join()
    }
    /**
     * Initializes the catalog and notifies the listeners with the result.
     *
     * @param searchQuery: Search text passed to the listeners
     */
    suspend fun invalidate(searchQuery: String? = null, listener: ((Boolean, String?) -> Unit)? = { _, _ -> }) {
        val isInitialized = initializeCatalog()
        logger.debug(TAG, "callbacks - ${mediaProviderListeners.size}")
        // Listeners run while the list is locked, so a listener must not add or remove listeners
        // from inside its callback or the iteration fails.
        synchronized(mediaProviderListeners) {
            mediaProviderListeners.forEach {
                it.invoke(isInitialized, searchQuery)
            }
        }
        // The per-call listener runs after every registered one; a null listener is skipped.
        listener?.invoke(isInitialized, searchQuery)
    }

    fun getCustomActions(data: MediaItem2): List<PlaybackStateCompat.CustomAction> {
        return customActionProvider.getCustomActions(data)
    }

    /**
     * Return the default [Queue] to play
     */

    fun getDefaultPlayingQueue(): Queue {
        logger.debug(TAG, "getDefaultPlayingQueue")
        // extractParent on null gives an empty string, so the default queue browses the empty id.
        val path = null.extractParent()
        return queueProvider.buildQueue(
            parentMediaBrowserId = path,
            items = browserItemProvider.browse(path, true, null)
        )
    }

    /**
     * Return the queue to play with related to mediaBrowserId
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(ItemNotPresentInCurrentQueueException::class)
    fun getPlayingQueue(mediaBrowserId: String): Queue {
        logger.debug(TAG, "getPlayingQueue - mediaBrowserId: $mediaBrowserId")
        val path = mediaBrowserId.extractParent()
        val queueSection = queueProvider.buildQueue(
            parentMediaBrowserId = path,
            items = browserItemProvider.browse(path, true, null)
        )
        // An empty section is rejected before the membership check, so the two failures carry
        // different messages.
        if (queueSection.items.isEmpty()) {
            throw ItemNotPresentInCurrentQueueException("Playing queue is empty, no valid found for mediaBrowserId: $mediaBrowserId", queueSection)
        }

        // check that the media browser id is still part of the queue
        val mediaItemUuid = mediaBrowserId.replace(path, "")
        // Returns at the first matching item; if none match, the loop falls through to the throw.
        queueSection.items.forEach {
            if (it.extraMediaId == mediaItemUuid) {
                return queueSection
            }
        }
        throw ItemNotPresentInCurrentQueueException("Playing queue does not contains anymore mediaBrowserId: $mediaBrowserId", queueSection)
    }

    /**
     * Main play from search method, does nothing by default.
     */
    open suspend fun playFromSearch(query: String?) {
    }

    open suspend fun prepareFromMediaId(description: MediaDescriptionCompat, extras: Int) {
    }

    // Forwards a custom action to the custom action provider
    fun sendCustomAction(action: String, mediaId: String?, parentId: String?, extras: Bundle?) {
        customActionProvider.onCustomAction(action, mediaId, parentId, extras)
    }

    /**
     * Get a result when we have to play from search process or get play queue
     */
    fun getPlayingQueueFromSearch(query: String?, extras: Bundle?): Queue {
        logger.debug(TAG, "getPlayingQueueFromSearch - query: $query - queryParams: $extras")
        // Search queues always use searchUri both as section id and as browse root.
        return queueProvider.buildQueue(
            parentMediaBrowserId = searchUri,
            items = browserItemProvider.browse(
                id = searchUri,
                playlist = true,
                searchQuery = SearchQuery(query, extras)
            )
        )
    }

    /**
     * Update the album art of a media metadata using the [MediaDescriptionCompat]
     */
    fun updateMediaMetadataAlbumArt(mediaDescription: MediaDescriptionCompat?, albumArt: Bitmap?): MediaMetadataCompat? {
        logger.verbose(TAG, "updateMediaMetadataAlbumArt(mediaDescription=$mediaDescription, albumArt=$albumArt)")
        // Returns null both for a null description and for a uuid missing from the repository; in
        // the second case no album art is set.
        if (mediaDescription == null) return null
        val uuid = mediaDescription.itemUuid
        val providerItem = itemsRepository.get(uuid)
        providerItem?.setAlbumArt(albumArt)
        return providerItem?.mediaMetadata
    }

    /**
     * Convert a [MediaDescriptionCompat] to [MediaMetadataCompat]
     */
    @Throws(IllegalArgumentException::class)
    fun getMediaMetadata(mediaDescription: MediaDescriptionCompat?): MediaMetadataCompat {
        logger.verbose(TAG, "getMediaMetadata(mediaDescription=$mediaDescription)")
        // Throws IllegalArgumentException when the description is null, its uuid is null, or the
        // repository has no item for it.
        val mediaItemUuid = requireNotNull(mediaDescription?.itemUuid) { "extractItemUuid() return null uuid for MediaDescriptionCompat: $mediaDescription" }
        val providerItem = requireNotNull(itemsRepository.get(mediaItemUuid)) { "ItemsRepository.get() returns null for mediaItemUuid : $mediaItemUuid" }
        return providerItem.mediaMetadata
    }

    /**
     * Compare the parents of two MediaId coming from [MediaDescriptionCompat]
     *
     * @param mediaId1: MediaId 1
     * @param mediaId2: MediaId 2
     *
     * @return if the parent of mediaId1 is the same than the parent of mediaId2
     */
    fun isSameItemUuid(mediaId1: String?, mediaId2: String?) = (mediaId1 != null && mediaId2 != null) && mediaId1.extractParent() == mediaId2.extractParent()

    /**
     * Provide the proper root from the parent id
     *
     * @return root uri matching [parentId]
     */
    fun getRootUri(parentId: Int): String {
        // Only 0 to 4 have their own root; any other value maps to the empty root.
        return when (parentId) {
            0 -> "rfplayer://"
            1 -> "rfplayer://player.flat.rf/"
            2 -> "rfplayer://player.tree.rf/"
            3 -> "rfplayer://player.car.auto.rf/"
            4 -> "rfplayer://player.car.automotive.rf/"
            else -> "rfplayer://player.empty.rf/"
        }
    }

    /**
     * Provide the media id parent
     *
     * @return an empty string when the media id is null
     */
     private fun String?.extractParent(): String = if (this == null) {
        ""
    } else {
        BrowsingPaths.parentPath(this)
    }

    /**
     * Validate the description to be played or not
     */
    fun validateDescription(mediaDescription: MediaDescriptionCompat) {
        // Implement a description validation to check if the selected item is valid or not
        // ex: check restriction, check parent consistency, check item content
    }

    /**
     * Returns a list of media items browsed from [parentId]
     */
    fun loadMediaItems(parentId: String?, searchQuery: SearchQuery?): List<MediaBrowserCompat.MediaItem> {
        return browserItemProvider.browse(parentId, false, searchQuery)
    }

    /**
     * Any Exception from loadItems or storeItems is logged and gives false, and the state falls
     * back to NON_INITIALIZED so a later onLoadChildren or invalidate loads again.
     */
    suspend fun initializeCatalog(): Boolean {
        setState(STATE_INITIALIZING)
        var isInitialized = false
        try {
            storeItems(loadItems())
            isInitialized = true
        } catch (exception: Exception) {
            logger.warningWithThrowable(
                "StandardMediaProvider",
                exception,
                "Error when retreiving media: "
            )
        }
        setState(if (isInitialized) STATE_INITIALIZED else STATE_NON_INITIALIZED)
        loadingJob?.complete(Unit)
        return isInitialized
    }

    /**
     * While another load is still running the state is INITIALIZING, so isReady is false and this
     * call starts a second load. On failure it returns an empty list.
     */
    suspend fun onLoadChildren(parentId: String?, searchQuery: SearchQuery?): List<MediaBrowserCompat.MediaItem> {
        // Retrieving media for first access
        return if (isReady()) {
            loadMediaItems(parentId = parentId, searchQuery = searchQuery)
        } else {
            val isInitialized = initializeCatalog()
            // Listeners get a null search query here, unlike invalidate, which passes its own.
            synchronized(mediaProviderListeners) {
                mediaProviderListeners.forEach {
                    it.invoke(isInitialized, null)
                }
            }
            if (isInitialized) {
                loadMediaItems(parentId = parentId, searchQuery = searchQuery)
            } else {
                logger.warning(TAG, "MusicProvider retrieve media after load children failed.")
                emptyList()
            }
        }
    }

    /**
     * state is written and read under this instance's lock.
     */
    @Synchronized
    fun setState(newState: Int) {
        state = newState
    }

    @Synchronized
    fun isReady(): Boolean = state == STATE_INITIALIZED
    companion object {
        val TAG = TagHelper.tagFor(MediaProvider::class.java)
        private const val STATE_NON_INITIALIZED = 0
        private const val STATE_INITIALIZING = 1
        private const val STATE_INITIALIZED = 2
    }
}
