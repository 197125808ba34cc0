/*
 * What AccessibilityKey.applyTo stores a value into: set keeps the value under the key.
 */
package unnamed;

public interface SemanticsPropertyReceiver {
    void set(AccessibilityKey key, Object value);
}
