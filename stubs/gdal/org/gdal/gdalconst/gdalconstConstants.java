// Stand-in for GDAL's Java constants (org.gdal:gdal; its library is native): the values the project reads.
package org.gdal.gdalconst;

public interface gdalconstConstants {
    int GDT_Byte = 1;
    int GDT_UInt16 = 2;
    int GDT_Int16 = 3;
    int GDT_UInt32 = 4;
    int GDT_Int32 = 5;
    int GDT_Float32 = 6;
    int GDT_Float64 = 7;

    int CE_None = 0;
    int CE_Failure = 3;

    int GRIORA_Cubic = 2;
}
