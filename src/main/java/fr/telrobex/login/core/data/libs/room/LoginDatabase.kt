/*
 * Room database holding users, tokens and event display state, with EventStateConverter mapping
 * EventState columns. getInstance hands out one process-wide instance, built on first access from
 * the given context; the DAO accessors are implemented by Room's generated code.
 */
package fr.telrobex.login.core.data.libs.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import fr.telrobex.login.core.data.event.EventDisplayState
import fr.telrobex.login.core.data.libs.room.converter.EventStateConverter
import fr.telrobex.login.core.data.libs.room.dao.EventDao
import fr.telrobex.login.core.data.libs.room.dao.TokenDao
import fr.telrobex.login.core.data.libs.room.dao.UserDao
import fr.telrobex.login.core.data.model.MIGRATION_17_18
import fr.telrobex.login.core.data.model.MIGRATION_18_20
import fr.telrobex.login.core.data.model.RoomToken
import fr.telrobex.login.core.data.model.User

/**
 * At version 20, migrations cover 17 to 18 and 18 to 20; an upgrade from any other version drops
 * and recreates the tables through fallbackToDestructiveMigration, losing stored data.
 */
@Database(entities = [User::class, RoomToken::class, EventDisplayState::class], version = 20, exportSchema = false)
@TypeConverters(EventStateConverter::class)
internal abstract class LoginDatabase: RoomDatabase() {

    abstract fun eventDao(): EventDao
    abstract fun tokenDao(): TokenDao
    abstract fun userDao(): UserDao

    companion object {

        private const val DATABASE_NAME = "france-tv.db"

        /**
         * Volatile makes an instance written inside the lock visible to the unlocked first read in
         * getInstance on other threads.
         */
        @Volatile
        private var instance: LoginDatabase? = null

        private fun buildDatabase(context: Context): LoginDatabase {
            return Room.databaseBuilder(context, LoginDatabase::class.java,
                DATABASE_NAME)
                .addMigrations(MIGRATION_17_18)
                .addMigrations(MIGRATION_18_20)
                .fallbackToDestructiveMigration()
                .build()
        }

        // Builds the database on first access and reuses it afterwards
        @JvmStatic
        fun getInstance(context: Context): LoginDatabase {
            // Double-checked locking: the first read skips the lock once built, and the recheck
            // inside the lock stops two racing threads from each building a database.
            var database = instance
            if (database == null) {
                database = synchronized(this) {
                    instance ?: buildDatabase(context).also { instance = it }
                }
            }
            return database
        }
    }
}
