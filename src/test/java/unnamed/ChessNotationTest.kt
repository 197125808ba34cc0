/*
 * Checks that ChessNotation writes one move in both Chinese and English notation, on a board
 * parsed from FEN. In each case the text gives the piece, its file, a direction (+ forward, -
 * back, = sideways) and then a target file or a distance. When two pieces share a file, front and
 * rear tell them apart in place of the file number.
 */
package unnamed

import com.norbelia.chinese.chess.model.ChessMove
import org.junit.Assert.assertEquals
import org.junit.Test

class ChessNotationTest {
    private fun check(fen: String, move: ChessMove, zh: String, en: String) {
        val b = FenPosition.fromFen(fen).board
        assertEquals(zh, ChessNotation.chinese(b, move))
        assertEquals(en, ChessNotation.english(b, move))
    }

    @Test
    fun movesInBothNotations() {
        val start = "rnbakabnr/9/1c5c1/p1p1p1p1p/9/9/P1P1P1P1P/1C5C1/9/RNBAKABNR w"
        // Red counts files from its own right, as 9 - col, so the cannon on column 7 is on file 2
        // and column 4 is file 5.
        check(start, ChessMove(7, 7, 7, 4), "炮二平五", "C2=5")
        // Black counts files as col + 1 and writes them in full-width digits, so the horse on
        // column 7 is on file 8 and moves to column 6, file 7.
        check(start, ChessMove(0, 7, 2, 6), "马８进７", "H8+7")
        check(start, ChessMove(9, 8, 8, 8), "车一进一", "R1+1")
        check(start, ChessMove(9, 6, 7, 4), "相三进五", "E3+5")
        check(start, ChessMove(0, 4, 1, 4), "将５进１", "K5+1")
        check("4k4/9/9/9/9/9/2N6/9/9/3K5 w", ChessMove(6, 2, 8, 3), "马七退六", "H7-6")
    }

    @Test
    fun tandemPiecesByFrontAndRear() {
        val red = "3k5/9/9/9/9/9/9/4R4/4R4/5K3 w"
        check(red, ChessMove(7, 4, 7, 3), "前车平六", "R+=6")
        check(red, ChessMove(8, 4, 8, 5), "后车平四", "R-=4")
        // black's front piece is the lower one on the board
        val black = "4k4/9/1c7/9/1c7/9/9/9/9/3K5 b"
        check(black, ChessMove(4, 1, 6, 1), "前炮进２", "C++2")
        check(black, ChessMove(2, 1, 1, 1), "后炮退１", "C--1")
    }
}
