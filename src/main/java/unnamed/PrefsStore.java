/*
 * The SharedPreferences file named by target: putAll puts a map of string values, getString reads
 * one string with a default.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public final class PrefsStore {
    private PrefsStore() {
    }

    public static void putAll(Context context, String target, Map<String, String> values) {
        SharedPreferences.Editor editor = context.getSharedPreferences(target, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    public static String getString(Context context, String target, String key, String defaultValue) {
        return context.getSharedPreferences(target, Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
