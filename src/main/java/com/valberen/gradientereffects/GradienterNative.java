package com.valberen.gradientereffects;

/**
 * The level's geometry, worked out from the gravity vector (m/s², device axes).
 *
 * Display modes: 1 the phone lies face up, 4 face down (tilted less than 45° from flat); 2 it
 * stands upright in portrait, 3 upright in landscape.
 */
public final class GradienterNative {
    private GradienterNative() {
    }

    /**
     * Fills result with the gravity's x and y parts in units of g and the tilt of the x and y axes
     * from horizontal in degrees; shift with those tilts rounded to whole degrees and, upright,
     * the turn of the screen about its own axis; mode with the display mode.
     */
    public static void processGravity(float x, float y, float z, float[] result, int[] shift, int[] mode) {
        double g = Math.sqrt(x * x + y * y + z * z);
        // A zero vector has no direction. It is reported as face up with every angle 0.
        if (g == 0) {
            result[0] = result[1] = result[2] = result[3] = 0;
            shift[0] = shift[1] = shift[2] = 0;
            mode[0] = 1;
            return;
        }
        // clamp keeps float rounding from pushing x/g just past ±1, where asin would return NaN.
        double angleX = Math.toDegrees(Math.asin(clamp(x / g)));
        double angleY = Math.toDegrees(Math.asin(clamp(y / g)));
        result[0] = (float) (x / g);
        result[1] = (float) (y / g);
        result[2] = (float) angleX;
        result[3] = (float) angleY;
        shift[0] = (int) Math.round(angleX);
        shift[1] = (int) Math.round(angleY);
        // cos 45° ≈ 0.707. For example, (0, 0, 9.8) gives mode 1 and (0, 0, -9.8) gives mode 4.
        if (Math.abs(z) / g >= Math.cos(Math.toRadians(45))) {
            mode[0] = z > 0 ? 1 : 4;
            shift[2] = 0;
        } else if (Math.abs(y) >= Math.abs(x)) {
            mode[0] = 2;
            // For example, y = 9.8 and x = 0 gives 0°, while x = y gives 45°.
            shift[2] = (int) Math.round(Math.toDegrees(Math.atan2(x, y)));
        } else {
            mode[0] = 3;
            shift[2] = (int) Math.round(Math.toDegrees(Math.atan2(y, x)));
        }
    }

    /**
     * The angle shown for a display mode: upright (2, 3), how far the screen is turned from the
     * nearest level edge (0 to 45°); lying (1, 4), the angle's size.
     */
    public static int transToTextShowAngle(int mode, int angle) {
        int size = Math.abs(angle);
        if (mode == 2 || mode == 3) {
            // For example, 100° gives 10, 60° gives 30 and 45° stays 45.
            int fromEdge = size % 90;
            return fromEdge > 45 ? 90 - fromEdge : fromEdge;
        }
        return size;
    }

    private static double clamp(double value) {
        return Math.max(-1, Math.min(1, value));
    }
}
