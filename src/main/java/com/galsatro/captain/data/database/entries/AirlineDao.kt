/*
 * Room access interface for AirlineEntity that lists rows, finds one by id or name, and inserts,
 * updates or deletes single rows. The calls are blocking, and the builder does not allow
 * main-thread queries, so they must run on a background thread.
 */
package com.galsatro.captain.data.database.entries

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface AirlineDao {
    @Query("SELECT * FROM AirlineEntity")
    fun getAll(): List<AirlineEntity>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM AirlineEntity where airlineId=:id LIMIT 1")
    fun getById(id: Int): AirlineEntity?

    @Query("SELECT * FROM AirlineEntity where name=:name LIMIT 1")
    fun getByName(name: String): AirlineEntity?

    @Update
    fun update(airlineEntity: AirlineEntity)

    /**
     * Returns the new rowid, which equals the generated airlineId because it is an integer primary
     * key.
     */
    @Insert
    fun insert(airlineEntity: AirlineEntity): Long

    /**
     * Matches the row to delete by its airlineId only.
     */
    @Delete
    fun delete(airlineEntity: AirlineEntity)
}
