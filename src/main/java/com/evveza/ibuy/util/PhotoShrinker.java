/*
 * Rewrites an image file in place as a smaller, upright JPEG. It reads the bounds, decodes with a
 * power-of-two subsample, then applies an exact scale plus any EXIF rotation in one matrix before
 * overwriting the file. Errors, including running out of memory, are logged and never thrown.
 */
package com.evveza.ibuy.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Downscales a photo in place to a long edge of at most MAX_EDGE pixels,
 * re-encoding it as JPEG at JPEG_QUALITY with any EXIF rotation baked in.
 */
public final class PhotoShrinker {

    private static final String TAG = "PhotoShrinker";
    public static final int MAX_EDGE = 1600;
    public static final int JPEG_QUALITY = 80;

    private PhotoShrinker() {}

    /** Best-effort: failures are logged, not thrown. */
    public static void shrink(File image) {
        try {
            BitmapFactory.Options probe = new BitmapFactory.Options();
            probe.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(image.getAbsolutePath(), probe);
            int longEdge = Math.max(probe.outWidth, probe.outHeight);
            // A non-positive edge means the bounds could not be read, so the file is left
            // untouched without logging.
            if (longEdge <= 0) return;

            BitmapFactory.Options opts = new BitmapFactory.Options();
            // The sample doubles only while the next halving still keeps the long edge at least
            // MAX_EDGE. For example, 4000 px gives a sample of 2 and a decoded edge of 2000.
            opts.inSampleSize = 1;
            while ((longEdge / (opts.inSampleSize * 2)) >= MAX_EDGE) opts.inSampleSize *= 2;
            Bitmap src = BitmapFactory.decodeFile(image.getAbsolutePath(), opts);
            if (src == null) return;

            Bitmap out = src;
            Matrix m = new Matrix();
            // Continuing that example, 1600 / 2000 gives 0.8. Images already at or under MAX_EDGE
            // give a scale of 1 or more and are not enlarged.
            float scale = (float) MAX_EDGE / (float) Math.max(src.getWidth(), src.getHeight());
            if (scale < 1f) m.postScale(scale, scale);
            // Bake the EXIF rotation into the pixels while we're rewriting anyway.
            int turn = exifRotation(image);
            if (turn != 0) m.postRotate(turn);
            // An identity matrix means no scaling and no rotation, so the decoded bitmap is
            // re-encoded as it is.
            if (!m.isIdentity()) {
                out = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
            }
            try (FileOutputStream fos = new FileOutputStream(image)) {
                out.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, fos);
            }
            // The check stops a bitmap from being recycled twice when no new bitmap was made.
            if (out != src) out.recycle();
            src.recycle();
        } catch (Exception | OutOfMemoryError e) {
            Log.w(TAG, "could not shrink " + image.getName() + ", keeping the original", e);
        }
    }

    /**
     * Only the three plain rotations are mapped. Flipped orientations fall through to 0.
     */
    private static int exifRotation(File f) {
        try {
            int orientation = new ExifInterface(f.getAbsolutePath()).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90: return 90;
                case ExifInterface.ORIENTATION_ROTATE_180: return 180;
                case ExifInterface.ORIENTATION_ROTATE_270: return 270;
            }
        } catch (Exception e) {
            // Unreadable EXIF just means no rotation, not a failure.
        }
        return 0;
    }
}
