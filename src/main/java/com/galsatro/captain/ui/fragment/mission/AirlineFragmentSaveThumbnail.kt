package com.galsatro.captain.ui.fragment.mission

import android.graphics.Bitmap

import com.luck.picture.lib.tools.BitmapUtils

import java.io.File

/**
 * 保存飞行路线缩略图...
 * @param bitmap 图像
 * @param thumbPath 地图缩略图保存地址(全)...
 */
fun saveThumbnail(bitmap: Bitmap, thumbPath: String) {
    // thumbPath must be a full file path, not a directory.
    val file = File(thumbPath)
    BitmapUtils.saveBitmapFile(bitmap, file)
}
