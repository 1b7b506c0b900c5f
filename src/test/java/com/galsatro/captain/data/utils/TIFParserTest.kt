package com.galsatro.captain.data.utils

import android.os.Looper
import cn.nordaza.wpmz.sql.DEMFileEntity
import cn.nordaza.wpmz.sql.DSMDatabaseManager
import dji.sdk.keyvalue.value.common.LocationCoordinate2D
import mil.nga.tiff.FieldTagType
import mil.nga.tiff.FieldType
import mil.nga.tiff.FileDirectory
import mil.nga.tiff.Rasters
import mil.nga.tiff.TIFFImage
import mil.nga.tiff.TiffWriter
import mil.nga.tiff.util.TiffConstants
import org.gdal.gdal.gdal
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import kotlin.math.roundToInt

/** A DEM GeoTIFF loaded as the mission screens load one, through TIFManager and TIFParser. */
@RunWith(RobolectricTestRunner::class)
class TIFParserTest {

    private val size = 21
    private val step = 0.001
    private val noData = -32767.0

    /** WGS84 grid from (113.0 E, 23.0 N) down and east; cell (x, y) holds 100 + 2x + y, or no data where noDataAt says. */
    private fun writeDem(file: File, size: Int = this.size, noDataAt: (Int, Int) -> Boolean = { x, y -> x == 15 && y == 15 }) {
        val rasters = Rasters(size, size, 1, FieldType.FLOAT)
        for (y in 0 until size) for (x in 0 until size) {
            rasters.setPixelSample(0, x, y, if (noDataAt(x, y)) noData.toFloat() else 100f + 2 * x + y)
        }
        val dir = FileDirectory().apply {
            setImageWidth(size)
            setImageHeight(size)
            setBitsPerSample(32)
            setCompression(TiffConstants.COMPRESSION_NO)
            setPhotometricInterpretation(TiffConstants.PHOTOMETRIC_INTERPRETATION_BLACK_IS_ZERO)
            setSamplesPerPixel(1)
            setPlanarConfiguration(TiffConstants.PLANAR_CONFIGURATION_CHUNKY)
            setRowsPerStrip(rasters.calculateRowsPerStrip(TiffConstants.PLANAR_CONFIGURATION_CHUNKY))
            setSampleFormat(TiffConstants.SAMPLE_FORMAT_FLOAT)
            setWriteRasters(rasters)
            setModelPixelScale(listOf(step, step, 0.0))
            setModelTiepoint(listOf(0.0, 0.0, 0.0, 113.0, 23.0, 0.0))
            // geographic model, pixel is area, EPSG:4326
            setUnsignedIntegerListEntryValue(FieldTagType.GeoKeyDirectory,
                listOf(1, 1, 0, 3, 1024, 0, 1, 2, 1025, 0, 1, 1, 2048, 0, 1, 4326))
            setStringEntryValue(FieldTagType.GDAL_NODATA, "-32767")
        }
        TiffWriter.writeTiff(file, TIFFImage(dir))
    }

    @After
    fun tearDown() {
        TIFManager.deInitInstance()
        DSMDatabaseManager.instance.deInit()
    }

    @Test
    fun demIsReadToTheElevationsItHolds() {
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.filesDir, "dem.tif").also { writeDem(it) }
        // the library row an import stores, then the DEM loaded as a mission screen loads it
        DSMDatabaseManager.instance.init(app)
        DSMDatabaseManager.instance.insert(DEMFileEntity().apply { fileName = file.name; filePath = file.path })
        val manager = TIFManager.getInstance()
        manager.addTIF(file.path)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(file.path), manager.getTIFFileList())
        assertArrayEquals(doubleArrayOf(23.0, 113.0, 23.0 - size * step, 113.0 + size * step, step, -step),
            manager.getTIFParse(file.path)!!.tifArea, 1e-9)
        // bilinear between cell corners: x 3.5, y 2.5 lies at 100 + 7 + 2.5
        assertEquals(109.5f, manager.getElevation(LocationCoordinate2D(23.0 - 2.5 * step, 113.0 + 3.5 * step), 0f), 1e-3f)
        assertEquals(100f, manager.getElevation(LocationCoordinate2D(23.0, 113.0), 0f), 1e-3f)
        // next to the no-data cell there is no elevation
        assertTrue(manager.getElevation(LocationCoordinate2D(23.0 - 14.5 * step, 113.0 + 14.5 * step), 0f).isNaN())
    }

    /** A DEM framed by no data, with sides a multiple of the scan step: its valid area keeps to the cells holding data. */
    @Test
    fun validAreaOfADemFramedByNoDataKeepsToItsData() {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "framed.tif")
        writeDem(file, 30) { x, y -> x !in 5..24 || y !in 5..24 }
        val parser = TIFParser().apply { parse(file.path) }

        // as (row, column) of the raster
        val cells = parser.getTIFValidArea()!!.map {
            ((23.0 - it.latitude) / step).roundToInt() to ((it.longitude - 113.0) / step).roundToInt()
        }
        assertEquals(listOf(10 to 10, 20 to 10, 20 to 20, 10 to 20), cells)
    }

    /** Terrain following reads the elevation straight after parsing, with no area asked for first. */
    @Test
    fun targetAltitudeRightAfterParsingIsTheDemElevation() {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "dem.tif").also { writeDem(it) }
        val parser = TIFParser().apply { parse(file.path) }

        assertEquals(109.5f, parser.computeTargetAltitude(113.0 + 3.5 * step, 23.0 - 2.5 * step, 0.0), 1e-3f)
    }

    /** The nearest lookup gives the cell holding the point, and no value where its 4x4 window leaves the raster. */
    @Test
    fun nearestElevationIsTheCellHoldingThePoint() {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "dem.tif").also { writeDem(it) }
        val parser = TIFParser().apply { parse(file.path) }
        val band = gdal.Open(file.path).GetRasterBand(1)

        assertEquals(108f, parser.getElevationNearest(band, LocationCoordinate2D(23.0 - 2.5 * step, 113.0 + 3.5 * step)), 0f)
        assertTrue(parser.getElevationNearest(band, LocationCoordinate2D(23.0 - 2.5 * step, 113.0 + 19.5 * step)).isNaN())
    }
}
