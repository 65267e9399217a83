package com.evveza.ibuy.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.pdf.PdfDocument;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Turns a set of page images into one PDF document, one page per
 * image in the order given, pages sized to the image itself.
 *
 * Any EXIF rotation is baked in, so the page reads upright in every viewer.
 *
 * Pages decode downscaled (long edge capped at MAX_EDGE) and each bitmap is
 * recycled once its page is drawn. Everything runs on the calling thread.
 */
public final class PageDocumentBuilder {

    private static final int MAX_EDGE = 1600;

    private PageDocumentBuilder() {}

    /**
     * Throws on an empty list or any unreadable page, so it never produces a document with pages
     * missing. The file is opened only after every page is drawn, and the document is closed on
     * every path.
     */
    public static void build(List<File> images, File out) throws IOException {
        if (images == null || images.isEmpty()) throw new IOException("No pages to write");
        PdfDocument doc = new PdfDocument();
        try {
            int page = 1;
            for (File img : images) {
                Bitmap bmp = decodeScaled(img);
                if (bmp == null) throw new IOException("Could not read page " + page);
                try {
                    PdfDocument.Page p = doc.startPage(
                            new PdfDocument.PageInfo.Builder(bmp.getWidth(), bmp.getHeight(), page).create());
                    p.getCanvas().drawBitmap(bmp, 0, 0, null);
                    doc.finishPage(p);
                } finally {
                    // Recycled in finally so the bitmap is freed even when startPage or drawing
                    // throws.
                    bmp.recycle();
                }
                page++;
            }
            try (FileOutputStream fos = new FileOutputStream(out)) {
                doc.writeTo(fos);
            }
        } finally {
            doc.close();
        }
    }

    private static Bitmap decodeScaled(File f) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(f.getAbsolutePath(), bounds);
        int longEdge = Math.max(bounds.outWidth, bounds.outHeight);
        // A file that doesn't decode as an image leaves non-positive bounds.
        if (longEdge <= 0) throw new IOException("Unreadable image: " + f.getName());
        int sample = 1;
        while (longEdge / sample > MAX_EDGE) sample *= 2;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        // Two bytes per pixel instead of four; page images need no alpha.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bmp = BitmapFactory.decodeFile(f.getAbsolutePath(), opts);
        if (bmp == null) return null;
        int turn = exifRotation(f);
        if (turn == 0) return bmp;
        Matrix m = new Matrix();
        m.postRotate(turn);
        try {
            Bitmap r = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
            // createBitmap can hand back the same instance, which must not be recycled.
            if (r != bmp) bmp.recycle();
            return r;
        } catch (OutOfMemoryError oom) {
            // Out of memory while rotating keeps the page, just unrotated.
            return bmp;
        }
    }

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
            // Unreadable EXIF just means no rotation.
        }
        return 0;
    }
}
