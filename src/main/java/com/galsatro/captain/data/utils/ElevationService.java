/*
 * Samples elevation at a longitude and latitude from a GDAL band. The main entry converts the
 * point to fractional pixel coordinates, reprojecting from WGS84 first when the dataset CRS is not
 * geographic, returns NaN for points outside the raster, and interpolates with a 4x4 cubic
 * convolution that falls back to bilinear near edges. Pixels are read one at a time, and
 * exceptions on the public paths are printed and turned into NaN.
 */
package com.galsatro.captain.data.utils;

import org.gdal.gdal.Band;
import org.gdal.gdal.Dataset;
import org.gdal.osr.CoordinateTransformation;
import org.gdal.osr.SpatialReference;

public class ElevationService {

        /**
         * 使用三次卷积插值获取指定经纬度的高程
         * @param band 高程波段
         * @param longitude 经度
         * @param latitude 纬度
         * @return 插值后的高程值
         */
        public static double getElevationByCubicConvolution(Band band,
                                                            double longitude,
                                                            double latitude) {
            try {
                Dataset dataset = band.GetDataset();
                if (dataset == null) {
                    throw new IllegalArgumentException("Band does not belong to a dataset");
                }

                // 获取地理变换参数
                double[] geotransform = dataset.GetGeoTransform();
                if (geotransform == null || geotransform.length < 6) {
                    throw new IllegalArgumentException("Invalid geotransform");
                }

                // 检查是否需要坐标转换
                SpatialReference dataSR = new SpatialReference(dataset.GetProjection());

                // 非地理坐标系时需要先做坐标转换
                if (dataSR.IsGeographic()==0) {
                    return getElevationWithCoordinateTransform(
                            band, longitude, latitude);
                } else {
                    // 地理坐标系：经纬度直接经地理变换转为像元坐标
                    double x = (longitude - geotransform[0]) / geotransform[1];
                    double y = (latitude - geotransform[3]) / geotransform[5];

                    // 检查坐标是否在有效范围内
                    int xSize = band.GetXSize();
                    int ySize = band.GetYSize();

                    if (x < 0 || x >= xSize || y < 0 || y >= ySize) {
                        return Double.NaN;
                    }

                    return cubicConvolutionInterpolation(band, x, y);
                }

            } catch (Exception e) {
                e.printStackTrace();
                return Double.NaN;
            }
        }

        /**
         * 三次卷积插值
         */
        private static double cubicConvolutionInterpolation(Band band, double x, double y) {
            // 获取浮点数整数部分和小数部分
            int ix = (int) Math.floor(x);
            int iy = (int) Math.floor(y);

            // 检查边界
            int xSize = band.GetXSize();
            int ySize = band.GetYSize();

            // 需要4x4邻域，所以至少需要1的边界
            if (ix < 1 || ix >= xSize - 2 || iy < 1 || iy >= ySize - 2) {
                // 边界情况使用双线性插值
                return bilinearInterpolation(band, x, y);
            }

            // 读取4x4窗口
            double[][] values = new double[4][4];
            for (int j = -1; j <= 2; j++) {
                for (int i = -1; i <= 2; i++) {
                    values[j + 1][i + 1] = getPixelValue(band, ix + i, iy + j);
                }
            }

            // 计算小数部分
            double dx = x - ix;
            double dy = y - iy;

            // 计算卷积核权重
            double[] xCoeffs = cubicWeights(dx);
            double[] yCoeffs = cubicWeights(dy);

            // 执行卷积
            double result = 0.0;
            // The weighting is separable: each row is first weighted along x, then the four row
            // sums are weighted along y.
            for (int j = 0; j < 4; j++) {
                double row = 0.0;
                for (int i = 0; i < 4; i++) {
                    row += xCoeffs[i] * values[j][i];
                }
                result += yCoeffs[j] * row;
            }

            return result;
        }

        /**
         * 三次卷积权重函数
         */
        private static double[] cubicWeights(double t) {
            double t2 = t * t;
            double t3 = t2 * t;

            // 卷积核 w(t)
            double w0 = -0.5 * t3 + t2 - 0.5 * t;
            double w1 = 1.5 * t3 - 2.5 * t2 + 1.0;
            double w2 = -1.5 * t3 + 2.0 * t2 + 0.5 * t;
            double w3 = 0.5 * t3 - 0.5 * t2;

            return new double[]{w0, w1, w2, w3};
        }

        /**
         * 双线性插值（备用）
         */
        private static double bilinearInterpolation(Band band, double x, double y) {
            int x0 = (int) Math.floor(x);
            int y0 = (int) Math.floor(y);
            // x1 and y1 are clamped to the last column and row, so a point in the final pixel
            // reuses that pixel as its right or lower neighbour.
            int x1 = Math.min(x0 + 1, band.GetXSize() - 1);
            int y1 = Math.min(y0 + 1, band.GetYSize() - 1);

            double v00 = getPixelValue(band, x0, y0);
            double v01 = getPixelValue(band, x0, y1);
            double v10 = getPixelValue(band, x1, y0);
            double v11 = getPixelValue(band, x1, y1);

            double fx = x - x0;
            double fy = y - y0;

            // Interpolates along x on both rows, then along y; fx 0.25 with v00 10 and v10 20
            // gives v0 12.5.
            double v0 = v00 * (1 - fx) + v10 * fx;
            double v1 = v01 * (1 - fx) + v11 * fx;

            return v0 * (1 - fy) + v1 * fy;
        }

        /**
         * 获取指定像元的值
         */
        private static double getPixelValue(Band band, int x, int y) {
            double[] buffer = new double[1];
            // Each call is a one-pixel read converted to double, so a cubic sample costs 16 reads
            // and a bilinear one 4.
            band.ReadRaster(x, y, 1, 1, buffer);
            return buffer[0];
        }

        /**
         * 带坐标转换的高程获取
         */
        private static double getElevationWithCoordinateTransform(
                Band band, double longitude, double latitude) {
            try {
                Dataset dataset = band.GetDataset();
                double[] geotransform = dataset.GetGeoTransform();

                // 创建坐标转换
                SpatialReference srcSR = new SpatialReference();
                // The input point is taken as WGS84 longitude and latitude, and a new
                // transformation is built on every call.
                srcSR.ImportFromEPSG(4326); // WGS84

                SpatialReference dstSR = new SpatialReference(dataset.GetProjection());
                CoordinateTransformation ct = new CoordinateTransformation(srcSR, dstSR);

                // 转换坐标
                double[] transformed = ct.TransformPoint(longitude, latitude);
                double x = transformed[0];
                double y = transformed[1];

                // 转换为像元坐标
                x = (x - geotransform[0]) / geotransform[1];
                y = (y - geotransform[3]) / geotransform[5];

                // Points outside the raster give NaN. Points near the edge go to the bilinear path
                // inside cubicConvolutionInterpolation.
                int xSize = band.GetXSize();
                int ySize = band.GetYSize();
                if (x < 0 || x >= xSize || y < 0 || y >= ySize) {
                    return Double.NaN;
                }
                return cubicConvolutionInterpolation(band, x, y);

            } catch (Exception e) {
                e.printStackTrace();
                return Double.NaN;
            }
        }

    /**
     * 读取目标点周围的4x4窗口，并用三次卷积插值求高程
     */
    public static double getElevationUsingGDALInterpolation(Band band, double longitude, double latitude) {
        try {
            Dataset dataset = band.GetDataset();
            double[] geotransform = dataset.GetGeoTransform();

            // 计算坐标
            double x = (longitude - geotransform[0]) / geotransform[1];
            double y = (latitude - geotransform[3]) / geotransform[5];

            // 创建4x4的输出缓冲区
            double[] outputBuffer = new double[16];

            // 计算窗口位置（以目标点为中心）
            int xOff = (int) Math.floor(x) - 1;
            int yOff = (int) Math.floor(y) - 1;

            band.ReadRaster(xOff, yOff, 4, 4, outputBuffer);

            // Interpolation follows the same cubic path with bilinear fallback near edges, and any
            // exception yields NaN.
            return cubicConvolutionInterpolation(band, x, y);

        } catch (Exception e) {
            e.printStackTrace();
            return Double.NaN;
        }
    }
}
