package com.evveza.ibuy.util;

import android.graphics.Bitmap;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide memory cache of decoded profile photos, keyed by id + target size.
 * Entries expire after 10 minutes.
 */
public final class ProfilePhotoCache {

    private static final long TTL_MS = TimeUnit.MINUTES.toMillis(10);

    private static final ConcurrentHashMap<String, Entry> CACHE = new ConcurrentHashMap<>();

    private static final class Entry {
        final Bitmap bitmap;
        final long expiresAt;
        Entry(Bitmap bitmap, long expiresAt) {
            this.bitmap = bitmap;
            this.expiresAt = expiresAt;
        }
    }

    private ProfilePhotoCache() {}

    private static String key(String id, int sizePx) {
        // Size is part of the key, so one id at two sizes gives separate entries, e.g. "42@96" and
        // "42@48".
        return id + "@" + sizePx;
    }

    /** The cached bitmap, or null on a miss (absent, expired, or recycled). */
    public static Bitmap get(String id, int sizePx) {
        if (id == null) return null;
        Entry e = CACHE.get(key(id, sizePx));
        if (e == null) return null;
        // Expiry is checked only on read; stale entries stay in memory until read or clear().
        if (System.currentTimeMillis() > e.expiresAt) {
            CACHE.remove(key(id, sizePx));
            return null;
        }
        // A bitmap recycled by some holder turns into a miss instead of being handed out dead.
        if (e.bitmap == null || e.bitmap.isRecycled()) {
            CACHE.remove(key(id, sizePx));
            return null;
        }
        return e.bitmap;
    }

    /** Same as get(String.valueOf(id), sizePx). */
    public static Bitmap get(long id, int sizePx) {
        // Numeric and string ids share entries, as the long becomes its decimal string.
        return get(String.valueOf(id), sizePx);
    }

    /** Stores a freshly decoded bitmap. No-op for null ids and null/recycled bitmaps. */
    public static void put(String id, int sizePx, Bitmap bitmap) {
        if (id == null || bitmap == null || bitmap.isRecycled()) return;
        // Replaces any existing entry and restarts its ten-minute lifetime.
        CACHE.put(key(id, sizePx), new Entry(bitmap, System.currentTimeMillis() + TTL_MS));
    }

    public static void put(long id, int sizePx, Bitmap bitmap) {
        put(String.valueOf(id), sizePx, bitmap);
    }

    /** Drops everything. */
    public static void clear() {
        CACHE.clear();
    }
}
