/*
 * Colors the window's status and navigation bars and chooses the light-icon setting for each. In
 * canvas mode both bars are made transparent, except the navigation bar below API 27, which gets
 * the theme color at alpha 0x80. Otherwise both bars use the theme's bar colors. When a bar ends
 * up transparent, the caller's canvas color, or the theme background if that is missing, decides
 * its icons. From API 35 the color setters do nothing, and getNavigationBarColor returns 0.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.Window;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.WindowCompat;

public abstract class SystemBarsHelper {

    public static void applyBarStyles(Window window, boolean canvasMode, Integer canvasStatusBar, Integer canvasNavBar) {
        // Null and 0 both count as missing, and the theme background is resolved only when at
        // least one color is missing.
        boolean isStatusBarColorMissing = canvasStatusBar == null || canvasStatusBar == 0;
        boolean isCanvasNavBarNull = canvasNavBar == null || canvasNavBar == 0;
        int fallbackColor = 0;

        if (isStatusBarColorMissing || isCanvasNavBarNull) {
            fallbackColor = ThemeColors.resolveColor(window.getContext(), android.R.attr.colorBackground, -16777216);
        }

        //当参数没提供的时候，就用默认的颜色

        Integer statusBarBaseColor;
        if (isStatusBarColorMissing) {
            statusBarBaseColor = fallbackColor;
        } else {
            statusBarBaseColor = canvasStatusBar;
        }

        Integer navBarBaseColor;
        if (isCanvasNavBarNull) {
            navBarBaseColor = fallbackColor;
        } else {
            navBarBaseColor = canvasNavBar;
        }

        WindowCompat.setDecorFitsSystemWindows(window, !canvasMode);
        int statusBarColor = statusBarColorFor(window.getContext(), canvasMode);
        int navBarColor = navigationBarColorFor(window.getContext(), canvasMode);
        setStatusBarColor(window, statusBarColor);
        setNavigationBarColor(window, navBarColor);
        // Icons follow the bar color, or the base color when the bar color is 0. Example: canvas
        // mode with a light canvasStatusBar gives a transparent bar, and setStatusBarLightIcons
        // receives true.
        setStatusBarLightIcons(window, isLightColor(statusBarColor, ThemeColors.isLight(statusBarBaseColor)));
        setNavigationBarLightIcons(window, isLightColor(navBarColor, ThemeColors.isLight(navBarBaseColor)));
    }

    private static int navigationBarColorFor(Context context, boolean canvasMode) {
        int transparentishNavBarColor;
        if (canvasMode && Build.VERSION.SDK_INT < 27) {
            transparentishNavBarColor = ThemeColors.resolveColor(context, android.R.attr.navigationBarColor, -16777216);
            // withAlpha with 0x80 keeps the theme color but makes it half transparent.
            return ColorUtils.setAlphaComponent(transparentishNavBarColor, 0x80);
        } else if (canvasMode) {
            return 0;
        } else {
            return ThemeColors.resolveColor(context, android.R.attr.navigationBarColor, -16777216);
        }
    }

    public static int getNavigationBarColor(Window window) {
        if (Build.VERSION.SDK_INT < 35) {
            return window.getNavigationBarColor();
        } else {
            return 0;
        }
    }

    private static int statusBarColorFor(Context context, boolean canvasMode) {
        if (canvasMode) {
            return 0;
        }
        return ThemeColors.resolveColor(context, android.R.attr.statusBarColor, -16777216);
    }

    /**
     * Color 0 is fully transparent, so its lightness comes from the fallback flag instead.
     */
    private static boolean isLightColor(int color, boolean lightFallback) {
        return ThemeColors.isLight(color) || (color == 0 && lightFallback);
    }

    public static void setNavigationBarLightIcons(Window window, boolean light) {
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightNavigationBars(light);
    }

    public static void setStatusBarLightIcons(Window window, boolean light) {
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(light);
    }

    public static void setNavigationBarColor(Window window, int color) {
        if (Build.VERSION.SDK_INT < 35) {
            window.setNavigationBarColor(color);
        }
    }

    public static void setStatusBarColor(Window window, int color) {
        if (Build.VERSION.SDK_INT < 35) {
            window.setStatusBarColor(color);
        }
    }
}
