/*
 * What a board shows beside its pieces: the selected square, the legal targets (square indices
 * row * 9 + col), the last move and the hint move, the king in check, and the flip, black-glyph
 * rotation and legal-move dot switches. The second constructor fills fixed defaults for each
 * argument whose mask bit is set: nothing selected or in check (-1), no targets or moves, not
 * flipped or rotated, legal-move dots shown.
 */
package unnamed;

import com.norbelia.chinese.chess.model.ChessMove;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BoardState {
    private final int selectedRow;

    private final int selectedCol;

    private final List legalTargets;

    private final ChessMove lastMove;

    private final ChessMove hintMove;

    private final int checkRow;

    private final int checkCol;

    private final boolean flipped;

    private final boolean rotateBlackPieces;

    private final boolean showLegalMoves;

    public BoardState(int selectedRow, int selectedCol, List legalTargets, ChessMove lastMove, ChessMove hintMove, int checkRow, int checkCol, boolean flipped, boolean rotateBlackPieces, boolean showLegalMoves) {
        this.selectedRow = selectedRow;
        this.selectedCol = selectedCol;
        this.legalTargets = legalTargets;
        this.lastMove = lastMove;
        this.hintMove = hintMove;
        this.checkRow = checkRow;
        this.checkCol = checkCol;
        this.flipped = flipped;
        this.rotateBlackPieces = rotateBlackPieces;
        this.showLegalMoves = showLegalMoves;
    }

    // Bits 0x1 through 0x200 of mask replace the arguments in order, from selectedRow to
    // showLegalMoves, with their defaults.
    public BoardState(int selectedRow, int selectedCol, List legalTargets, ChessMove lastMove, ChessMove hintMove, int checkRow, int checkCol, boolean flipped, boolean rotateBlackPieces, boolean showLegalMoves, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? -1 : selectedRow, (mask & 2) != 0 ? -1 : selectedCol,
                (mask & 4) != 0 ? CollectionsKt.emptyList() : legalTargets,
                (mask & 8) != 0 ? null : lastMove, (mask & 0x10) != 0 ? null : hintMove,
                (mask & 0x20) != 0 ? -1 : checkRow, (mask & 0x40) != 0 ? -1 : checkCol,
                (mask & 0x80) != 0 ? false : flipped, (mask & 0x100) != 0 ? false : rotateBlackPieces,
                (mask & 0x200) != 0 ? true : showLegalMoves);
    }

    public final int getSelectedRow() {
        return this.selectedRow;
    }

    public final int getSelectedCol() {
        return this.selectedCol;
    }

    public final List getLegalTargets() {
        return this.legalTargets;
    }

    public final ChessMove getLastMove() {
        return this.lastMove;
    }

    public final ChessMove getHintMove() {
        return this.hintMove;
    }

    public final int getCheckRow() {
        return this.checkRow;
    }

    public final int getCheckCol() {
        return this.checkCol;
    }

    public final boolean getFlipped() {
        return this.flipped;
    }

    public final boolean getRotateBlackPieces() {
        return this.rotateBlackPieces;
    }

    public final boolean getShowLegalMoves() {
        return this.showLegalMoves;
    }

    // The board composable compares states with equals, so an equal state keeps the cached drawing.
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BoardState)) {
            return false;
        }
        BoardState that = (BoardState) other;
        return this.selectedRow == that.selectedRow && this.selectedCol == that.selectedCol
                && Objects.equals(this.legalTargets, that.legalTargets) && Objects.equals(this.lastMove, that.lastMove)
                && Objects.equals(this.hintMove, that.hintMove) && this.checkRow == that.checkRow
                && this.checkCol == that.checkCol && this.flipped == that.flipped
                && this.rotateBlackPieces == that.rotateBlackPieces && this.showLegalMoves == that.showLegalMoves;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.selectedRow, this.selectedCol, this.legalTargets, this.lastMove, this.hintMove,
                this.checkRow, this.checkCol, this.flipped, this.rotateBlackPieces, this.showLegalMoves);
    }
}
