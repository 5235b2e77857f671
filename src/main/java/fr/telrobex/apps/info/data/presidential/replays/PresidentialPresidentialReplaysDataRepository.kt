/*
 * Supplies radio and TV replay lists read as JSON from remote config. The last non-empty raw JSON
 * is cached in preferences, and the cache is used when the remote list comes back empty. Each
 * fetch parses with JsonMapper and runs every item through initReplay to build full URLs. Any
 * exception ends in an empty list.
 */
package fr.telrobex.apps.info.data.presidential.replays

import parsing.JsonMapper
import remoteconfig.RemoteConfig
import storage.Preferences

class PresidentialPresidentialReplaysDataRepository(
    private val remoteConfig: RemoteConfig,
    private val prefs: Preferences
) : PresidentialReplaysRepository {
    companion object {
        /**
         * Each key names both the remote config entry and the preference that caches its last
         * non-empty JSON.
         */
        private const val KEY_PRESIDENTIAL_REPLAY_RADIO_ITEMS = "presidential_replay_radio"
        private const val KEY_PRESIDENTIAL_REPLAY_TV_ITEMS = "presidential_replay_tv"

        private const val POST_IMAGE_COVER = "https://stream.replays.example/"

        private const val POST_URL_TAXONOMY = "/stream/contents/taxo/"
        private const val PREFIX_URL_TAXONOMY = ".json/support/smartphone"
    }

    /**
     * Mutates the item in place and returns it. For example, urlComplete "abc" becomes
     * "/stream/contents/taxo/abc.json/support/smartphone", and coverImage gets the stream base
     * prepended. A second call on the same item would add the affixes again.
     */
    private fun initReplay(item: PresidentialReplayItem): PresidentialReplayItem {
        item.coverImage = POST_IMAGE_COVER + item.coverImage
        item.urlComplete = POST_URL_TAXONOMY + item.urlComplete + PREFIX_URL_TAXONOMY
        return item
    }

    override fun fetchPresidentialReplayAudio(): List<PresidentialReplayItem> {
        return try {
            val jsonItems = remoteConfig.getString(KEY_PRESIDENTIAL_REPLAY_RADIO_ITEMS)
            val items = JsonMapper.fromJson(jsonItems, Array<PresidentialReplayItem>::class.java)
                .orEmpty().toList()
                .map { initReplay(it) }

            // The cache is used when the remote list is empty, whether it parsed to an empty array
            // or to null turned empty by orEmpty.
            when (items.isEmpty()) {
                // Nothing in the remote config: fall back to the last cached list
                true -> JsonMapper.fromJson(
                    prefs.getString(KEY_PRESIDENTIAL_REPLAY_RADIO_ITEMS, "") ?: "",
                    Array<PresidentialReplayItem>::class.java
                ).asList()
                    .map { initReplay(it) }

                false -> {
                    // The raw JSON is stored before any transformation, so cached items get their
                    // URL affixes exactly once when parsed again later.
                    prefs.putString(KEY_PRESIDENTIAL_REPLAY_RADIO_ITEMS, jsonItems)
                    items
                }
            }
        } catch (e: Exception) {
            // A failure in reading, parsing or preference access is printed and yields an empty
            // list, without trying the cache.
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * Follows the audio fetch step for step, using the TV key for both remote config and cache.
     */
    override fun fetchPresidentialReplayTv(): List<PresidentialReplayItem> {
        return try {
            val jsonItems = remoteConfig.getString(KEY_PRESIDENTIAL_REPLAY_TV_ITEMS)
            val items = JsonMapper.fromJson(jsonItems, Array<PresidentialReplayItem>::class.java)
                .orEmpty().toList()
                .map { initReplay(it) }

            when (items.isEmpty()) {
                // Nothing in the remote config: fall back to the last cached list
                true -> JsonMapper.fromJson(
                    prefs.getString(KEY_PRESIDENTIAL_REPLAY_TV_ITEMS, "") ?: "",
                    Array<PresidentialReplayItem>::class.java
                ).asList()
                    .map { initReplay(it) }

                false -> {
                    prefs.putString(KEY_PRESIDENTIAL_REPLAY_TV_ITEMS, jsonItems)
                    items
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }
}
