/*
 * Theme colour helpers: resolveColor reads a colour attribute from the context's theme (the
 * default when the theme has none), and isLight tells a light colour (luminance above one half).
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.graphics.ColorUtils;

public final class ThemeColors {
    private ThemeColors() {
    }

    public static int resolveColor(Context context, int attr, int defaultColor) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return defaultColor;
    }

    public static boolean isLight(int color) {
        return ColorUtils.calculateLuminance(color) > 0.5;
    }
}
