/*
 * Collects custom playback actions for a media item from a list of listeners and tags each action
 * with the item's uuid. On a custom-action callback it looks the item up by that uuid and passes
 * the event to every listener. Both directions go through ItemRepository, so an item missing there
 * yields no actions and no dispatch.
 */
package app.mediasession

import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import app.automotive.MediaItem2
import app.items.ItemRepository
import app.util5.itemUuid

internal class ItemCustomActionProvider(val itemsRepository: ItemRepository) : BaseCustomActionProvider() {

    override fun getCustomActions(data: MediaItem2): List<PlaybackStateCompat.CustomAction> {
        val currentItem = itemsRepository[data.description.itemUuid] ?: return emptyList()
        val customActions = ArrayList<PlaybackStateCompat.CustomAction>()
        for (listener in customActionListeners) {
            for (action in listener.getCustomActions(currentItem.playableItem, data)) {
                // Tag the action with the item uuid so onCustomAction can find the item again
                val extras: Bundle = action.extras ?: Bundle()
                extras.putString(KEY_ITEM_UUID, currentItem.playableItem.uuid)
                // If action.extras was non-null, it was updated in place and the action is kept. A
                // null extras gets a rebuilt action carrying the new Bundle.
                customActions.add(
                    if (action.extras === extras) action
                    else PlaybackStateCompat.CustomAction.Builder(action.action, action.name, action.icon)
                        .setExtras(extras).build()
                )
            }
        }
        return customActions
    }

    private val customActionListeners = ArrayList<CustomActionListener>()

    override fun onCustomAction(action: String, extras: String?, data: String?, bundle: Bundle?) {
        bundle ?: return

        // Actions that did not pass through getCustomActions lack the uuid key and are ignored.
        if (!bundle.containsKey(KEY_ITEM_UUID)) return

        val currentItem = itemsRepository[bundle.getString(KEY_ITEM_UUID)] ?: return

        for (listener in customActionListeners) {
            listener.onCustomAction(action, extras, data, bundle, currentItem.playableItem)
        }
    }

    companion object {
        const val KEY_ITEM_UUID = "standard.playback.custom.action.extra.item.uuid"
    }
}
