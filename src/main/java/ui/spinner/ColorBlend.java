package ui.spinner;

import android.graphics.Color;

public class ColorBlend {

    /**
     * Blends two colours; the result is {@code from} when {@code fraction} is 1 and {@code to} when it is 0.
     *
     * @param from     The first colour (when fraction is 1)
     * @param to       The second colour (when fraction is 0)
     * @param fraction The fraction between the colour {@code from} and {@code to}
     * @return The opaque color composed of the blended red, green and blue channels
     */
    public static int blend(int from, int to, float fraction) {
        // The alpha of both inputs is ignored and the result is always opaque.
        int[] color = new int[3];
        color[0] = lerpChannel(Color.red(from), Color.red(to), fraction);
        color[1] = lerpChannel(Color.green(from), Color.green(to), fraction);
        color[2] = lerpChannel(Color.blue(from), Color.blue(to), fraction);
        return Color.argb(255, color[0], color[1], color[2]);
    }

    /**
     * fraction is not clamped. For example, a channel with s = 200, e = 100 and scalar 0.25 gives
     * round(50 + 75) = 125.
     */
    private static int lerpChannel(float s, float e, float scalar) {
        return Math.round((scalar) * s + (1 - scalar) * e);
    }
}
