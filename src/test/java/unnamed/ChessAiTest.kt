/*
 * Tests the search and the endgame catalog on plain boards built from FEN. At the weakest level
 * the search must find a mate in one for each side, and at level 4 a mate in two that, replayed,
 * leaves black lost. Every catalog puzzle must be well formed and won within par at level 5.
 */
package unnamed

import com.norbelia.chinese.chess.model.EndgameTier
import com.norbelia.chinese.chess.model.GameStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ChessAiTest {
    @Test
    fun findsMates() {
        // even the weakest level mates in one, for red (score positive) and black (negative)
        val weak = GameConfig.difficultyLevelOf(1)
        val red = ChessAi.search(FenPosition.fromFen("4k4/R8/9/9/9/8R/9/9/9/3K5 w").board, 1, weak)
        assertEquals(listOf("车一进五"), red.pvZh)
        // Mate scores fall by one per ply from 30000 and are seen from red's side: mate in one is
        // 29999, mate in two (three plies) is 29997, and black's mate is negative.
        assertEquals(29999, red.scoreCp)
        val black = ChessAi.search(FenPosition.fromFen("5k3/9/9/9/r8/9/9/9/8r/4K4 b").board, -1, weak)
        assertEquals(listOf("R1+5"), black.pvEn)
        assertEquals(-29999, black.scoreCp)
        // mate in two: the line ends in a position where black has lost
        var b = FenPosition.fromFen("3k1a3/4a4/9/9/9/9/9/4R4/4R4/5K3 w").board
        val r = ChessAi.search(b, 1, GameConfig.difficultyLevelOf(4))
        assertEquals(29997, r.scoreCp)
        assertEquals(3, r.pvEn.size)
        // Red moves on even indexes and black on odd ones; each English move is found again by
        // matching its notation among the legal moves of the current board.
        for (m in r.pvEn.indices) b = ChessRules.applyMove(b, ChessRules.legalMoves(b, if (m % 2 == 0) 1 else -1)
            .first { ChessNotation.english(b, it) == r.pvEn[m] })
        assertEquals(GameStatus.RED_WIN, ChessRules.outcome(b, -1, 0, emptyList()))
    }

    @Test
    fun catalogPuzzlesAreLegalAndWonWithinPar() {
        val puzzles = EndgameCatalog.puzzles
        assertEquals(puzzles.size, puzzles.map { it.id }.toSet().size)
        assertEquals(EndgameTier.entries.toSet(), puzzles.map { it.tier }.toSet())
        assertTrue(puzzles.any { it.isPro } && puzzles.any { !it.isPro })
        assertEquals(puzzles[3], EndgameCatalog.findById(puzzles[3].id))
        assertNull(EndgameCatalog.findById(null))
        assertEquals(2, GameConfig.difficultyLevelOf(99).id)
        for (p in puzzles) {
            val pos = FenPosition.fromFen(p.fen)
            assertTrue(p.id, ChessRules.findKing(pos.board, 1) >= 0 && ChessRules.findKing(pos.board, -1) >= 0)
            assertFalse(p.id, ChessRules.isInCheck(pos.board, -pos.turn))
            assertTrue(p.id, ChessRules.legalMoves(pos.board, pos.turn).isNotEmpty())
            // Multiplying by the side to move makes that side's win positive; par p allows 2p − 1
            // plies, so par 3 needs a score of at least 29995.
            val score = ChessAi.search(pos.board, pos.turn, GameConfig.difficultyLevelOf(5)).scoreCp * pos.turn
            assertTrue(p.id, score >= 30000 - (2 * p.parMoves - 1))
        }
    }
}
