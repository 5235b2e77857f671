/*
 * Builds the app's Room database with an ordered chain of schema migrations and hands out each DAO
 * as a property of that database. It also sets up the shared Firebase Remote Config instance with
 * bundled defaults. Every DAO provider takes the database as an argument, so callers create it
 * once through provideDatabase and pass that same object to each provider. Calling provideDatabase
 * twice yields two separate database objects over the same file. The migration objects live in the
 * companion object, so they are built once per process and reused by every build.
 */
package app.di2

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.data.local.BookmarkDao
import app.data.local.HistoryDao
import app.data.local.ReadContentDao
import app.database.migration.DatabaseMigrations
import notification.NotificationDao
import app.reaction.ReactionDao
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.data.internal.database.FTVIDatabase
import fr.telrobex.apps.info.data.widget.dao.WidgetContentDao

class DataModule {

    fun provideBookmarkDao(db: FTVIDatabase): BookmarkDao = db.bookmarkDao

    /**
     * Room picks migrations by their start and end versions and runs them in order. For example, a
     * device on version 9 runs 9→10, 10→11, 11→12 and 12→13 before the database opens. If no chain
     * of the listed migrations reaches the current schema version from the stored one,
     * fallbackToDestructiveMigration makes Room drop and recreate the tables instead of failing,
     * and every stored row is lost.
     */
    fun provideDatabase(context: Context): FTVIDatabase =
        Room.databaseBuilder(context, FTVIDatabase::class.java, "FTVIDatabase")
            .addMigrations(
                migration1To2,
                migration2To3,
                migration3To4,
                migration4To5,
                migration5To6,
                migration6To7,
                migration7To8,
                migration8To9,
                migration9To10,
                migration10To11,
                migration11To12,
                migration12To13
            )
            .fallbackToDestructiveMigration()
            .build()

    fun provideHistoryDao(db: FTVIDatabase): HistoryDao = db.historyDao


    fun provideReactionDao(db: FTVIDatabase): ReactionDao = db.reactionDao

    fun provideNotificationDao(db: FTVIDatabase): NotificationDao = db.notificationDao

    fun provideReadContentDao(db: FTVIDatabase): ReadContentDao = db.readContentDao

    fun provideRemoteConfig(): FirebaseRemoteConfig {
        // The settings object is built with no options, so Remote Config keeps its own default
        // fetch settings.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .build()
        val value = FirebaseRemoteConfig.getInstance()
        // Both setters return tasks that are not awaited here, so the instance is returned before
        // the settings and the remote_config_defaults values are sure to be applied.
        value.setConfigSettingsAsync(configSettings)
        value.setDefaultsAsync(R.xml.remote_config_defaults)
        return value
    }

    fun provideWidgetContentDao(db: FTVIDatabase): WidgetContentDao =
        db.widgetContentDao

    companion object {
        /**
         * Each migration covers exactly one version step and only delegates to DatabaseMigrations.
         * A new schema version therefore needs a new object here and its name added to the
         * addMigrations list in provideDatabase.
         */
        private val migration1To2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                DatabaseMigrations.recreateBookmarkTable(database)
            }
        }

        private val migration2To3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                DatabaseMigrations.recreateBookmarkTable(database)
            }
        }

        private val migration3To4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                DatabaseMigrations.recreateMunicipalityTable(database)
            }
        }

        private val migration4To5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                DatabaseMigrations.recreateBookmarkTable(database)
            }
        }

        private val migration5To6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                DatabaseMigrations.createWidgetContentTable(database)
            }
        }

        private val migration6To7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                DatabaseMigrations.createNotificationTopicsTable(database)
            }
        }

        /**
         * Both changes share one version bump, so both must complete for a database to reach
         * version 8.
         */
        private val migration7To8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                DatabaseMigrations.createReadContentTable(database)
                DatabaseMigrations.addBookmarkIsReadColumn(database)
            }
        }

        private val migration8To9 = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                DatabaseMigrations.createHistoryContentTable(database)
                DatabaseMigrations.addBookmarkDateColumn(database)
            }
        }

        private val migration9To10 = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                DatabaseMigrations.createProgramTable(database)
            }
        }

        private val migration10To11 = object : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                DatabaseMigrations.createNotificationSportTopicsTable(database)
            }
        }

        private val migration11To12 = object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {
                DatabaseMigrations.createReactionTable(database)
            }
        }

        private val migration12To13 = object : Migration(12, 13) {
            override fun migrate(database: SupportSQLiteDatabase) {
                DatabaseMigrations.addNotificationTopicsDescriptionColumn(database)
            }
        }
    }
}
