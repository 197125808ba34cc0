/*
 * Passes its arguments unchanged to the RadialGradient constructor that takes long color values
 * and float stop positions.
 */
package unnamed;

import android.graphics.RadialGradient;
import android.graphics.Shader;

public abstract class RadialGradientFactory {

    public static RadialGradient createRadialGradient(float x, float y, float radius, long[] colors, float[] stops, Shader.TileMode tileMode) {
        return new RadialGradient(x, y, radius, colors, stops, tileMode);
    }

}
