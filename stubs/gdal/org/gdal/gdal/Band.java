// Stand-in for GDAL's Band (org.gdal:gdal; its library is native): reads and writes windows of one band of a Dataset's raster.
package org.gdal.gdal;

import org.gdal.gdalconst.gdalconstConstants;

public class Band {

    private interface Sink {
        void put(int index, double value);
    }

    private interface Source {
        double get(int index);
    }

    private final Dataset dataset;
    private final int sample;

    Band(Dataset dataset, int sample) {
        this.dataset = dataset;
        this.sample = sample;
    }

    public Dataset GetDataset() {
        return dataset;
    }

    public int GetXSize() {
        return dataset.xSize;
    }

    public int GetYSize() {
        return dataset.ySize;
    }

    /** val[0] becomes the NoData value, or null when the band has none. */
    public void GetNoDataValue(Double[] val) {
        val[0] = dataset.noData;
    }

    public int ReadRaster(int xoff, int yoff, int xsize, int ysize, float[] array) {
        return read(xoff, yoff, xsize, ysize, xsize, ysize, array.length, (i, v) -> array[i] = (float) v);
    }

    public int ReadRaster(int xoff, int yoff, int xsize, int ysize, double[] array) {
        return read(xoff, yoff, xsize, ysize, xsize, ysize, array.length, (i, v) -> array[i] = v);
    }

    /** Values are rounded to the nearest int and clamped, NaN gives 0. */
    public int ReadRaster(int xoff, int yoff, int xsize, int ysize, int[] array) {
        return read(xoff, yoff, xsize, ysize, xsize, ysize, array.length, (i, v) -> array[i] = Double.isNaN(v) ? 0
                : (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, Math.round(v))));
    }

    /**
     * Reads the window into a buf_xsize x buf_ysize float buffer (the array decides the buffer type).
     * When the buffer size differs from the window, cells are sampled by nearest neighbour whatever
     * resampleAlg asks; with equal sizes, as the project calls it, no resampling happens.
     */
    public int ReadRaster(int xoff, int yoff, int xsize, int ysize, int buf_xsize, int buf_ysize,
                          int buf_type, float[] array, int resampleAlg) {
        return read(xoff, yoff, xsize, ysize, buf_xsize, buf_ysize, array.length, (i, v) -> array[i] = (float) v);
    }

    public int WriteRaster(int xoff, int yoff, int xsize, int ysize, float[] array) {
        return write(xoff, yoff, xsize, ysize, array.length, i -> array[i]);
    }

    private boolean outside(int xoff, int yoff, int xsize, int ysize) {
        return xoff < 0 || yoff < 0 || xsize < 1 || ysize < 1
                || (long) xoff + xsize > dataset.xSize || (long) yoff + ysize > dataset.ySize;
    }

    /** Row-major copy of the window; an access window out of range is an error and leaves the buffer as it was. */
    private int read(int xoff, int yoff, int xsize, int ysize, int bufX, int bufY, int length, Sink sink) {
        if (outside(xoff, yoff, xsize, ysize)) {
            System.err.println("ERROR 5: Access window out of range in RasterIO().  Requested (" + xoff + "," + yoff
                    + ") of size " + xsize + "x" + ysize + " on raster of " + dataset.xSize + "x" + dataset.ySize + ".");
            return gdalconstConstants.CE_Failure;
        }
        if (bufX < 1 || bufY < 1 || (long) bufX * bufY > length) {
            throw new IllegalArgumentException("Array too small: " + length + " for " + bufX + "x" + bufY);
        }
        synchronized (dataset) {
            for (int j = 0; j < bufY; j++) {
                int y = yoff + (int) ((j + 0.5) * ysize / bufY);
                for (int i = 0; i < bufX; i++) {
                    int x = xoff + (int) ((i + 0.5) * xsize / bufX);
                    sink.put(j * bufX + i, dataset.rasters.getPixelSample(sample, x, y).doubleValue());
                }
            }
        }
        return gdalconstConstants.CE_None;
    }

    private int write(int xoff, int yoff, int xsize, int ysize, int length, Source source) {
        if (!dataset.writable) {
            System.err.println("ERROR 5: Attempt to write to read only dataset in RasterIO().");
            return gdalconstConstants.CE_Failure;
        }
        if (outside(xoff, yoff, xsize, ysize)) {
            System.err.println("ERROR 5: Access window out of range in RasterIO().");
            return gdalconstConstants.CE_Failure;
        }
        if ((long) xsize * ysize > length) {
            throw new IllegalArgumentException("Array too small: " + length + " for " + xsize + "x" + ysize);
        }
        synchronized (dataset) {
            for (int j = 0; j < ysize; j++) {
                for (int i = 0; i < xsize; i++) {
                    dataset.rasters.setPixelSample(sample, xoff + i, yoff + j, source.get(j * xsize + i));
                }
            }
        }
        return gdalconstConstants.CE_None;
    }
}
