/*
 * One move of a GameRecord2: its notation, ply number, capture flag, time spent, evaluation and
 * comment. Each set bit of the mask constructor's mask takes the default (null, 0, false) for that
 * argument; reset puts every field back to its default so the entry can be reused.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MoveStep {
    public String notation;
    public int ply;
    public boolean capture;
    public long timeMs;
    public double score;
    public String comment;

    public MoveStep(String notation, int ply, boolean capture, long timeMs, double score, String comment) {
        this.notation = notation;
        this.ply = ply;
        this.capture = capture;
        this.timeMs = timeMs;
        this.score = score;
        this.comment = comment;
    }

    public MoveStep(String notation, int ply, boolean capture, long timeMs, double score, String comment, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : notation, (mask & 2) != 0 ? 0 : ply, (mask & 4) != 0 ? false : capture,
                (mask & 8) != 0 ? 0L : timeMs, (mask & 0x10) != 0 ? 0.0 : score, (mask & 0x20) != 0 ? null : comment);
    }

    public final void reset() {
        this.notation = null;
        this.ply = 0;
        this.capture = false;
        this.timeMs = 0L;
        this.score = 0.0;
        this.comment = null;
    }
}
