// Stand-in for GDAL's Dataset (org.gdal:gdal; its library is native): a GeoTIFF raster read and written by mil.nga.tiff, with its geotransform, CRS (from the GeoKeyDirectory's EPSG code) and NoData.
package org.gdal.gdal;

import mil.nga.tiff.FieldTagType;
import mil.nga.tiff.FieldType;
import mil.nga.tiff.FileDirectory;
import mil.nga.tiff.Rasters;
import mil.nga.tiff.TIFFImage;
import mil.nga.tiff.TiffReader;
import mil.nga.tiff.TiffWriter;
import mil.nga.tiff.util.TiffConstants;

import org.gdal.gdalconst.gdalconstConstants;
import org.gdal.osr.SpatialReference;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes GeoTIFF only, through the pure-Java mil.nga.tiff library, whereas GDAL picks a
 * driver for each format. A dataset from open() is read-only. A dataset from create() stays in
 * memory until FlushCache() or delete() writes the whole file.
 */
public class Dataset {

    // GeoTIFF keys
    private static final int GT_MODEL_TYPE = 1024;
    private static final int GT_RASTER_TYPE = 1025;
    private static final int GEOGRAPHIC_TYPE = 2048;
    private static final int PROJECTED_CS_TYPE = 3072;
    private static final int MODEL_PROJECTED = 1;
    private static final int MODEL_GEOGRAPHIC = 2;
    private static final int RASTER_PIXEL_IS_AREA = 1;
    private static final int RASTER_PIXEL_IS_POINT = 2;

    final int xSize;
    final int ySize;
    final Rasters rasters;
    final boolean writable;
    /** The value that marks cells without data, or null when the file has none. */
    final Double noData;
    private final File output;
    private final Band[] bands;
    private double[] geoTransform = {0, 1, 0, 0, 0, 1};
    private boolean geoTransformSet;
    private String projection = "";
    private boolean closed;

    private Dataset(int xSize, int ySize, Rasters rasters, boolean writable, Double noData, File output) {
        this.xSize = xSize;
        this.ySize = ySize;
        this.rasters = rasters;
        this.writable = writable;
        this.noData = noData;
        this.output = output;
        bands = new Band[rasters.getSamplesPerPixel()];
        for (int i = 0; i < bands.length; i++) bands[i] = new Band(this, i);
    }

    static Dataset open(File file) throws IOException {
        TIFFImage image = TiffReader.readTiff(file);
        FileDirectory dir = image.getFileDirectory();
        String noDataText = dir.getStringEntryValue(FieldTagType.GDAL_NODATA);
        Double noData = null;
        if (noDataText != null && !noDataText.trim().isEmpty()) {
            String t = noDataText.trim();
            noData = t.equalsIgnoreCase("nan") ? Double.NaN : Double.parseDouble(t);
        }
        Dataset ds = new Dataset(dir.getImageWidth().intValue(), dir.getImageHeight().intValue(),
                dir.readRasters(), false, noData, null);

        Map<Integer, Integer> keys = geoKeys(dir.getIntegerListEntryValue(FieldTagType.GeoKeyDirectory));
        List<Double> matrix = dir.getDoubleListEntryValue(FieldTagType.ModelTransformation);
        List<Double> scale = dir.getModelPixelScale();
        List<Double> tie = dir.getModelTiepoint();
        double[] gt = null;
        if (matrix != null && matrix.size() >= 16) {
            gt = new double[]{matrix.get(3), matrix.get(0), matrix.get(1), matrix.get(7), matrix.get(4), matrix.get(5)};
        } else if (scale != null && scale.size() >= 2 && tie != null && tie.size() >= 6) {
            double sx = scale.get(0);
            double sy = scale.get(1);
            gt = new double[]{tie.get(3) - tie.get(0) * sx, sx, 0, tie.get(4) + tie.get(1) * sy, 0, -sy};
        }
        if (gt != null) {
            Integer rasterType = keys.get(GT_RASTER_TYPE);
            if (rasterType != null && rasterType == RASTER_PIXEL_IS_POINT) {
                // a tie point at a pixel's centre: move the origin to the pixel's corner
                gt[0] -= 0.5 * gt[1] + 0.5 * gt[2];
                gt[3] -= 0.5 * gt[4] + 0.5 * gt[5];
            }
            ds.geoTransform = gt;
            ds.geoTransformSet = true;
        }

        // Unlike GDAL, which builds the CRS from all the GeoTIFF keys, only the EPSG code in the
        // geographic or projected key is used here. A code that SpatialReference does not list
        // leaves the projection as "".
        Integer modelType = keys.get(GT_MODEL_TYPE);
        Integer code = modelType != null && modelType == MODEL_GEOGRAPHIC
                ? keys.get(GEOGRAPHIC_TYPE)
                : keys.containsKey(PROJECTED_CS_TYPE) ? keys.get(PROJECTED_CS_TYPE) : keys.get(GEOGRAPHIC_TYPE);
        if (code != null) {
            SpatialReference srs = new SpatialReference();
            if (srs.ImportFromEPSG(code) == 0) ds.projection = srs.ExportToWkt();
        }
        return ds;
    }

    static Dataset create(File file, int xSize, int ySize, int bandCount, int eType) throws IOException {
        FieldType type;
        switch (eType) {
            case gdalconstConstants.GDT_Byte: type = FieldType.BYTE; break;
            case gdalconstConstants.GDT_UInt16: type = FieldType.SHORT; break;
            case gdalconstConstants.GDT_Int16: type = FieldType.SSHORT; break;
            case gdalconstConstants.GDT_UInt32: type = FieldType.LONG; break;
            case gdalconstConstants.GDT_Int32: type = FieldType.SLONG; break;
            case gdalconstConstants.GDT_Float32: type = FieldType.FLOAT; break;
            case gdalconstConstants.GDT_Float64: type = FieldType.DOUBLE; break;
            default: throw new IllegalArgumentException("unsupported data type " + eType);
        }
        // This only truncates the file to zero bytes. The raster reaches the file only when
        // FlushCache() or delete() calls write().
        new FileOutputStream(file).close();
        return new Dataset(xSize, ySize, new Rasters(xSize, ySize, bandCount, type), true, null, file);
    }

    /** GeoKeyDirectory entries whose value is held in the directory itself (key id to value). */
    private static Map<Integer, Integer> geoKeys(List<Integer> dir) {
        Map<Integer, Integer> keys = new HashMap<>();
        if (dir == null || dir.size() < 4) return keys;
        int count = dir.get(3);
        for (int i = 0; i < count && 4 * i + 7 < dir.size(); i++) {
            int base = 4 + 4 * i;
            if (dir.get(base + 1) == 0) keys.put(dir.get(base), dir.get(base + 3));
        }
        return keys;
    }

    public int GetRasterXSize() {
        return xSize;
    }

    public int getRasterXSize() {
        return xSize;
    }

    public int GetRasterYSize() {
        return ySize;
    }

    public int getRasterYSize() {
        return ySize;
    }

    public int GetRasterCount() {
        return bands.length;
    }

    /** Bands are numbered from 1; null when there is no such band. */
    public Band GetRasterBand(int n) {
        return n >= 1 && n <= bands.length ? bands[n - 1] : null;
    }

    /** {origin x, pixel width, row rotation, origin y, column rotation, pixel height}. */
    public double[] GetGeoTransform() {
        return geoTransform.clone();
    }

    public int SetGeoTransform(double[] gt) {
        if (!writable || gt == null || gt.length < 6) return gdalconstConstants.CE_Failure;
        geoTransform = Arrays.copyOf(gt, 6);
        geoTransformSet = true;
        return gdalconstConstants.CE_None;
    }

    /** WKT of the CRS, "" when the file names none (or one the stand-in does not know). */
    public String GetProjection() {
        return projection;
    }

    public int SetProjection(String wkt) {
        if (!writable) return gdalconstConstants.CE_Failure;
        projection = wkt == null ? "" : wkt;
        return gdalconstConstants.CE_None;
    }

    /** Writes a created dataset to its GeoTIFF file and keeps it open. */
    public synchronized void FlushCache() {
        if (closed || output == null) return;
        try {
            write();
        } catch (IOException e) {
            System.err.println("ERROR 1: " + output + ": " + e);
        }
    }

    /** Closes the dataset; a created one is written to its GeoTIFF file first. */
    public synchronized void delete() {
        if (closed) return;
        closed = true;
        if (output == null) return;
        try {
            write();
        } catch (IOException e) {
            System.err.println("ERROR 1: " + output + ": " + e);
        }
    }

    private void write() throws IOException {
        int n = rasters.getSamplesPerPixel();
        FileDirectory dir = new FileDirectory();
        dir.setImageWidth(xSize);
        dir.setImageHeight(ySize);
        dir.setBitsPerSample(rasters.getBitsPerSample());
        dir.setCompression(TiffConstants.COMPRESSION_NO);
        dir.setPhotometricInterpretation(TiffConstants.PHOTOMETRIC_INTERPRETATION_BLACK_IS_ZERO);
        dir.setSamplesPerPixel(n);
        dir.setPlanarConfiguration(TiffConstants.PLANAR_CONFIGURATION_CHUNKY);
        dir.setRowsPerStrip(rasters.calculateRowsPerStrip(TiffConstants.PLANAR_CONFIGURATION_CHUNKY));
        dir.setSampleFormat(rasters.getSampleFormat());
        dir.setWriteRasters(rasters);

        double[] gt = geoTransform;
        if (geoTransformSet) {
            if (gt[2] == 0 && gt[4] == 0) {
                dir.setModelPixelScale(Arrays.asList(gt[1], -gt[5], 0.0));
                dir.setModelTiepoint(Arrays.asList(0.0, 0.0, 0.0, gt[0], gt[3], 0.0));
            } else {
                dir.setDoubleListEntryValue(FieldTagType.ModelTransformation, Arrays.asList(
                        gt[1], gt[2], 0.0, gt[0], gt[4], gt[5], 0.0, gt[3], 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0));
            }
        }
        // The CRS is stored only as an EPSG code in the GeoKeys. If SpatialReference cannot take a
        // known EPSG code from the projection's WKT, the file gets no CRS at all, whereas GDAL
        // would write the full definition.
        SpatialReference srs = new SpatialReference(projection);
        String code = srs.GetAuthorityCode(null);
        if (code != null) {
            boolean geographic = srs.IsGeographic() == 1;
            List<Integer> keys = new ArrayList<>(Arrays.asList(1, 1, 0, 3,
                    GT_MODEL_TYPE, 0, 1, geographic ? MODEL_GEOGRAPHIC : MODEL_PROJECTED,
                    GT_RASTER_TYPE, 0, 1, RASTER_PIXEL_IS_AREA,
                    geographic ? GEOGRAPHIC_TYPE : PROJECTED_CS_TYPE, 0, 1, Integer.parseInt(code)));
            dir.setUnsignedIntegerListEntryValue(FieldTagType.GeoKeyDirectory, Collections.unmodifiableList(keys));
        }
        TiffWriter.writeTiff(output, new TIFFImage(dir));
    }
}
