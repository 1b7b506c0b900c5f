/*
 * Gives the app one shared entry point to the DEM file table by passing every insert, query and
 * delete straight to a WPMZSQLiteOpenHelper. init must run before any other call, because the
 * helper is lateinit and would throw if read first; deInit closes the helper and drops the stored
 * context.
 */
package cn.nordaza.wpmz.sql

import android.content.Context

class DSMDatabaseManager {
    /**
     * Set only by init; assigned again, not reused, on a second init.
     */
    private lateinit var wpmzParserManager: WPMZSQLiteOpenHelper
    var context: Context? = null
        private set
    fun init(context: Context) {
        this.context = context
        wpmzParserManager = WPMZSQLiteOpenHelper(context)
    }
    /**
     * Calling this before init throws, as the lateinit helper is still unset.
     */
    fun deInit() {
        wpmzParserManager.close()
        context = null
    }
    fun insert(demFileEntity: DEMFileEntity): Long {
        return wpmzParserManager.insert(demFileEntity)
    }
    fun queryAll(): List<DEMFileEntity> {
        return wpmzParserManager.queryAll()
    }
    fun queryById(id: Long): DEMFileEntity? {
        return wpmzParserManager.queryById(id)
    }
    fun queryByName(fileName: String): DEMFileEntity? {
        return wpmzParserManager.queryByName(fileName)
    }
    fun queryByPath(filePath: String): DEMFileEntity? {
        return wpmzParserManager.queryByPath(filePath)
    }
    fun delete(demFileEntity: DEMFileEntity): Int {
        return wpmzParserManager.delete(demFileEntity)
    }
    companion object{
        /**
         * Built lazily on first access, so every caller shares the one instance and its init
         * state.
         */
        val instance: DSMDatabaseManager by lazy { DSMDatabaseManager() }
    }
}
