// Stand-in for DJI MSDK dji.v5.common.utils.GpsUtils (5.18.0), with no aircraft connected: converts altitudes between the WGS84 ellipsoid and the EGM96 geoid, with the EGM96 15' grid from Debian's proj-data.
package dji.v5.common.utils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.BufferedInputStream;
import java.io.IOException;

public class GpsUtils {

    private GpsUtils() {
    }

    /** The EGM96 geoid heights on a 15 minute grid, in PROJ's GTX form (package proj-data). */
    private static final String GRID_PATH = System.getProperty("egm96.grid", "/usr/share/proj/egm96_15.gtx");

    private static volatile Grid grid;

    /** The altitude above the EGM96 geoid (mean sea level) of a point given by its WGS84 ellipsoid height. */
    public static double egm96Altitude(double wgs84Altitude, double latitude, double longitude) {
        return wgs84Altitude - geoidHeight(latitude, longitude);
    }

    /** The WGS84 ellipsoid height of a point given by its altitude above the EGM96 geoid. */
    public static double wgs84Altitude(double egm96Altitude, double latitude, double longitude) {
        return egm96Altitude + geoidHeight(latitude, longitude);
    }

    /** The height of the EGM96 geoid above the WGS84 ellipsoid, interpolated bilinearly in the grid. */
    private static double geoidHeight(double latitude, double longitude) {
        Grid g = grid();
        double row = (Math.max(-90.0, Math.min(90.0, latitude)) - g.lat0) / g.dLat;
        double col = (longitude - g.lon0) / g.dLon;
        col = ((col % g.cols) + g.cols) % g.cols;
        int r0 = (int) Math.floor(row);
        int c0 = (int) Math.floor(col);
        int r1 = Math.min(r0 + 1, g.rows - 1);
        int c1 = (c0 + 1) % g.cols;
        double fr = row - r0;
        double fc = col - c0;
        double south = g.at(r0, c0) * (1 - fc) + g.at(r0, c1) * fc;
        double north = g.at(r1, c0) * (1 - fc) + g.at(r1, c1) * fc;
        return south * (1 - fr) + north * fr;
    }

    private static Grid grid() {
        Grid g = grid;
        if (g == null) {
            synchronized (GpsUtils.class) {
                if (grid == null) {
                    grid = Grid.read(new File(GRID_PATH));
                }
                g = grid;
            }
        }
        return g;
    }

    private static final class Grid {
        final double lat0;
        final double lon0;
        final double dLat;
        final double dLon;
        final int rows;
        final int cols;
        final float[] heights;

        private Grid(double lat0, double lon0, double dLat, double dLon, int rows, int cols, float[] heights) {
            this.lat0 = lat0;
            this.lon0 = lon0;
            this.dLat = dLat;
            this.dLon = dLon;
            this.rows = rows;
            this.cols = cols;
            this.heights = heights;
        }

        double at(int row, int col) {
            return heights[row * cols + col];
        }

        /** GTX: lower-left latitude and longitude, latitude and longitude steps, rows, columns, then the heights row by row from the south, all big-endian. */
        static Grid read(File file) {
            try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
                double lat0 = in.readDouble();
                double lon0 = in.readDouble();
                double dLat = in.readDouble();
                double dLon = in.readDouble();
                int rows = in.readInt();
                int cols = in.readInt();
                float[] heights = new float[rows * cols];
                for (int i = 0; i < heights.length; i++) {
                    heights[i] = in.readFloat();
                }
                return new Grid(lat0, lon0, dLat, dLon, rows, cols, heights);
            } catch (IOException e) {
                throw new IllegalStateException("EGM96 geoid grid not readable at " + file
                        + " (install Debian's proj-data, or set -Degm96.grid=PATH)", e);
            }
        }
    }
}
