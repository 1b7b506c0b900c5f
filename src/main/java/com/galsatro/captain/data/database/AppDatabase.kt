/*
 * Defines the Room database that holds the airline and methane tables at schema version 5, and
 * hands out one shared instance. getDatabase builds it on the first call, using App.application as
 * context and the file name captain_database, and guards the build with double-checked locking on
 * the volatile INSTANCE. The four migrations are registered together, so Room can chain them from
 * any stored version from 1 to 4 up to 5. Each migration only adds columns or the methane table,
 * so existing rows are kept. Callers reach the tables through the two abstract DAO accessors on
 * that instance.
 */
package com.galsatro.captain.data.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.galsatro.captain.App
import com.galsatro.captain.data.database.entries.AirlineDao
import com.galsatro.captain.data.database.entries.AirlineEntity
import com.galsatro.captain.data.database.entries.MethaneDao
import com.galsatro.captain.data.database.entries.MethaneEntity

/**
 * Raising version needs a matching Migration in addMigrations, because no destructive fallback is
 * set and Room refuses to open an older file it cannot migrate.
 */
@Database(entities = [AirlineEntity::class, MethaneEntity::class], version = 5,autoMigrations = [])
abstract class AppDatabase : RoomDatabase() {
    abstract fun airlineDao(): AirlineDao
    abstract fun methaneDao(): MethaneDao

    companion object {
        /**
         * Volatile so a thread on the unlocked fast path in getDatabase sees a fully published
         * instance.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        // 数据库版本升级：1 -> 2
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // 执行 SQL 语句来修改数据库结构
                database.execSQL("ALTER TABLE AirlineEntity ADD COLUMN `missionType` INTEGER NOT NULL DEFAULT 0")
            }
        }

        /**
         * The created columns must match MethaneEntity at version 3, because Room validates the
         * schema after migrating.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // 执行 SQL 语句来修改数据库结构
                database.execSQL("CREATE TABLE MethaneEntity (methaneId INTEGER PRIMARY KEY NOT NULL DEFAULT 0," +
                        "recordTime TEXT NOT NULL DEFAULT \"\"," +
                        "concentration INTEGER NOT NULL DEFAULT 0," +
                        "lightIntensity INTEGER NOT NULL DEFAULT 0," +
                        "destLongitude REAL NOT NULL DEFAULT 0.0," +
                        "destLatitude REAL NOT NULL DEFAULT 0.0," +
                        "fileName TEXT NOT NULL DEFAULT \"\"," +
                        "groupId INTEGER NOT NULL DEFAULT 0)")
            }
        }

        /**
         * The 0.0 defaults fill existing rows so the NOT NULL constraint holds.
         */
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // 执行 SQL 语句来修改数据库结构
                database.execSQL("ALTER TABLE MethaneEntity ADD COLUMN `longitude` REAL NOT NULL DEFAULT 0.0 ")
                database.execSQL("ALTER TABLE MethaneEntity ADD COLUMN `latitude` REAL NOT NULL DEFAULT 0.0 ")
            }
        }

        /**
         * Old rows get a timestamp of 0, so getRange puts them after every row with a positive
         * timestamp.
         */
        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // 执行 SQL 语句来修改数据库结构
                database.execSQL("ALTER TABLE MethaneEntity ADD COLUMN `recordTimeStamp` INTEGER NOT NULL DEFAULT 0 ")
                database.execSQL("ALTER TABLE MethaneEntity ADD COLUMN `relativeAltitude` REAL NOT NULL DEFAULT 0.0 ")
            }
        }

        @JvmStatic
        fun getDatabase():AppDatabase {
            // Lock-free fast path once the instance exists.
            if (INSTANCE != null) return INSTANCE!!
            synchronized(this) {
                // Checked again inside the lock so two threads racing past the first check build
                // only one database.
                if (INSTANCE != null) return INSTANCE!!
                INSTANCE = Room.databaseBuilder(
                    App.application,
                    AppDatabase::class.java, "captain_database"
                ).addMigrations(MIGRATION_1_2, MIGRATION_2_3,MIGRATION_3_4,MIGRATION_4_5).build()
                return INSTANCE!!
            }
        }
    }

}
