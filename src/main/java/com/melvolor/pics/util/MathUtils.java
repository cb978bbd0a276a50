package com.melvolor.pics.util;

import android.graphics.PointF;

import lombok.NonNull;

/**
 * Math utilities.
 */
public final class MathUtils {

    private MathUtils() {
        throw new AssertionError("No instances");
    }

    /**
     * Calculates the angle between two points in degrees.
     * @param pointA first point
     * @param pointB second point
     * @return angle between the two points
     */
    public static double angleBetween(@NonNull PointF pointA, @NonNull PointF pointB) {
        if (pointA == null) throw new NullPointerException("pointA");
        if (pointB == null) throw new NullPointerException("pointB");

        // atan2 takes (dx, dy) here rather than (dy, dx), so 0 degrees lies along +y. A = (1,0)
        // and B = (0,0) give 90.
        return Math.toDegrees(Math.atan2(pointA.x - pointB.x, pointA.y - pointB.y));
    }

    /**
     * Gets the distance between two points.
     * @param pointA first point
     * @param pointB second point
     * @return distance between points
     */
    public static double distanceBetween(@NonNull PointF pointA, @NonNull PointF pointB) {
        if (pointA == null) throw new NullPointerException("pointA");
        if (pointB == null) throw new NullPointerException("pointB");

        return Math.sqrt(Math.pow(pointA.x - pointB.x, 2) + Math.pow(pointA.y - pointB.y, 2));
    }

    public static double degreesToRadians(double degrees) {
        return degrees * (Math.PI / 180d);
    }

    public static double radiansToDegrees(double radians) {
        return radians * (180d / Math.PI);
    }

    /**
     * Gets the angle formed by two lines.
     * @param fPoint stationary point on first line
     * @param sPoint moving point on first line
     * @param nFpoint stationary point on second line
     * @param nSpoint moving point on second line
     * @return signed angle of rotation in degrees, within [-180, 180]
     */
    public static float angleBetweenLines(@NonNull PointF fPoint, @NonNull PointF sPoint, @NonNull PointF nFpoint, @NonNull PointF nSpoint) {
        if (fPoint == null) throw new NullPointerException("fPoint");
        if (sPoint == null) throw new NullPointerException("sPoint");
        if (nFpoint == null) throw new NullPointerException("nFpoint");
        if (nSpoint == null) throw new NullPointerException("nSpoint");

        // Each angle is the direction from the moving point toward the stationary point, in
        // radians within [-pi, pi].
        float angle1 = (float) Math.atan2((fPoint.y - sPoint.y), (fPoint.x - sPoint.x));
        float angle2 = (float) Math.atan2((nFpoint.y - nSpoint.y), (nFpoint.x - nSpoint.x));

        // The difference lies in (-360, 360), and % keeps its sign. The two corrections below fold
        // it into [-180, 180].
        float angle = ((float) Math.toDegrees(angle1 - angle2)) % 360;
        if (angle < -180.f) angle += 360.0f;
        if (angle > 180.f) angle -= 360.0f;
        // Negated so the result is angle2 - angle1. A first line along +x and a second along +y
        // give 90.
        return -angle;
    }

    /**
     * Unlike %, this lands in [0, y) for positive y; modulus(-30, 360) is 330. For negative y the
     * result is not in that range.
     */
    public static double modulus(double x, double y) {
        double result = x % y;
        if (result < 0) result += y;
        return result;
    }
}
