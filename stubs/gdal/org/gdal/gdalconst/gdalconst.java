// Stand-in for GDAL's Java constants class (org.gdal:gdal; its library is native): the same values as gdalconstConstants.
package org.gdal.gdalconst;

public class gdalconst implements gdalconstConstants {
}
