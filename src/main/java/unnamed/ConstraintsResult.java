/*
 * Models a constraints check as one of two variants: the shared ConstraintsMet singleton, or
 * ConstraintsNotMet carrying an int reason. The no-argument constructor is private, so subclasses
 * must go through the marker constructor.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ConstraintsResult {
    public ConstraintsResult(DefaultConstructorMarker marker) {
        this();
    }

    private ConstraintsResult() {
    }

    public static final class ConstraintsMet extends ConstraintsResult {
        /**
         * ConstraintsMet has no state and a private constructor, so this single instance is the
         * only one.
         */
        public static final ConstraintsMet INSTANCE = new ConstraintsMet();

        private ConstraintsMet() {
            super(null);
        }
    }

    public static final class ConstraintsNotMet extends ConstraintsResult {
        private final int reason;

        public ConstraintsNotMet(int reason) {
            super(null);
            this.reason = reason;
        }

        public final int getReason() {
            return this.reason;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ConstraintsNotMet)) {
                return false;
            }
            ConstraintsNotMet notMet = (ConstraintsNotMet) other;
            // Equality depends on reason alone, which matches hashCode's Integer.hashCode(reason).
            return this.reason == notMet.reason;
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(this.reason);
        }

        @Override
        public String toString() {
            return "ConstraintsNotMet(reason=" + this.reason + ")";
        }
    }
}
