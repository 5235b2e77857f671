/*
 * Holds Room schema migrations for the user and token tables, plus helpers on the database and on
 * User, compiled for Java callers into a class named UserKt. MIGRATION_17_18 adds three nullable
 * columns, and MIGRATION_18_20 asks existsColumnInTable whether the token table still needs to be
 * rebuilt without its mail column. getPublicIdFormatted turns an empty or absent publicId into
 * null.
 */
@file:JvmName("UserKt")

package fr.telrobex.login.core.data.model

import android.database.Cursor
import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_17_18: Migration = object : Migration(17, 18) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The new columns are nullable TEXT, so rows that already exist stay valid.
        database.execSQL("ALTER TABLE user ADD COLUMN username TEXT DEFAULT''")
        database.execSQL("ALTER TABLE user ADD COLUMN birthDay TEXT DEFAULT''")
        database.execSQL("ALTER TABLE user ADD COLUMN birthMonth TEXT DEFAULT''")
    }
}

/**
 * This goes from 18 straight to 20, and it leaves a database unchanged when its token table has no
 * mail column.
 */
val MIGRATION_18_20: Migration = object : Migration(18, 20) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Rebuild the token table only when it still has the old "mail" column
        if (database.existsColumnInTable("token", "mail")) {
            // Every token column except mail is declared here.
            database.execSQL("CREATE TABLE token2 (id INTEGER NOT NULL, access_token TEXT NOT NULL, refresh_token TEXT NOT NULL, expire_in TEXT NOT NULL,type_token TEXT NOT NULL,access_tokenFormatted TEXT NOT NULL,userId TEXT NOT NULL,accessExpiration TEXT NOT NULL,publicId TEXT, PRIMARY KEY(id))")
            // Because the SELECT names the same columns, mail's data is left behind while all
            // other values are copied.
            database.execSQL("INSERT INTO token2 (id, access_token, refresh_token, expire_in, type_token, access_tokenFormatted, userId, accessExpiration, publicId) SELECT id, access_token, refresh_token, expire_in, type_token, access_tokenFormatted, userId, accessExpiration, publicId FROM token")
            database.execSQL("DROP TABLE token")
            // The rename works only because the old token table was dropped first, freeing the
            // name.
            database.execSQL("ALTER TABLE token2 RENAME TO token")
        }
    }
}

/**
 * Any failure, such as a missing table, returns false, so the migration then skips the rebuild.
 */
fun SupportSQLiteDatabase.existsColumnInTable(inTable: String, columnToCheck: String): Boolean {
    var cursor: Cursor? = null
    return try {
        // LIMIT 0 fetches no rows, only the columns
        cursor = query("SELECT * FROM $inTable LIMIT 0")
        // getColumnIndex gives us the index (0 to ...) of the column => -1 if it doesn't exist
        cursor.getColumnIndex(columnToCheck) != -1
    } catch (e: Exception) {
        Log.d(
            "migration",
            "When checking whether a column $columnToCheck exists in the table $inTable, " +
                    "an error occurred: ${e.message}"
        )
        false
    } finally {
        // cursor stays null if query threw, hence the safe call.
        cursor?.close()
    }
}

/**
 * An empty publicId counts as absent, so callers need only one null check.
 */
fun User?.getPublicIdFormatted(): String? {
    return if (this != null && publicId != null && publicId!!.isNotEmpty()) {
        publicId
    } else {
        null
    }
}
