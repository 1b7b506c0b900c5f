/*
 * Reads a comma-separated file line by line into MethaneEntity records. Columns are assigned by
 * position: time, concentration, light intensity, longitude, latitude and file name. A row with
 * fewer columns keeps the entity's defaults for the missing trailing fields. A row whose numeric
 * column does not parse is dropped entirely. No header row is skipped on purpose, so a header
 * whose second column is not a number is dropped by that same rule.
 */
package com.galsatro.captain.data.utils

import com.galsatro.captain.data.database.entries.MethaneEntity
import java.io.BufferedReader
import java.io.EOFException
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader

object MethaneCSVParse {
    @Throws(IOException::class)
    fun open(uri: String): List<MethaneEntity> {
        // 打开CSV文件
        val inputStream = FileInputStream(uri)
        val reader = BufferedReader(InputStreamReader(inputStream))
        val list = mutableListOf<MethaneEntity>()
        var line: String? = reader.readLine()
        while (line != null) {
            try {
            val methaneEntity = MethaneEntity()
            val attrs = line.split(",")
            // split always returns at least one element, even for an empty line, so recordTime is
            // set on every row that is kept.
            if (attrs.isNotEmpty()) {
                methaneEntity.recordTime = attrs[0]
            }
            if (attrs.size > 1) {
                // toLong rejects spaces and decimals, so " 12" or "12.5" throws and drops the row.
                methaneEntity.concentration = attrs[1].toLong()
            }
            if (attrs.size > 2) {
                methaneEntity.lightIntensity = attrs[2].toLong()
            }
            if (attrs.size > 3) {
                methaneEntity.destLongitude = attrs[3].toDouble()
            }
            if (attrs.size > 4) {
                methaneEntity.destLatitude = attrs[4].toDouble()
            }
            if (attrs.size > 5) {
                methaneEntity.fileName = attrs[5]
            }
            list.add(methaneEntity)
            line = reader.readLine()
            } catch (e: EOFException) {
                break
            } catch (e: NumberFormatException) {
                line = reader.readLine()
            }
        }
        return list
    }
}
