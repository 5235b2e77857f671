/*
 * Exercises the Room database built by DataModule through its bookmark DAO: insert, list, lookup
 * and delete, plus an upgrade from a hand-built version 1 file. The db field is created with each
 * test instance and closed after each test. So the migration test has to write its old-schema file
 * before the DAO's first query opens the database.
 */
package fr.telrobex.apps.info.data.internal.database

import app.di2.DataModule
import fr.telrobex.info.data.model.bookmark.Bookmark
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The local store, built as DataModule builds it. */
@RunWith(RobolectricTestRunner::class)
class FTVIDatabaseTest {
    private val db = DataModule().provideDatabase(RuntimeEnvironment.getApplication())

    @After
    fun close() = db.close()

    @Test
    fun storesReadsAndRemovesABookmark() = runBlocking(Dispatchers.IO) {
        val dao = DataModule().provideBookmarkDao(db)
        val bookmark = Bookmark(1004, 20L, "Film festival opens", null, "article",
            "/stream/contents/1004.json", true, false, 1765014400L)

        dao.insertBookmark(bookmark)
        dao.insertBookmark(bookmark.copy(contentId = 1005, timeStamp = 30L))

        // Bookmarks are listed newest timestamp first: 1005 with timestamp 30 comes before 1004
        // with 20.
        assertEquals(listOf(1005, 1004), dao.getBookmarks().map { it.contentId })
        // The row reads back equal to the inserted one, so every field survives the round trip,
        // down to the last timestamp.
        assertEquals(bookmark, dao.getBookmarks()[1])
        assertTrue(dao.isBookmarked(1004))

        dao.deleteBookmark(bookmark)
        assertFalse(dao.isBookmarked(1004))
    }

    @Test
    fun migratesAVersion1StoreUpToVersion13KeepingItsBookmarks() = runBlocking(Dispatchers.IO) {
        RuntimeEnvironment.getApplication().openOrCreateDatabase("FTVIDatabase", 0, null).use {
            // Writes a version 1 schema by hand, under the database's file name, with seven
            // columns and none for the Bookmark's last two fields.
            it.execSQL("CREATE TABLE bookmark (contentId INTEGER NOT NULL PRIMARY KEY, timeStamp INTEGER NOT NULL, title TEXT, thumbnailPath TEXT, contentType TEXT NOT NULL, detailUrl TEXT NOT NULL, isInternal INTEGER DEFAULT 0 NOT NULL)")
            it.execSQL("INSERT INTO bookmark VALUES (?, ?, ?, ?, ?, ?, ?)", arrayOf(1004, 20, "Film festival opens", null, "article", "/stream/contents/1004.json", 1))
            it.version = 1
        }

        val bookmarks = DataModule().provideBookmarkDao(db).getBookmarks()

        // The two fields that the upgrade adds read back as false and 0L.
        assertEquals(listOf(Bookmark(1004, 20L, "Film festival opens", null, "article", "/stream/contents/1004.json", true, false, 0L)), bookmarks)
        // The file now reports version 13, so every step from version 1 up has run.
        assertEquals(13, db.openHelper.readableDatabase.version)
    }
}
