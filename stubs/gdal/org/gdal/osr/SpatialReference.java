// Stand-in for GDAL/OSR's SpatialReference (org.gdal:gdal; its library is native): a CRS known by EPSG code, with its WKT and the maths to go to and from longitude/latitude.
package org.gdal.osr;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Known CRSs: EPSG:4326 (WGS 84) and 4490 (CGCS2000) geographic; 3857 Web Mercator;
 * 32601-32660 / 32701-32760 WGS 84 UTM; 4513-4533 and 4534-4554 CGCS2000 3-degree Gauss-Kruger.
 * CGCS2000 and WGS 84 are taken as the same datum (they differ by centimetres). Coordinates are in
 * GIS order: x = easting or longitude, y = northing or latitude.
 */
public class SpatialReference {

    /**
     * Knows only the EPSG codes listed on the class, with its own WKT 1 text and map-projection
     * maths, where GDAL draws on the whole PROJ database. A WKT is read only for its EPSG code, so
     * a WKT with no such code gives an empty CRS, one that GDAL would parse.
     */
    private static final Pattern EPSG_ID =
            Pattern.compile("(?:AUTHORITY|ID)\\[\\s*\"EPSG\"\\s*,\\s*\"?(\\d+)\"?\\s*\\]");

    private enum Kind { NONE, GEOGRAPHIC, WEB_MERCATOR, TRANSVERSE_MERCATOR }

    private Kind kind = Kind.NONE;
    private int epsg;
    private String name;
    private boolean cgcs2000;
    private boolean geographicWkt;
    // ellipsoid
    private double a = 6378137.0;
    private double invF = 298.257223563;
    // transverse Mercator parameters
    private double lon0;
    private double k0;
    private double falseEasting;
    private double falseNorthing;

    public SpatialReference() {
    }

    /**
     * Reads the EPSG code of the outermost AUTHORITY/ID of a WKT. An empty WKT, or one of a CRS not
     * listed above, gives a CRS that no transformation accepts (a GEOGCS still counts as geographic).
     */
    public SpatialReference(String wkt) {
        if (wkt == null || wkt.trim().isEmpty()) return;
        String head = wkt.trim().toUpperCase(Locale.ROOT);
        boolean geographic = head.startsWith("GEOGCS") || head.startsWith("GEOGCRS");
        Matcher m = EPSG_ID.matcher(wkt);
        int code = 0;
        while (m.find()) code = Integer.parseInt(m.group(1));
        if (code == 0 || ImportFromEPSG(code) != 0 || (kind == Kind.GEOGRAPHIC) != geographic) {
            kind = Kind.NONE;
        }
        geographicWkt = geographic;
    }

    /** Returns 0 (OGRERR_NONE) when the code is known, else 7 (OGRERR_UNSUPPORTED_SRS). */
    public int ImportFromEPSG(int code) {
        kind = Kind.NONE;
        geographicWkt = false;
        cgcs2000 = false;
        a = 6378137.0;
        invF = 298.257223563;
        if (code == 4326) {
            kind = Kind.GEOGRAPHIC;
            name = "WGS 84";
        } else if (code == 4490) {
            kind = Kind.GEOGRAPHIC;
            cgcs2000 = true;
            name = "China Geodetic Coordinate System 2000";
        } else if (code == 3857) {
            kind = Kind.WEB_MERCATOR;
            name = "WGS 84 / Pseudo-Mercator";
        } else if ((code >= 32601 && code <= 32660) || (code >= 32701 && code <= 32760)) {
            int zone = code % 100;
            boolean north = code < 32700;
            setTransverseMercator(-183.0 + 6.0 * zone, 0.9996, 500000.0, north ? 0.0 : 10000000.0);
            name = "WGS 84 / UTM zone " + zone + (north ? "N" : "S");
        } else if (code >= 4513 && code <= 4533) {
            int zone = 25 + (code - 4513);
            setTransverseMercator(3.0 * zone, 1.0, zone * 1000000.0 + 500000.0, 0.0);
            cgcs2000 = true;
            name = "CGCS2000 / 3-degree Gauss-Kruger zone " + zone;
        } else if (code >= 4534 && code <= 4554) {
            double cm = 75.0 + 3.0 * (code - 4534);
            setTransverseMercator(cm, 1.0, 500000.0, 0.0);
            cgcs2000 = true;
            name = "CGCS2000 / 3-degree Gauss-Kruger CM " + (int) cm + "E";
        } else {
            return 7;
        }
        if (cgcs2000) invF = 298.257222101;
        epsg = code;
        return 0;
    }

    public int IsGeographic() {
        return kind == Kind.GEOGRAPHIC || (kind == Kind.NONE && geographicWkt) ? 1 : 0;
    }

    /** The EPSG code of the CRS (the target key is not looked at), or null for an empty CRS. */
    public String GetAuthorityCode(String targetKey) {
        // GDAL returns the code of the node that the key names, for example 4326 for "GEOGCS" on
        // EPSG:32650. This stub returns 32650 for any key.
        return kind == Kind.NONE ? null : String.valueOf(epsg);
    }

    /** OGC WKT 1 of the CRS, or "" for an empty one. */
    public String ExportToWkt() {
        if (kind == Kind.NONE) return "";
        String geogBody = (cgcs2000
                ? "GEOGCS[\"China Geodetic Coordinate System 2000\",DATUM[\"China_2000\",SPHEROID[\"CGCS2000\",6378137,298.257222101,AUTHORITY[\"EPSG\",\"1024\"]],AUTHORITY[\"EPSG\",\"1043\"]],"
                : "GEOGCS[\"WGS 84\",DATUM[\"WGS_1984\",SPHEROID[\"WGS 84\",6378137,298.257223563,AUTHORITY[\"EPSG\",\"7030\"]],AUTHORITY[\"EPSG\",\"6326\"]],")
                + "PRIMEM[\"Greenwich\",0,AUTHORITY[\"EPSG\",\"8901\"]],UNIT[\"degree\",0.0174532925199433,AUTHORITY[\"EPSG\",\"9122\"]],";
        if (kind == Kind.GEOGRAPHIC) {
            return geogBody + "AXIS[\"Latitude\",NORTH],AXIS[\"Longitude\",EAST],AUTHORITY[\"EPSG\",\"" + epsg + "\"]]";
        }
        String geog = geogBody + "AUTHORITY[\"EPSG\",\"" + (cgcs2000 ? 4490 : 4326) + "\"]]";
        String projection;
        if (kind == Kind.WEB_MERCATOR) {
            projection = "PROJECTION[\"Mercator_1SP\"],PARAMETER[\"central_meridian\",0],PARAMETER[\"scale_factor\",1],"
                    + "PARAMETER[\"false_easting\",0],PARAMETER[\"false_northing\",0],";
        } else {
            projection = "PROJECTION[\"Transverse_Mercator\"],PARAMETER[\"latitude_of_origin\",0],"
                    + "PARAMETER[\"central_meridian\"," + num(lon0) + "],PARAMETER[\"scale_factor\"," + num(k0) + "],"
                    + "PARAMETER[\"false_easting\"," + num(falseEasting) + "],PARAMETER[\"false_northing\"," + num(falseNorthing) + "],";
        }
        return "PROJCS[\"" + name + "\"," + geog + "," + projection
                + "UNIT[\"metre\",1,AUTHORITY[\"EPSG\",\"9001\"]],AXIS[\"Easting\",EAST],AXIS[\"Northing\",NORTH],"
                + "AUTHORITY[\"EPSG\",\"" + epsg + "\"]]";
    }

    // ---- maths, used by CoordinateTransformation ----

    boolean isEmpty() {
        return kind == Kind.NONE;
    }

    /** x, y in this CRS to longitude, latitude in degrees. */
    double[] toLonLat(double x, double y) {
        switch (kind) {
            case GEOGRAPHIC:
                // Coordinates pass here in longitude-then-latitude order whatever the axis
                // mapping. GDAL 3 takes latitude first for EPSG:4326 and 4490 unless the
                // traditional GIS axis order is set on the SpatialReference.
                return new double[]{x, y};
            case WEB_MERCATOR:
                return new double[]{Math.toDegrees(x / a), Math.toDegrees(2 * Math.atan(Math.exp(y / a)) - Math.PI / 2)};
            case TRANSVERSE_MERCATOR:
                return tmInverse(x, y);
            default:
                throw new IllegalStateException("empty spatial reference");
        }
    }

    /** Longitude, latitude in degrees to x, y in this CRS. */
    double[] fromLonLat(double lon, double lat) {
        switch (kind) {
            case GEOGRAPHIC:
                return new double[]{lon, lat};
            case WEB_MERCATOR:
                return new double[]{a * Math.toRadians(lon), a * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2))};
            case TRANSVERSE_MERCATOR:
                return tmForward(lon, lat);
            default:
                throw new IllegalStateException("empty spatial reference");
        }
    }

    private void setTransverseMercator(double lon0, double k0, double fe, double fn) {
        kind = Kind.TRANSVERSE_MERCATOR;
        this.lon0 = lon0;
        this.k0 = k0;
        this.falseEasting = fe;
        this.falseNorthing = fn;
    }

    // Transverse Mercator by the Krueger series in n (third order; sub-millimetre inside a zone).

    private double n() {
        double f = 1.0 / invF;
        return f / (2 - f);
    }

    private double rectifyingRadius(double n) {
        return a / (1 + n) * (1 + n * n / 4 + n * n * n * n / 64);
    }

    private double[] tmForward(double lon, double lat) {
        double n = n();
        double bigA = rectifyingRadius(n);
        double[] alpha = {
                n / 2 - 2 * n * n / 3 + 5 * n * n * n / 16,
                13 * n * n / 48 - 3 * n * n * n / 5,
                61 * n * n * n / 240};
        double e = 2 * Math.sqrt(n) / (1 + n);
        double phi = Math.toRadians(lat);
        double dLambda = Math.toRadians(lon - lon0);
        double sinPhi = Math.sin(phi);
        double t = Math.sinh(atanh(sinPhi) - e * atanh(e * sinPhi));
        double xi = Math.atan2(t, Math.cos(dLambda));
        double eta = atanh(Math.sin(dLambda) / Math.sqrt(1 + t * t));
        double sumE = eta;
        double sumN = xi;
        for (int j = 1; j <= 3; j++) {
            sumE += alpha[j - 1] * Math.cos(2 * j * xi) * Math.sinh(2 * j * eta);
            sumN += alpha[j - 1] * Math.sin(2 * j * xi) * Math.cosh(2 * j * eta);
        }
        return new double[]{falseEasting + k0 * bigA * sumE, falseNorthing + k0 * bigA * sumN};
    }

    private double[] tmInverse(double x, double y) {
        double n = n();
        double bigA = rectifyingRadius(n);
        double[] beta = {
                n / 2 - 2 * n * n / 3 + 37 * n * n * n / 96,
                n * n / 48 + n * n * n / 15,
                17 * n * n * n / 480};
        double[] delta = {
                2 * n - 2 * n * n / 3 - 2 * n * n * n,
                7 * n * n / 3 - 8 * n * n * n / 5,
                56 * n * n * n / 15};
        double xi = (y - falseNorthing) / (k0 * bigA);
        double eta = (x - falseEasting) / (k0 * bigA);
        double xiP = xi;
        double etaP = eta;
        for (int j = 1; j <= 3; j++) {
            xiP -= beta[j - 1] * Math.sin(2 * j * xi) * Math.cosh(2 * j * eta);
            etaP -= beta[j - 1] * Math.cos(2 * j * xi) * Math.sinh(2 * j * eta);
        }
        double chi = Math.asin(Math.sin(xiP) / Math.cosh(etaP));
        double phi = chi;
        for (int j = 1; j <= 3; j++) {
            phi += delta[j - 1] * Math.sin(2 * j * chi);
        }
        double lambda = Math.atan2(Math.sinh(etaP), Math.cos(xiP));
        return new double[]{lon0 + Math.toDegrees(lambda), Math.toDegrees(phi)};
    }

    private static double atanh(double v) {
        return 0.5 * Math.log((1 + v) / (1 - v));
    }

    private static String num(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }
}
