/*
 * Room queries over methane readings, each scoped by groupId, which marks one job. They read
 * newest-first lists, pages or sparse samples, insert single readings or batches, delete a whole
 * group or everything, and list the existing group ids.
 */
package com.galsatro.captain.data.database.entries

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface MethaneDao {
    @Query("SELECT * FROM MethaneEntity WHERE groupId=:groupId ORDER BY methaneId DESC")
    fun getAll(groupId:Int): List<MethaneEntity>

    @Query("SELECT * FROM MethaneEntity WHERE groupId=:groupId ORDER BY recordTimeStamp DESC " +
            "LIMIT :startIndex, :count")
    /**
     * startIndex is the SQL offset; for example, 20 and 10 return the 21st to 30th newest readings
     * of the group.
     */
    fun getRange(startIndex:Int, count:Int, groupId:Int): List<MethaneEntity>

    @Query("SELECT * FROM MethaneEntity " +
            "WHERE groupId=:groupId " +
            "AND concentration>=:min " +
            "AND concentration<=:max " +
            "GROUP BY methaneId/:recordInterval " +
            "HAVING MAX(methaneId) " +
            "ORDER BY methaneId DESC")
    /**
     * Buckets rows by integer division methaneId/recordInterval; for example, an interval of 10
     * puts ids 10 to 19 in one bucket, giving one row per bucket inside the concentration range.
     * An interval of 0 yields NULL in SQLite and collapses all rows into one bucket.
     */
    fun getSparse(groupId:Int, recordInterval:Int,
                  min:Int = 0,max:Int = 99999): List<MethaneEntity>

    @Insert
    fun insertMethane(methaneEntity:MethaneEntity)

    /**
     * Room runs the batch in one transaction, so a failing row inserts none.
     */
    @Insert
    fun insertMethaneList(users: List<MethaneEntity>)

    @Query("DELETE FROM MethaneEntity WHERE groupId=:groupId")
    fun deleteGroup(groupId:Int)

    @Query("SELECT groupId FROM MethaneEntity " +
            "GROUP BY groupId " +
            "HAVING MAX(methaneId) " +
            "ORDER BY groupId DESC")
    /**
     * Returns the distinct groupId values in descending order, not a count.
     */
    fun getGroupCount(): List<Int>

    @Query("Delete FROM MethaneEntity")
    fun deleteAll()

}
