/*
 * Holds the individual schema steps for the app's SQLite database: new tables, added columns, and
 * tables rebuilt by copying into a temp table and renaming it.
 */
package app.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Each step runs raw SQL through execSQL on the given database and returns nothing.
 */
internal object DatabaseMigrations {

    fun recreateMunicipalityTable(database: SupportSQLiteDatabase) {
        // Clears any existing temp table so the copy below starts empty and the later rename does
        // not clash.
        database.execSQL("DROP TABLE IF EXISTS municipal_table_tmp")
        database.execSQL("CREATE TABLE IF NOT EXISTS `municipal_table_tmp` (level TEXT NOT NULL, postal TEXT, name TEXT NOT NULL, insee TEXT NOT NULL PRIMARY KEY, slug TEXT, norm TEXT NOT NULL, pInsee TEXT NOT NULL, pSlug TEXT NOT NULL, rSlug TEXT NOT NULL)")
        // Makes sure municipality exists so the following SELECT does not fail; if the table is
        // created here, the copy moves no rows.
        database.execSQL("CREATE TABLE IF NOT EXISTS `municipality` (level TEXT NOT NULL, postal TEXT, name TEXT NOT NULL, insee TEXT NOT NULL PRIMARY KEY, slug TEXT, norm TEXT NOT NULL, pInsee TEXT NOT NULL, pSlug TEXT NOT NULL, rSlug TEXT NOT NULL)")
        // SELECT * copies by column position, so the old table must have the same nine columns in
        // the same order as the temp table.
        database.execSQL("INSERT INTO municipal_table_tmp SELECT * FROM municipality")
        database.execSQL("DROP TABLE IF EXISTS municipality")
        // Renaming after the drop leaves the new definition under the original name.
        database.execSQL("ALTER TABLE municipal_table_tmp RENAME TO municipality")
    }

    fun addNotificationTopicsDescriptionColumn(database: SupportSQLiteDatabase) {
        // The added column is nullable with no default, so existing rows read NULL.
        database.execSQL("ALTER TABLE notification_topics ADD COLUMN description TEXT")
    }

    fun addBookmarkDateColumn(database: SupportSQLiteDatabase) {
        // Existing rows get date 0, and the column stays nullable.
        database.execSQL("ALTER TABLE bookmark ADD COLUMN date INTEGER DEFAULT 0 ")
    }

    fun addBookmarkIsReadColumn(database: SupportSQLiteDatabase) {
        // SQLite accepts an added NOT NULL column only when it has a default, which also fills
        // existing rows with 0.
        database.execSQL("ALTER TABLE bookmark ADD COLUMN isRead INTEGER DEFAULT 0 NOT NULL")
    }

    fun recreateBookmarkTable(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE IF EXISTS bookmark_table_tmp")
        database.execSQL("CREATE TABLE IF NOT EXISTS `bookmark_table_tmp` (contentId INTEGER NOT NULL PRIMARY KEY, timeStamp INTEGER NOT NULL, title TEXT, thumbnailPath TEXT, contentType TEXT NOT NULL, detailUrl TEXT NOT NULL, isInternal INTEGER DEFAULT 0 NOT NULL)")
        // This is the same positional copy, so bookmark must match these seven columns in count
        // and order.
        database.execSQL("INSERT INTO bookmark_table_tmp SELECT * FROM bookmark")
        database.execSQL("DROP TABLE IF EXISTS bookmark")
        database.execSQL("ALTER TABLE bookmark_table_tmp RENAME TO bookmark")
    }

    fun createWidgetContentTable(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `widget_content` (id INTEGER NOT NULL PRIMARY KEY,contentId INTEGER NOT NULL,title TEXT NOT NULL,description TEXT NOT NULL,pictureUrl TEXT,url TEXT NOT NULL,internalLink INTEGER DEFAULT 0 NOT NULL,secondScreen INTEGER DEFAULT 0 NOT NULL,type TEXT NOT NULL)")
    }

    fun createReadContentTable(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `read_content` (contentId INTEGER NOT NULL PRIMARY KEY,timeStamp INTEGER NOT NULL)")
    }

    fun createProgramTable(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `program` (id INTEGER NOT NULL PRIMARY KEY,timestamp INTEGER DEFAULT 0  ,slug TEXT ,name TEXT ,type TEXT ,streamUri TEXT ,url TEXT NOT NULL)")
        // A unique index on the nullable streamUri still allows many NULL rows, because SQLite
        // treats NULLs as distinct.
        database.execSQL("CREATE UNIQUE INDEX index_program_streamUri ON `program` (streamUri )")
    }

    fun createNotificationTopicsTable(database: SupportSQLiteDatabase) {
        // activated defaults to 1, so topics inserted without a value are stored as enabled.
        database.execSQL("CREATE TABLE IF NOT EXISTS `notification_topics` (tag TEXT NOT NULL PRIMARY KEY,label TEXT NOT NULL,vocal TEXT NOT NULL,activated INTEGER NOT NULL DEFAULT(1))")
    }

    fun createNotificationSportTopicsTable(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `notification_sport_topics` (tag TEXT NOT NULL PRIMARY KEY,label TEXT NOT NULL,vocal TEXT NOT NULL,activated INTEGER NOT NULL DEFAULT(1))")
    }

    fun createReactionTable(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `reaction` (publicationId TEXT NOT NULL PRIMARY KEY,isInstructive INTEGER NOT NULL)")
    }

    fun createHistoryContentTable(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `history_content` (contentId INTEGER NOT NULL PRIMARY KEY,date INTEGER DEFAULT 0 ,timeStamp INTEGER DEFAULT 0  ,detail_url TEXT NOT NULL,thumbnail_path TEXT ,is_internal INTEGER NOT NULL,title TEXT ,content_type TEXT NOT NULL,is_bookmarked INTEGER NOT NULL)")
    }
}
