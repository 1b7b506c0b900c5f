/*
 * Plans a back-and-forth survey route over a polygon of coordinates, and provides helpers for
 * distance, rotation, bounding boxes and camera-footprint math. drawFlyLines rotates the polygon
 * about its bounding-box center so the requested heading becomes horizontal. It then cuts the
 * polygon with evenly spaced lines of latitude through createLats and createInlinePoint, and
 * rotates the resulting endpoints back. Rotation and line intersection treat degrees directly as
 * planar x/y values, while row spacing comes from great-circle metres through
 * calculateLineDistance. The class holds no state besides the radius constant.
 */
package com.galsatro.captain.ui.map;

import dji.sdk.keyvalue.value.common.LocationCoordinate2D;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SurveyUtil {
    /**
     * Equatorial radius used as the sphere radius in calculateLineDistance, so distances come out
     * in metres.
     */
    private static final double EARTH_RADIUS = 6378137.0;    //赤道半径(单位m)


    /**
     * 计算两个经纬度之间的直线距离，返回单位：米
     *
     * @param firstLatLng
     * @param secondLatLng
     * @return 直线距离
     */
    public static double calculateLineDistance(LocationCoordinate2D firstLatLng,
                                               LocationCoordinate2D secondLatLng) {
        double radLat1 = getRadian(firstLatLng.getLatitude());
        double radLat2 = getRadian(secondLatLng.getLatitude());
        double radLng1 = getRadian(firstLatLng.getLongitude());
        double radLng2 = getRadian(secondLatLng.getLongitude());
        double s;
        double a = radLat1 - radLat2;
        double b = radLng1 - radLng2;
        // Haversine central angle: 2·asin(sqrt(sin²(Δlat/2) + cos lat1·cos lat2·sin²(Δlng/2))).
        // Example: two points one degree of latitude apart on one meridian give π/180, about
        // 111319 m after scaling.
        s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        return s;
    }

    /**
     * 绘制飞行的路线点
     *
     * @param cornerLatLngList
     * @param lineDistance
     * @param angle
     * @param turnAroundRadius
     * @return
     */
    public static List<LocationCoordinate2D> drawFlyLines(List<LocationCoordinate2D> cornerLatLngList, double lineDistance, int angle, double turnAroundRadius) {
        List<LocationCoordinate2D> boundLngLat = createPolygonBounds(cornerLatLngList);
        // Rotating by -angle about the original center makes the survey rows horizontal. The end
        // of the method uses the same center with +angle to undo it, so both steps must use
        // boundLngLat.get(0).
        List<LocationCoordinate2D> rotateCornerLat = createRotatePolygon(cornerLatLngList, boundLngLat.get(0), -angle);
        List<LocationCoordinate2D> boundLngLat1 = createPolygonBounds(rotateCornerLat);
        // lines[0] is the fractional row count and lines[1] is the latitude step between rows,
        // both in the rotated frame.
        Double[] lines = createLats(boundLngLat1, lineDistance);
        int intersectionNum = (int) Math.ceil(lines[0]);
        List<LocationCoordinate2D> flyLine = new ArrayList<>();
        List<LocationCoordinate2D> turn = new ArrayList<>();

        for (int i = 1; i < intersectionNum + 1; i++) {
            List<LocationCoordinate2D> inlineRes = new ArrayList<>();
            // Row i sits at topLat + 2/3·step - i·step, so the first row is one third of a step
            // below the top. Example: height 100 m and lineDistance 30 give 3.33 rows, ceil 4, and
            // row 4 lands at top - 3.33·step, exactly on the bottom edge.
            double firstLineDistance = lines[1] / 3 * 2;
            for (int j = 0; j < rotateCornerLat.size(); j++) {
                // Each edge j→j+1 is tested, and si wraps the last edge back to corner 0 to close
                // the polygon.
                LocationCoordinate2D inlinePoint = createInlinePoint(rotateCornerLat.get(j), rotateCornerLat.get(si(j + 1, rotateCornerLat.size())), boundLngLat1.get(1).getLatitude() + firstLineDistance - i * lines[1]);
                // A row through a shared vertex hits both adjacent edges at the same longitude,
                // and this check drops that repeated consecutive point.
                if (inlinePoint != null && (inlineRes.isEmpty() || inlineRes.get(inlineRes.size() - 1).getLongitude() != inlinePoint.getLongitude())) {
                    inlineRes.add(inlinePoint);
                }
            }

            // Only the first two crossings form the row. Rows that touch the polygon at one point,
            // or miss it as past the bottom edge, add nothing.
            if (inlineRes.size() >= 2 && inlineRes.get(0).getLongitude() != inlineRes.get(1).getLongitude()) {
                // Alternating direction makes the path a zigzag: even rows fly west to east and
                // odd rows fly east to west.
                if (i % 2 == 0) {
                    LocationCoordinate2D lower = new LocationCoordinate2D(inlineRes.get(0).getLatitude(), Math.min(inlineRes.get(0).getLongitude(), inlineRes.get(1).getLongitude()));
                    LocationCoordinate2D higher = new LocationCoordinate2D(inlineRes.get(0).getLatitude(), Math.max(inlineRes.get(0).getLongitude(), inlineRes.get(1).getLongitude()));
                    flyLine.add(lower);
                    flyLine.add(higher);
                    // Turn points extend each row end outward by turnAroundRadius·0.00001 degrees
                    // of longitude, so turn holds the entry extension and then the exit extension
                    // in flight order.
                    LocationCoordinate2D right = new LocationCoordinate2D(inlineRes.get(0).getLatitude(), higher.getLongitude() + turnAroundRadius * 0.00001);
                    LocationCoordinate2D left = new LocationCoordinate2D(inlineRes.get(0).getLatitude(), lower.getLongitude() - turnAroundRadius * 0.00001);
                    turn.add(left);
                    turn.add(right);
                } else {
                    LocationCoordinate2D higher = new LocationCoordinate2D(inlineRes.get(0).getLatitude(), Math.max(inlineRes.get(0).getLongitude(), inlineRes.get(1).getLongitude()));
                    LocationCoordinate2D lower = new LocationCoordinate2D(inlineRes.get(0).getLatitude(), Math.min(inlineRes.get(0).getLongitude(), inlineRes.get(1).getLongitude()));
                    flyLine.add(higher);
                    flyLine.add(lower);
                    // In odd rows the names are swapped: the first point added is the east
                    // extension, where the row starts.
                    LocationCoordinate2D left = new LocationCoordinate2D(inlineRes.get(0).getLatitude(), higher.getLongitude() + turnAroundRadius * 0.00001);
                    LocationCoordinate2D right = new LocationCoordinate2D(inlineRes.get(0).getLatitude(), lower.getLongitude() - turnAroundRadius * 0.00001);
                    turn.add(left);
                    turn.add(right);

                }
            }
        }
        List<LocationCoordinate2D> rotateTurn = createRotatePolygon(turn, boundLngLat.get(0), angle);
        List<LocationCoordinate2D> rotateLine = createRotatePolygon(flyLine, boundLngLat.get(0), angle);
        // With zero radius each turn point equals its row endpoint, so the turn list alone is
        // already the route.
        if (turnAroundRadius == 0d) {
            return rotateTurn;
        }
        int turnIndex = 1;
        // Each row takes four slots: entry turn, start, end, exit turn. Trace: i=0 inserts at 1
        // and 2, giving T0 L0 L1 T1; then turnIndex 3 with i=2 inserts at 5 and 6, after T2.
        for (int i = 0; i < rotateLine.size() - 1; i = i + 2) {
            rotateTurn.add(turnIndex + i, rotateLine.get(i));
            rotateTurn.add(turnIndex + 1 + i, rotateLine.get(i + 1));
            turnIndex = turnIndex + 2;
        }
        return rotateTurn;
    }


    /**
     * 绕点旋转
     *
     * @param origin
     * @param referPoint
     * @param iRotatedAngle
     * @module map
     */
    public static List<LocationCoordinate2D> createRotatePolygon(List<LocationCoordinate2D> origin, LocationCoordinate2D referPoint, int iRotatedAngle) {
        List<LocationCoordinate2D> rotatedPoint = new ArrayList<>();
        for (LocationCoordinate2D latLng : origin) {
            // Each point is rotated about referPoint with scale 0, which transform treats as 1.
            rotatedPoint.add(transform(latLng.getLongitude(), latLng.getLatitude(), referPoint.getLongitude(), referPoint.getLatitude(), iRotatedAngle, 0, 0));
        }
        return rotatedPoint;
    }


    /**
     * 将坐标点绕参考点旋转并按伸缩系数缩放
     *
     * @param x
     * @param y
     * @param rx
     * @param ry
     * @param iRotatedAngle
     * @param delX
     * @param delY
     * @module map
     */
    public static LocationCoordinate2D transform(double x, double y, double rx, double ry, int iRotatedAngle, double delX, double delY) {
        Double[] formatLat = new Double[2];
        //旋转角度，转换为弧度制
        double rotatedRad = iRotatedAngle * Math.PI / 180;

        // A zero scale factor means no scaling, and the default of 1 keeps the point's distance
        // from the reference.
        delY = delY == 0 ? 1 : delY;
        delX = delX == 0 ? 1 : delX;

        /*参数说明：
        x、y为原坐标点
        rx、ry为旋转参考的坐标点
        iRotatedAngle为旋转角度
        delX、delY为旋转的伸缩系数，为0时按1处理
        formatLat[0]:最终经度，formatLat[1]:最终纬度
        */

        //旋转变换，相对参考点的偏移再按伸缩系数缩放
        formatLat[0] = delX * ((x - rx) * Math.cos(rotatedRad) - (y - ry) * Math.sin(rotatedRad)) + rx;
        // Counter-clockwise rotation of the offset (x-rx, y-ry). Example: offset (1, 0) at 90°
        // becomes (0, 1), turning a longitude offset into a latitude offset.
        formatLat[1] = delY * ((x - rx) * Math.sin(rotatedRad) + (y - ry) * Math.cos(rotatedRad)) + ry;

        // The constructor takes latitude first, so formatLat[1] comes before formatLat[0].
        LocationCoordinate2D locationCoordinate2D = new LocationCoordinate2D(formatLat[1], formatLat[0]);
        return locationCoordinate2D;
    }


    /**
     * 获取中心点及外接矩形的左上、右上、右下、左下四个角点
     *
     * @param cornerLatLngList
     * @return List<LocationCoordinate2D>
     * @module map
     */
    public static List<LocationCoordinate2D> createPolygonBounds(List<LocationCoordinate2D> cornerLatLngList) {
        List<LocationCoordinate2D> polygonBounds = new ArrayList<>();
        // An empty corner list yields an empty list, so callers that read index 0 or 1 need at
        // least one corner.
        if (cornerLatLngList.size() < 1) {
            return polygonBounds;
        }
        List<Double> lats = new ArrayList<>();
        List<Double> lngs = new ArrayList<>();
        for (LocationCoordinate2D cornerLatLng : cornerLatLngList) {
            lats.add(cornerLatLng.getLatitude());
            lngs.add(cornerLatLng.getLongitude());
        }
        double maxLng = Collections.max(lngs);
        double maxLat = Collections.max(lats);
        double minLat = Collections.min(lats);
        double minLng = Collections.min(lngs);


        //中心点
        LocationCoordinate2D center = new LocationCoordinate2D((maxLat + minLat) / 2, (maxLng + minLng) / 2);
        // The order is fixed: 0 center, 1 top-left, 2 top-right, 3 bottom-right, 4 bottom-left.
        // createLats and drawFlyLines read by these indices.
        polygonBounds.add(center);

        //左上角
        LocationCoordinate2D topLeft = new LocationCoordinate2D(maxLat, minLng);
        polygonBounds.add(topLeft);

        //右上角
        LocationCoordinate2D topRight = new LocationCoordinate2D(maxLat, maxLng);
        polygonBounds.add(topRight);

        //右下角
        LocationCoordinate2D bottomRight = new LocationCoordinate2D(minLat, maxLng);
        polygonBounds.add(bottomRight);

        //左下角
        LocationCoordinate2D bottomLeft = new LocationCoordinate2D(minLat, minLng);
        polygonBounds.add(bottomLeft);
        return polygonBounds;
    }

    /**
     * [航线数量, 相邻航线的纬度间隔]
     *
     * @param polygonBounds
     * @return Double[]
     * @module map
     */
    public static Double[] createLats(List<LocationCoordinate2D> polygonBounds, double lineDistance) {
        Double[] res = new Double[2];
        //航线数量
        double counts = calculateLineDistance(polygonBounds.get(1), polygonBounds.get(4)) / lineDistance;
        // The latitude span divided by the same count gives the step in degrees, so rows end up
        // lineDistance metres apart. Example: a span of 0.0009° with count 3.33 gives 0.00027° per
        // row.
        double maxLat = (polygonBounds.get(1).getLatitude() - polygonBounds.get(4).getLatitude()) / counts;
        res[0] = counts;
        res[1] = maxLat;
        return res;
    }


    /**
     * 获取多边形边上指定纬度的点
     * <p>
     * 目标点的位置，数学变换
     * (x2 - x1) / (x - x1) = (y2 - y1) / (y - y1);
     * x = (x2 - x1) * (y - y1) / (y2 - y1) + x1
     *
     * @param firstPoint
     * @param secondPoint
     * @param nLat
     * @return LocationCoordinate2D
     */
    public static LocationCoordinate2D createInlinePoint(LocationCoordinate2D firstPoint, LocationCoordinate2D secondPoint, double nLat) {
        // 设置条件,果y的值在两端点范围内,说明此点可以对应一个x

        double timesLat = firstPoint.getLatitude() - secondPoint.getLatitude();

        // A horizontal edge, with equal latitudes, has no single crossing and returns null; this
        // also avoids dividing by zero.
        if (timesLat > 0 || timesLat < 0) {


            //计算经度，这里将经纬度的点都当做二维空间上的点计算，可以看到每一条线都有两个端点，在求插值
            // 据此解方程
            double js = (nLat - firstPoint.getLatitude()) * (firstPoint.getLongitude() - secondPoint.getLongitude()) / timesLat
                    + firstPoint.getLongitude();
            // Example of js: edge (lat 0, lng 0) to (lat 2, lng 4) with nLat 1 gives 1·(0-4)/(0-2)
            // + 0 = 2. A latitude outside the edge's range returns null, because its crossing
            // would lie on the extended line.
            if (nLat > Math.max(firstPoint.getLatitude(), secondPoint.getLatitude()) || nLat < Math.min(firstPoint.getLatitude(), secondPoint.getLatitude())) {
                return null;
            }
            //判断计算的js是否在两点之间
            //大于两端点的经度
            if (js > firstPoint.getLongitude() && js > secondPoint.getLongitude()) {
                return null;
            }

            //小于两端点的经度
            if (js < firstPoint.getLongitude() && js < secondPoint.getLongitude()) {

                return null;
            }

            return new LocationCoordinate2D(nLat, js);
        }
        return null;

    }

    public static double calcFlightSpeed(double courseInterval, double timeInterval) {
        // A zero time interval returns 0 instead of dividing by zero.
        if (timeInterval == 0) {
            return 0;
        }
        return courseInterval / timeInterval;
    }

    public static double calcNonOverlapDistance(double flightHeight, double sensorSizeMm, double focalLength, double courseOverlap) {
        double focalLengthTmp = focalLength;
        // A zero focal length falls back to 25 so the footprint stays finite.
        if (focalLength == 0) {
            focalLengthTmp = 25;
        }
        // Footprint = sensorSizeMm / focal × height. For sensorSizeMm 13.2, height 100 and focal 25 it
        // is 52.8. With overlap 0.8, 52.8 × 0.2 = 10.56 is returned.
        double camMain1 = sensorSizeMm / 1000 * flightHeight / (focalLengthTmp / 1000);
        double camMain2 = camMain1 * courseOverlap;
        return camMain1 - camMain2;
    }

    /**
     * Returns (nonOverlap + footprint) / footprint, using the same footprint as
     * calcNonOverlapDistance and the same 25 fallback for zero focal length. Example: footprint
     * 52.8 and nonOverlapDistance 10.56 give 63.36 / 52.8 = 1.2.
     */
    public static double calcRatio(double flightHeight, double sensorSizeMm, double focalLength, double nonOverlapDistance) {
        double focalLengthTmp = focalLength;
        if (focalLength == 0) {
            focalLengthTmp = 25;
        }
        double camMain1 = sensorSizeMm / 1000 * flightHeight / (focalLengthTmp / 1000);
        return (nonOverlapDistance + camMain1) / camMain1;
    }

    public static double getRadian(double dAngle) {
        // Example: 180 gives π.
        return dAngle * Math.PI / 180.0;
    }

    /**
     * 将越界的下标循环折回到 [0, len) 范围内
     */
    public static int si(int index, int len) {
        // Wraps by one length only: index len gives 0 and -1 gives len-1, so the result is in
        // range only for index in [-len, 2·len).
        if (index > len - 1) {
            return index - len;
        } else if (index < 0) {
            return len + index;

        }
        return index;
    }
}
