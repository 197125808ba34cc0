/*
 * A note on a GameRecord2: its text, author and the ply it belongs to. Each set bit of the mask
 * constructor's mask takes the default (null, 0) for that argument; reset puts the fields back to
 * their defaults so the entry can be reused.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Annotation {
    public String text;
    public String author;
    public int ply;

    public Annotation(String text, String author, int ply) {
        this.text = text;
        this.author = author;
        this.ply = ply;
    }

    public Annotation(String text, String author, int ply, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : text, (mask & 2) != 0 ? null : author, (mask & 4) != 0 ? 0 : ply);
    }

    public final void reset() {
        this.text = null;
        this.author = null;
        this.ply = 0;
    }
}
