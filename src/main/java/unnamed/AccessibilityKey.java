/*
 * Names a semantics property and defines how its values combine. merge runs the stored
 * two-argument merger on a parent and child value, and applyTo stores a value under this key on a
 * SemanticsPropertyReceiver. Every constructor chains down to the name-and-merger one. The boolean
 * ones also set isMerging and description.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.reflect.KProperty;

public final class AccessibilityKey {
    private final String name;
    private final Function2 merger;
    private boolean isMerging;
    private String description;

    public AccessibilityKey(String name, Function2 merger, int i, DefaultConstructorMarker marker) {
        // Bit 2 of the mask swaps in firstNonNull as the merger. For example,
        // AccessibilityKey(name, true) passes mask 2, so its merger is firstNonNull.
        this(name, (i & 2) != 0 ? AccessibilityKey::firstNonNull : merger);
    }

    // Default merge policy: keeps the parent value unless it is null.
    public static Object firstNonNull(Object obj, Object obj2) {
        if (obj == null) {
            return obj2;
        }
        return obj;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isMerging() {
        return this.isMerging;
    }

    public final Object merge(Object parentValue, Object childValue) {
        // The result is whatever the merger returns. With firstNonNull, a null parent and a child
        // of 5 give 5.
        return this.merger.invoke(parentValue, childValue);
    }

    public final void applyTo(SemanticsPropertyReceiver receiver, KProperty property, Object value) {
        receiver.set(this, value);
    }

    @Override
    public String toString() {
        // toString shows only the name, not the merging flag or description.
        return "AccessibilityKey: " + this.name;
    }

    public AccessibilityKey(String name, Function2 merger) {
        this.name = name;
        this.merger = merger;
    }

    public AccessibilityKey(String name, boolean isMerging) {
        this(name, null, 2, null);
        this.isMerging = isMerging;
    }

    public AccessibilityKey(String name, boolean isMerging, Function2 merger, String description, int i, DefaultConstructorMarker marker) {
        // Bit 8 of the mask replaces the description with null.
        this(name, isMerging, merger, (i & 8) != 0 ? null : description);
    }

    public AccessibilityKey(String name, boolean isMerging, Function2 merger, String description) {
        this(name, merger);
        this.isMerging = isMerging;
        this.description = description;
    }
}
