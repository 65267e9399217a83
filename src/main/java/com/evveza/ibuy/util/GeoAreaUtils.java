package com.evveza.ibuy.util;

import java.util.List;

import org.osmdroid.util.GeoPoint;

/**
 * Plain polygon-area maths. Uses a local equirectangular projection
 * (degrees -> metres around the polygon's own centroid) and feeds the result to
 * the shoelace formula.
 */
public final class GeoAreaUtils {

    /**
     * Mean Earth radius in metres; the spherical model is close enough for plot-sized areas.
     */
    private static final double EARTH_RADIUS_M = 6_371_000d;

    private GeoAreaUtils() {}

    /** Area of a closed polygon of vertices, in hectares. Returns 0 for null or fewer than 3 points. */
    public static double polygonAreaHectares(List<GeoPoint> pts) {
        if (pts == null || pts.size() < 3) return 0d;

        // Centroid as the projection origin so error stays small for plot-sized shapes.
        double lat0 = 0, lon0 = 0;
        for (GeoPoint p : pts) {
            lat0 += p.getLatitude();
            lon0 += p.getLongitude();
        }
        lat0 /= pts.size();
        lon0 /= pts.size();
        double lat0Rad = Math.toRadians(lat0);
        double cosLat0 = Math.cos(lat0Rad);

        double[] x = new double[pts.size()];
        double[] y = new double[pts.size()];
        for (int i = 0; i < pts.size(); i++) {
            GeoPoint p = pts.get(i);
            // One degree of longitude shrinks by cos(latitude); at 60° it spans half the metres it
            // does at the equator.
            x[i] = Math.toRadians(p.getLongitude() - lon0) * EARTH_RADIUS_M * cosLat0;
            y[i] = Math.toRadians(p.getLatitude() - lat0) * EARTH_RADIUS_M;
        }

        // Shoelace: 0.5 * sum(x_i * y_{i+1} - x_{i+1} * y_i)
        double sum = 0;
        int n = pts.size();
        for (int i = 0; i < n; i++) {
            // Wraps the last vertex to the first, so the ring need not repeat its start. A
            // repeated start adds a zero term.
            int j = (i + 1) % n;
            sum += x[i] * y[j] - x[j] * y[i];
        }
        // abs() makes the result the same for clockwise and counter-clockwise vertex order.
        double squareMetres = Math.abs(sum) / 2d;
        // 10,000 m² per hectare, e.g. 25,000 m² gives 2.5 ha.
        return squareMetres / 10_000d;
    }
}
