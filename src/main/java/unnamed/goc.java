/*
 * The SharedPreferences file named by target: b puts a map of string values, c reads one string
 * with a default.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public final class goc {
    private goc() {
    }

    public static void b(Context context, String target, Map<String, String> values) {
        SharedPreferences.Editor editor = context.getSharedPreferences(target, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    public static String c(Context context, String target, String key, String defaultValue) {
        return context.getSharedPreferences(target, Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
