/*
 * A static helper that passes line endpoints, long-encoded colors, stop positions and tile mode
 * straight into Android's LinearGradient constructor.
 */
package unnamed;

import android.graphics.LinearGradient;
import android.graphics.Shader;

public abstract class ShaderFactory {
    public static LinearGradient createLinearGradient(float x0, float y0, float x1, float y1, long[] colors, float[] positions, Shader.TileMode tileMode) {
        return new LinearGradient(x0, y0, x1, y1, colors, positions, tileMode);
    }
}
