/*
 * Reads band 1 of a source dataset, smooths it with the slope-preserving smoother, and writes the
 * result to a new GeoTIFF that copies the source geotransform and projection. The source dataset
 * is closed during a successful call, and the returned band belongs to the still-open output
 * dataset. A separate Gaussian routine renormalizes at raster edges instead of clamping.
 */
package com.galsatro.captain.data.utils;

import org.gdal.gdal.Band;
import org.gdal.gdal.Dataset;
import org.gdal.gdal.Driver;
import org.gdal.gdal.gdal;
import org.gdal.gdalconst.gdalconst;
import org.gdal.gdalconst.gdalconstConstants;

public class DemSmoother {
    public static Band smoothDEM(Dataset srcDs, String outputPath,
                                 int windowSize, double sigma) {
        // 获取DEM尺寸
        int width = srcDs.GetRasterXSize();
        int height = srcDs.GetRasterYSize();
        int bandCount = srcDs.GetRasterCount();

        // 读取原始数据
        Band band = srcDs.GetRasterBand(1);
        float[] originalData = new float[width * height];
        // A failed read returns null before anything is created, and in that case srcDs is not
        // closed here.
        int err = band.ReadRaster(0, 0, width, height, originalData);
        if (err != gdalconstConstants.CE_None) {
            System.err.println("读取数据失败");
            return null;
        }
        // 应用平滑处理
        float[] smoothedData = DEMSlopePreservingSmoother.smooth(originalData, width, height, -32767, 5, 1.2,0.3);

        // 创建输出文件
        Driver driver = gdal.GetDriverByName("GTiff");
        // The smoothed array uses nodata -32767, a 5x5 kernel, sigma 1.2 and alpha 0.3; the output
        // keeps the source size and band count, stored as Float32.
        Dataset dstDataset = driver.Create(
                outputPath,
                width,
                height,
                bandCount,
                gdalconst.GDT_Float32
        );

        if (dstDataset == null) {
            System.err.println("创建输出文件失败 " + outputPath);
            return null;
        }

        // 设置地理参考
        dstDataset.SetGeoTransform(srcDs.GetGeoTransform());
        // Copying geotransform and projection keeps each output pixel at the same ground position
        // as its source pixel.
        dstDataset.SetProjection(srcDs.GetProjection());


        // 写入平滑后的数据
        Band dstBand = dstDataset.GetRasterBand(1);
        // Right after this write the source dataset is closed, so callers must not touch srcDs
        // once the method returns a band.
        dstBand.WriteRaster(0, 0, width, height, smoothedData);
        // 清理资源
        srcDs.delete();
        // Flushing the GDAL dataset writes the raster to the file; it stays open for the returned band.
        dstDataset.FlushCache();

        System.out.println("平滑完成，输出文件: " + outputPath);
        return dstBand;
    }

    /**
     * 应用高斯平滑
     */
    private static float[] gaussianSmooth(float[] data, int width, int height,
                                          int windowSize, double sigma) {
        float[] smoothed = new float[data.length];
        // windowSize must be odd: with 4, radius 2 indexes row 4 of a 4-row kernel and throws.
        int radius = windowSize / 2;

        // 创建高斯核
        double[][] kernel = createGaussianKernel(windowSize, sigma);

        // 应用卷积
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                double sum = 0.0;
                double weightSum = 0.0;

                for (int ky = -radius; ky <= radius; ky++) {
                    for (int kx = -radius; kx <= radius; kx++) {
                        int nx = x + kx;
                        int ny = y + ky;

                        // 边界处理：忽略越界点
                        if (nx >= 0 && nx < width && ny >= 0 && ny < height) {
                            double weight = kernel[ky + radius][kx + radius];
                            float value = data[ny * width + nx];

                            // 跳过无效值
                            if (!Float.isNaN(value)) {
                                sum += value * weight;
                                weightSum += weight;
                            }
                        }
                    }
                }

                // 归一化（处理边界效应）
                int index = y * width + x;
                if (weightSum > 0) {
                    smoothed[index] = (float) (sum / weightSum);
                } else {
                    smoothed[index] = data[index]; // 保持原值
                }
            }
        }
        return smoothed;
    }

    /**
     * 创建高斯卷积核
     */
    private static double[][] createGaussianKernel(int size, double sigma) {
        double[][] kernel = new double[size][size];
        int center = size / 2;
        double sum = 0.0;

        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Offsets from the centre index make the kernel symmetric; size 5 gives dx from -2
                // to 2.
                double dx = x - center;
                double dy = y - center;
                kernel[y][x] = Math.exp(-(dx * dx + dy * dy) / (2 * sigma * sigma));
                sum += kernel[y][x];
            }
        }

        // 归一化核
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                kernel[y][x] /= sum;
            }
        }

        return kernel;
    }
}
