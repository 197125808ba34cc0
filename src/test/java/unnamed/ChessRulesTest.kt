/*
 * Exercises ChessRules on boards parsed by FenPosition: how each piece moves, the facing-kings and
 * check limits, game outcomes, and FEN round trips. Boards are 90-entry arrays indexed row * 9 +
 * col. Red's side is 1 and black's is -1. perft passes the board that applyMove returns down each
 * branch.
 */
package unnamed

import com.norbelia.chinese.chess.model.ChessMove
import com.norbelia.chinese.chess.model.GameStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ChessRulesTest {
    private val start = "rnbakabnr/9/1c5c1/p1p1p1p1p/9/9/P1P1P1P1P/1C5C1/9/RNBAKABNR w"

    private fun board(fen: String) = FenPosition.fromFen(fen).board

    /**
     * Returns the destination squares of a piece's legal moves as row * 9 + col, so (3, 0) becomes
     * 27.
     */
    private fun targets(fen: String, r: Int, c: Int) =
        ChessRules.legalMovesFrom(board(fen), r, c).map { it.toRow * 9 + it.toCol }.toSet()

    /**
     * Counts the leaf positions depth plies deep, switching side each ply; at depth 0 the position
     * itself counts as 1.
     */
    private fun perft(b: IntArray, side: Int, depth: Int): Int =
        if (depth == 0) 1 else ChessRules.legalMoves(b, side).sumOf { perft(ChessRules.applyMove(b, it), -side, depth - 1) }

    @Test
    fun piecesMoveByTheirRules() {
        // the published move counts of the opening position
        assertEquals(listOf(44, 1920, 79666), (1..3).map { perft(board(start), 1, it) })
        // cannon: slides, captures only over one screen
        val cannon = ChessRules.legalMovesFrom(board(start), 7, 1)
        // From (7,1) the cannon has 1 square left and 5 right along row 7, 4 up to black's cannon
        // at (2,1), and 1 down to (8,1). With the capture of (0,1) over that screen, that makes
        // 12.
        assertEquals(12, cannon.size)
        assertTrue(ChessMove(7, 1, 0, 1, 6, -4) in cannon)
        val fen = "4k3P/9/9/9/P8/2B6/3P3P1/7N1/4A4/3K5 w"
        assertEquals(setOf(27, 37), targets(fen, 4, 0)) // pawn over the river: forward and sideways
        assertEquals(setOf(7), targets(fen, 0, 8)) // pawn on the last rank: sideways only
        assertEquals(setOf(63), targets(fen, 5, 2)) // elephant: eye blocked, river not crossed
        assertEquals(setOf(87, 89, 59, 77), targets(fen, 7, 7)) // horse: leg blocked forward
        assertEquals(setOf(75, 85), targets(fen, 9, 3)) // king stays in the palace
        assertEquals(setOf(66, 68, 86), targets(fen, 8, 4)) // advisor: palace diagonals
    }

    @Test
    fun kingsMayNotFaceOrBeLeftInCheck() {
        val fen = "4k4/9/9/9/9/9/9/9/9/3K5 w"
        // From (9,3) the king may step up to index 75 but not to (9,4), where it would face
        // black's king on an open file.
        assertEquals(setOf(75), targets(fen, 9, 3))
        assertFalse(ChessRules.kingsFacing(board(fen)))
        // On column 4 nothing stands between (9,4) and (0,4), so the kings face each other.
        assertTrue(ChessRules.kingsFacing(ChessRules.applyMove(board(fen), ChessMove(9, 3, 9, 4))))
        // a pinned rook keeps to its file
        assertEquals(setOf(57, 48, 75), targets("3k5/9/9/9/9/3r5/9/3R5/9/3K5 w", 7, 3))
    }

    @Test
    fun outcomes() {
        // outcome takes the board, the side to move, a move counter and a list of earlier FENs.
        assertEquals(GameStatus.RED_WIN, ChessRules.outcome(board("4k3R/R8/9/9/9/9/9/9/9/3K5 b"), -1, 0, emptyList()))
        // no move and no check still loses
        val stalemate = board("4ka3/4a4/4P4/9/9/9/4C4/9/9/3K5 b")
        // Black is not in check here, yet it has no legal move, and that is scored as a loss.
        assertFalse(ChessRules.isInCheck(stalemate, -1))
        assertEquals(GameStatus.RED_WIN, ChessRules.outcome(stalemate, -1, 0, emptyList()))
        assertEquals(GameStatus.BLACK_WIN, ChessRules.outcome(board("3k5/9/9/9/9/9/9/9/r8/r3K4 w"), 1, 0, emptyList()))
        assertEquals(GameStatus.PLAYING, ChessRules.outcome(board(start), 1, 119, listOf(start, start)))
        // A counter of 120 draws the game, while 119 at the previous line still plays.
        assertEquals(GameStatus.DRAW, ChessRules.outcome(board(start), 1, 120, emptyList()))
        // Three copies of the FEN in the list draw, while two at 150 do not; the "x" between them
        // shows the copies need not be consecutive.
        assertEquals(GameStatus.DRAW, ChessRules.outcome(board(start), 1, 0, listOf(start, "x", start, start)))
    }

    @Test
    fun fenRoundTrip() {
        val p = FenPosition.fromFen(start)
        // FEN row 0 is black's back rank, so board[0] holds black's rook as a negative value, and
        // board[85], at (9,4), holds red's king as 1.
        assertEquals(-5, p.board[0])
        assertEquals(1, p.board[85])
        assertEquals(start, p.toFen())
        val fen = "2bak4/4a4/4b4/9/2n6/9/9/4C4/4R4/3AK4 b"
        assertEquals(-1, FenPosition.fromFen(fen).turn)
        // toFen takes the side separately and writes it as the trailing w or b.
        assertEquals(fen, FenPosition.toFen(board(fen), -1))
    }
}
