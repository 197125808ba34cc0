/*
 * A side line of a GameRecord2: its name, its moves and the position it starts from. Each set bit
 * of the mask constructor's mask takes null for that argument; reset clears the fields so the
 * entry can be reused.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Variation {
    public String name;
    public List moves;
    public String fen;

    public Variation(String name, List moves, String fen) {
        this.name = name;
        this.moves = moves;
        this.fen = fen;
    }

    public Variation(String name, List moves, String fen, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? null : moves, (mask & 4) != 0 ? null : fen);
    }

    public final void reset() {
        this.name = null;
        this.moves = null;
        this.fen = null;
    }
}
