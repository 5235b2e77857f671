/*
 * Deletes the app's cache when a broadcast arrives, walking the tree depth-first so each directory
 * is emptied before it is removed.
 */
package fr.telrobex.apps.info.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.io.File

/** Free cache */
class AlarmDeleteCacheReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        clearCache(context)
    }

    fun clearCache(context: Context) {
        try {
            // The cache directory itself is deleted too, not only its contents, and any exception
            // is swallowed so the broadcast never fails.
            deleteRecursively(context.cacheDir)
        } catch (ignored: Exception) {
        }
    }


    /**
     * Returns true only when the whole subtree was deleted; the first child that fails stops the
     * walk and leaves the rest in place, and a null or missing path yields false.
     */
    fun deleteRecursively(dir: File?): Boolean {
        if (dir != null && dir.isDirectory) {
            val children = dir.list()
            for (child in children) {
                val success = deleteRecursively(File(dir, child))
                if (!success) {
                    return false
                }
            }
            return dir.delete()
        } else return dir != null && dir.isFile && dir.delete()

    }

}
