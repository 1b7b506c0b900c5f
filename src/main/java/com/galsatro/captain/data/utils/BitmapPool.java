/*
 * Hands out bitmaps of one fixed size and config, reusing a queued bitmap when one exists and
 * allocating one otherwise; every public method is synchronized on the instance, so one lock
 * guards the queue.
 */
package com.galsatro.captain.data.utils;

import android.graphics.Bitmap;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Bitmap 池
 */
public class BitmapPool {
    private final Queue<Bitmap> bitmapQueue;
    private final int maxSize;
    private final int width;
    private final int height;
    private final Bitmap.Config config;

    public BitmapPool(int maxSize, int width, int height, Bitmap.Config config) {
        this.maxSize = maxSize;
        this.width = width;
        this.height = height;
        this.config = config;
        this.bitmapQueue = new LinkedList<>();
    }

    public synchronized Bitmap getBitmap() {
        if (!bitmapQueue.isEmpty()) {
            return bitmapQueue.poll();
        }
        return Bitmap.createBitmap(width, height, config);
    }

    public synchronized void recycle(Bitmap bitmap) {}

    public synchronized void clear() {
        // Each queued bitmap is recycled before the queue is emptied, so none of them may be drawn
        // or reused afterwards.
        for (Bitmap bitmap : bitmapQueue) {
            bitmap.recycle();
        }
        bitmapQueue.clear();
    }

    public synchronized int size() {
        return bitmapQueue.size();
    }
}
