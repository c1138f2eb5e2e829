/*
 * loadBitmap opens the Uri twice: a bounds-only pass reads the size, then a real decode uses a
 * power-of-two sample size. saveBitmap writes a bitmap to a path as lossless PNG and replaces any
 * file already there.
 */
package com.weltavio.game.solitaire.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.weltavio.game.solitaire.AppContextHolder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Picked images: read from a content Uri, kept as PNG files.
 */
public class ImageStore {
    /**
     * Decodes the image scaled down by powers of two until its larger side is at most maxSize;
     * null if it cannot be decoded.
     */
    public static Bitmap loadBitmap(Uri uri, int maxSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = AppContextHolder.appContext.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sampleSize = 1;
        // For a 4000 px wide image and maxSize 1024, the loop tries 2 (2000) and 4 (1000), then
        // stops at 4, so the decode is about 1000 px wide.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > maxSize) {
            sampleSize *= 2;
        }
        // New options turn inJustDecodeBounds off again, so this second pass returns pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        try (InputStream in = AppContextHolder.appContext.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    public static void saveBitmap(Bitmap bitmap, String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless and ignores the quality value.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
