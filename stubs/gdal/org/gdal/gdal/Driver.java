// Stand-in for GDAL's GeoTIFF Driver (org.gdal:gdal; its library is native): creates a GeoTIFF dataset that is written out on delete().
package org.gdal.gdal;

import java.io.File;

public class Driver {

    Driver() {
    }

    /** Creates the file at once (null when that fails); the raster starts as zeros. */
    public Dataset Create(String path, int xsize, int ysize, int bands, int eType) {
        try {
            return Dataset.create(new File(path), xsize, ysize, bands, eType);
        } catch (Exception e) {
            System.err.println("ERROR 1: " + path + ": " + e);
            return null;
        }
    }
}
