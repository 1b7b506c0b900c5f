// Stand-in for GDAL's Java entry class org.gdal.gdal.gdal (org.gdal:gdal; its library is native): opens GeoTIFF files through the pure-Java mil.nga.tiff reader.
package org.gdal.gdal;

import java.io.File;

public class gdal {

    /** The only driver, GeoTIFF, needs no registration. */
    public static void AllRegister() {
    }

    /** Opens a GeoTIFF read-only; null (with an error on stderr, as GDAL prints) when it cannot. */
    public static Dataset Open(String path) {
        try {
            return Dataset.open(new File(path));
        } catch (Exception e) {
            System.err.println("ERROR 4: " + path + ": " + e);
            return null;
        }
    }

    /** "GTiff" gives the GeoTIFF driver; other names give null. */
    public static Driver GetDriverByName(String name) {
        return "GTiff".equalsIgnoreCase(name) ? new Driver() : null;
    }
}
