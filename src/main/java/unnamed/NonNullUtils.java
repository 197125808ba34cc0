/*
 * Returns the first of two values that is not null; when both are null, it reports to Diagnostics
 * and returns null.
 */
package unnamed;

public abstract class NonNullUtils {


    public static Object firstNonNull(Object value, Object fallback) {
        //不能两个都为null
        if (value != null) {
            return value;
        } else if (fallback != null) {
            return fallback;
        } else {
            Diagnostics.report("Both parameters are null");
            return null;
        }
    }

}
